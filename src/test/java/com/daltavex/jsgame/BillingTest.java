package com.daltavex.jsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class BillingTest extends GameTest {

    private void initBilling() {
        BillingClient.sell("gem_100", "₩1,200", 1_200_000_000L);
        SaveGameActivity.jni_initBilling("gem_100,gem_500");
        idle(0);
    }

    @Test
    public void initListsOnlyTheProductsOnSale() throws Exception {
        initBilling();
        JSONArray ids = new JSONArray(notices("INAPP_IDS").get(0));
        assertEquals(1, ids.length());
        assertEquals("gem_100", ids.getJSONObject(0).getString("id"));
        assertEquals("₩1,200", ids.getJSONObject(0).getString("price"));
    }

    @Test
    public void paidPurchaseIsConsumedReportedAndTrackedWithAdjust() {
        initBilling();
        SaveGameActivity.jni_purchaseIAB("gem_100");
        idle(0);

        assertEquals(List.of("gem_100"), notices("INAPP_PURCHASE"));
        assertEquals("Adjust not initialized correctly", ShadowLog.getLogsForTag("Adjust").get(0).msg);
        assertTrue(ownedPurchases().isEmpty());
    }

    @Test
    public void consumedPurchaseHandsOnItsOrderAndWholePrice() {
        BillingClient.sell("gem_100", "₩1,200", 1_200_000_000L);
        final List<String> consumed = new ArrayList<>();
        BillingManager manager = new BillingManager(activity, "gem_100", new BillingManager.OnNotiListener() {
            @Override public void onNotiListener(String aType, String aValue) { }
            @Override public void onConsumeFinished(String sku, String orderId, Integer price) {
                consumed.add(sku + " " + orderId.startsWith("GPA.") + " " + price);
            }
        });
        idle(0);
        manager.purchaseIAB("gem_100");
        idle(0);
        assertEquals(List.of("gem_100 true 1200"), consumed);
    }

    @Test
    public void unsoldProductOrCancelReportsAndConsumesNothing() {
        initBilling();
        SaveGameActivity.jni_purchaseIAB("gem_500");
        idle(0);
        activity.mBillingManager.onPurchasesUpdated(BillingClient.BillingResponse.USER_CANCELED, null);

        assertEquals(List.of("ERROR", "CANCEL"), notices("INAPP_PURCHASE"));
        assertTrue(ShadowLog.getLogsForTag("Adjust").isEmpty());
    }

    @Test
    public void purchaseBeforeInitReportsAnError() {
        SaveGameActivity.jni_purchaseIAB("gem_100");
        assertEquals(List.of("ERROR"), notices("INAPP_IDS"));
    }

    @Test
    public void resumeConsumesAPurchasePaidWhileAway() {
        initBilling();
        // The store's own client buys without consuming, as when the game stopped mid-purchase.
        BillingClient away = connectedClient((code, purchases) -> { });
        away.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku("gem_100").build());
        idle(0);
        assertEquals(1, ownedPurchases().size());

        controller.pause().resume();
        idle(0);

        assertEquals(List.of("gem_100"), notices("INAPP_PURCHASE"));
        assertTrue(ownedPurchases().isEmpty());
    }

    private List<Purchase> ownedPurchases() {
        return connectedClient((code, purchases) -> { }).queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
    }

    private BillingClient connectedClient(PurchasesUpdatedListener listener) {
        BillingClient client = BillingClient.newBuilder(activity).setListener(listener).build();
        client.startConnection(new BillingClientStateListener() {
            @Override public void onBillingSetupFinished(int responseCode) { }
            @Override public void onBillingServiceDisconnected() { }
        });
        idle(0);
        return client;
    }
}

/*
 * Checks in-app billing from the game's side. Products are put on sale through BillingClient.sell,
 * jni_initBilling and jni_purchaseIAB drive the activity's BillingManager, and the INAPP_IDS and
 * INAPP_PURCHASE notices are read from the log. The tests cover the product list, a paid purchase
 * being consumed with its revenue queued by Adjust, the whole price handed on by BillingManager,
 * cancel and error answers, and a purchase owned before a pause being consumed on resume.
 * Ownership is checked through a separately connected client, so it reflects what the store holds
 * rather than what the manager reported.
 */
package com.daltavex.jsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.adjust.sdk.ActivityPackage;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillingTest extends GameTest {

    private void initBilling() {
        // Only gem_100 is on sale, at 1_200_000_000 micros, so initialising with gem_100 and
        // gem_500 should list only the first.
        BillingClient.sell("gem_100", "₩1,200", 1_200_000_000L);
        SaveGameActivity.jni_initBilling("gem_100,gem_500");
        idle(0);
    }

    @Test
    public void initListsOnlyTheProductsOnSale() throws Exception {
        initBilling();
        JSONArray ids = new JSONArray(notices("INAPP_IDS").get(0));
        // gem_500 is left out because the store returned no details for it.
        assertEquals(1, ids.length());
        assertEquals("gem_100", ids.getJSONObject(0).getString("id"));
        assertEquals("₩1,200", ids.getJSONObject(0).getString("price"));
    }

    @Test
    public void paidPurchaseIsConsumedReportedAndItsRevenueQueuedByAdjust() throws Exception {
        // A price that no other test pays: Adjust's queue outlives each test in this JVM.
        BillingClient.sell("gem_100", "₩3,300", 3_300_000_000L);
        SaveGameActivity.jni_initBilling("gem_100");
        idle(0);
        SaveGameActivity.jni_purchaseIAB("gem_100");
        idle(0);

        assertEquals(List.of("gem_100"), notices("INAPP_PURCHASE"));
        // The purchase was consumed, so the store holds none, and the game got exactly one notice
        // with its SKU.
        assertTrue(ownedPurchases().isEmpty());
        // 3_300_000_000 micros is 3300 whole units, which the queued event shows with five
        // decimals.
        String revenue = "ev0001 3300.00000 KRW";
        assertTrue(queuedAdjustEvents(revenue).contains(revenue));
        // The revenue must be tracked without Adjust logging that it was not initialised.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adjust")) {
            assertNotEquals("Adjust not initialized correctly", item.msg);
        }
    }

    /** Adjust's queued events as "token revenue currency", read until the awaited one is there or 5 s pass. */
    private static List<String> queuedAdjustEvents(String awaited) throws InterruptedException {
        List<String> events = new ArrayList<>();
        // There are at most 50 reads 100 ms apart, about 5 s. Each try rereads the whole queue, so
        // the list holds only the last read, and the caller's assertion fails if the awaited event
        // never appeared.
        for (int tries = 0; tries < 50 && !events.contains(awaited); tries++) {
            Thread.sleep(100);
            events.clear();
            // Adjust has no server here, so it keeps each package in this file and tries again later.
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(adjustFilesDir, "AdjustIoPackageQueue")))) {
                for (Object item : (List<?>) in.readObject()) {
                    Map<String, String> p = ((ActivityPackage) item).getParameters();
                    // Only packages that carry an event token are kept; all other packages are
                    // skipped.
                    if (p.containsKey("event_token")) { events.add(p.get("event_token") + " " + p.get("revenue") + " " + p.get("currency")); }
                }
            } catch (IOException | ClassNotFoundException e) {
                // Not written yet, or being written on Adjust's thread.
            }
        }
        return events;
    }

    @Test
    public void consumedPurchaseHandsOnItsOrderAndWholePrice() {
        BillingClient.sell("gem_100", "₩1,200", 1_200_000_000L);
        final List<String> consumed = new ArrayList<>();
        // A manager built directly lets the test capture the arguments of onConsumeFinished.
        BillingManager manager = new BillingManager(activity, "gem_100", new BillingManager.OnNotiListener() {
            @Override public void onNotiListener(String aType, String aValue) { }
            @Override public void onConsumeFinished(String sku, String orderId, Integer price) {
                consumed.add(sku + " " + orderId.startsWith("GPA.") + " " + price);
            }
        });
        idle(0);
        manager.purchaseIAB("gem_100");
        idle(0);
        // 1_200_000_000 micros / 1_000_000 = 1200; the order id is checked only for its GPA.
        // prefix.
        assertEquals(List.of("gem_100 true 1200"), consumed);
    }

    @Test
    public void unsoldProductOrCancelReportsAndConsumesNothing() {
        initBilling();
        SaveGameActivity.jni_purchaseIAB("gem_500");
        // gem_500 is not on sale, so this purchase answers ERROR; the cancel is then fed straight
        // to onPurchasesUpdated with a null list.
        idle(0);
        activity.mBillingManager.onPurchasesUpdated(BillingClient.BillingResponse.USER_CANCELED, null);

        assertEquals(List.of("ERROR", "CANCEL"), notices("INAPP_PURCHASE"));
    }

    @Test
    public void purchaseBeforeInitReportsAnError() {
        // With no manager started, the purchase call answers on INAPP_IDS with ERROR, and no idle
        // is needed.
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
        // The separate client's listener ignores the purchase, so it stays owned and unconsumed.
        assertEquals(1, ownedPurchases().size());

        // Pausing and resuming the activity makes the manager look up owned purchases and consume
        // this one.
        controller.pause().resume();
        idle(0);

        assertEquals(List.of("gem_100"), notices("INAPP_PURCHASE"));
        assertTrue(ownedPurchases().isEmpty());
    }

    private List<Purchase> ownedPurchases() {
        // A new connected client is made on each call, so the list reflects the store after any
        // consumes.
        return connectedClient((code, purchases) -> { }).queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
    }

    private BillingClient connectedClient(PurchasesUpdatedListener listener) {
        BillingClient client = BillingClient.newBuilder(activity).setListener(listener).build();
        client.startConnection(new BillingClientStateListener() {
            @Override public void onBillingSetupFinished(int responseCode) { }
            @Override public void onBillingServiceDisconnected() { }
        });
        // Lets the connection callback run, so the client is ready when returned.
        idle(0);
        return client;
    }
}

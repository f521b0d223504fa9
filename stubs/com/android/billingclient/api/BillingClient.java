// Stand-in for Play Billing's BillingClient and the store behind it (the billing service is not
// rebuilt). The store sells nothing and is never paid, unless a test's own call to sell puts a
// product on sale: a purchase of that product is then paid and owned until it is consumed.
// Answers come on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final class BillingResponse {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private static final String TAG = "BillingClient";
    private static final Map<String, SkuDetails> sOnSale = new LinkedHashMap<>();
    private static final Map<String, Purchase> sOwned = new LinkedHashMap<>();
    private static int sOrders = 0;

    /** Puts a product on sale. Only a test calls this: outside one, the store sells nothing. */
    public static synchronized void sell(String sku, String price, long priceAmountMicros) {
        sOnSale.put(sku, new SkuDetails(sku, price, priceAmountMicros));
    }

    private final PurchasesUpdatedListener mListener;
    private boolean mReady = false;

    private BillingClient(PurchasesUpdatedListener listener) { mListener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Both the context and a missing listener are accepted here, whereas Play Billing's
         * builder throws IllegalArgumentException when no listener is set.
         */
        public BillingClient build() { return new BillingClient(mListener); }
    }

    public void startConnection(final BillingClientStateListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                mReady = true;
                listener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    public void endConnection() {
        mReady = false;
        Log.i(TAG, "endConnection");
    }

    public boolean isReady() { return mReady; }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String sku : params.mSkus) {
                if (sOnSale.containsKey(sku)) { found.add(sOnSale.get(sku)); }
            }
        }
        final int code = mReady ? BillingResponse.OK : BillingResponse.SERVICE_UNAVAILABLE;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(code, code == BillingResponse.OK ? found : null);
            }
        });
    }

    /**
     * No purchase screen appears and the activity goes unused: an on-sale product that is not
     * owned is paid at once, whereas Play Billing shows its purchase flow and waits for the user.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        final int code;
        final List<Purchase> paid = new ArrayList<>();
        synchronized (BillingClient.class) {
            if (!mReady) {
                code = BillingResponse.SERVICE_UNAVAILABLE;
            } else if (!sOnSale.containsKey(params.mSku)) {
                code = BillingResponse.ITEM_UNAVAILABLE;
            } else if (ownedPurchase(params.mSku) != null) {
                code = BillingResponse.ITEM_ALREADY_OWNED;
            } else {
                sOrders++;
                Purchase purchase = new Purchase(params.mSku, "GPA.0000-" + sOrders, "token-" + sOrders);
                sOwned.put(purchase.getPurchaseToken(), purchase);
                paid.add(purchase);
                code = BillingResponse.OK;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onPurchasesUpdated(code, code == BillingResponse.OK ? paid : null);
            }
        });
        return code;
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        final int code;
        synchronized (BillingClient.class) {
            code = sOwned.remove(purchaseToken) != null ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(code, purchaseToken);
            }
        });
    }

    /**
     * skuType is ignored and every owned purchase comes back, whereas Play Billing returns only
     * purchases of the type asked for.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!mReady) { return new Purchase.PurchasesResult(BillingResponse.SERVICE_UNAVAILABLE, null); }
        synchronized (BillingClient.class) {
            return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(sOwned.values()));
        }
    }

    private static Purchase ownedPurchase(String sku) {
        for (Purchase p : sOwned.values()) {
            if (p.getSku().equals(sku)) { return p; }
        }
        return null;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

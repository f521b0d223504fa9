// Stand-in for Play Billing's Purchase (the billing service is not rebuilt): a paid product.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    private final String mSku;
    private final String mOrderId;
    private final String mPurchaseToken;

    /**
     * Built from three values, unlike Play Billing's Purchase, which is built from the purchase
     * JSON and its signature.
     */
    Purchase(String sku, String orderId, String purchaseToken) {
        mSku = sku;
        mOrderId = orderId;
        mPurchaseToken = purchaseToken;
    }

    public String getSku() { return mSku; }

    public String getOrderId() { return mOrderId; }

    public String getPurchaseToken() { return mPurchaseToken; }

    public static class PurchasesResult {
        private final int mResponseCode;
        private final List<Purchase> mPurchases;

        PurchasesResult(int responseCode, List<Purchase> purchases) {
            mResponseCode = responseCode;
            mPurchases = purchases;
        }

        public int getResponseCode() { return mResponseCode; }

        public List<Purchase> getPurchasesList() { return mPurchases; }
    }
}

// Stand-in for Play Billing's BillingFlowParams (the billing service is not rebuilt).
package com.android.billingclient.api;

public class BillingFlowParams {

    final String mSku;

    private BillingFlowParams(String sku) { mSku = sku; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private String mSku;

        public Builder setSku(String sku) {
            mSku = sku;
            return this;
        }

        /**
         * The type is dropped here; Play Billing's builder keeps it.
         */
        public Builder setType(String type) { return this; }

        public BillingFlowParams build() { return new BillingFlowParams(mSku); }
    }
}

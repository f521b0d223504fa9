// Stand-in for Play Billing's ConsumeResponseListener (the billing service is not rebuilt).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String purchaseToken);
}

// Stand-in for Vungle's VungleAdEventListener (the ad service is not rebuilt).
package com.vungle.publisher;

public interface VungleAdEventListener {
    void onAdStart(String placementId);
    void onUnableToPlayAd(String placementId, String reason);
    void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked);
    void onAdAvailabilityUpdate(String placementId, boolean isAdAvailable);
}

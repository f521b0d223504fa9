// Stand-in for AppLovin's AppLovinInterstitialAdDialog (the ad service is not rebuilt).
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdDisplayListener;

public interface AppLovinInterstitialAdDialog {
    void setAdDisplayListener(AppLovinAdDisplayListener listener);
    void show();
}

// Stand-in for AppLovin's AppLovinAdRewardListener (the ad service is not rebuilt).
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinAdRewardListener {
    void userRewardVerified(AppLovinAd ad, Map response);
    void validationRequestFailed(AppLovinAd ad, int errorCode);
    void userRewardRejected(AppLovinAd ad, Map response);
    void userOverQuota(AppLovinAd ad, Map response);
    void userDeclinedToViewAd(AppLovinAd ad);
}

// Stand-in for AppLovin's AppLovinIncentivizedInterstitial (the ad service is not rebuilt): a
// rewarded video that shows the preloaded ad on the main looper, always rewarded, and uses it up.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        AppLovinSdk.preload(listener);
    }

    public boolean isAdReadyToDisplay() {
        return AppLovinSdk.isAdReady();
    }

    public void show(Context context, final AppLovinAdRewardListener rewardListener, Object playbackListener,
                     final AppLovinAdDisplayListener displayListener) {
        final AppLovinAd ad = AppLovinSdk.takeAd();
        if (ad == null) {
            Log.i("AppLovinIncentivizedInterstitial", "show with no ad ready");
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (displayListener != null) { displayListener.adDisplayed(ad); }
                if (rewardListener != null) { rewardListener.userRewardVerified(ad, new HashMap<String, String>()); }
                if (displayListener != null) { displayListener.adHidden(ad); }
            }
        });
    }
}

// Stand-in for AppLovin's AppLovinIncentivizedInterstitial (the ad service is not rebuilt): a
// rewarded video whose own ad is filled by preload; show plays it on the main looper, always
// rewarded, and uses it up.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {

    private AppLovinAd mAd = null;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Loading never fails here, so failedToReceiveAd is never called, unlike AppLovin,
                // where a load can fail.
                mAd = new AppLovinAd() { };
                if (listener != null) { listener.adReceived(mAd); }
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return mAd != null;
    }

    /**
     * The context and the playback listener go unused here; AppLovin reports the video's start and
     * end to that listener.
     */
    public void show(Context context, final AppLovinAdRewardListener rewardListener, Object playbackListener,
                     final AppLovinAdDisplayListener displayListener) {
        final AppLovinAd ad = mAd;
        mAd = null;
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

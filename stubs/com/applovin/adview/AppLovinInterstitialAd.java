// Stand-in for AppLovin's AppLovinInterstitialAd (the ad service is not rebuilt): the dialog shows
// the interstitial's ad that the SDK filled, on the main looper, uses it up and has the SDK fill the next.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    public static boolean isAdReadyToDisplay(Context context) {
        return AppLovinSdk.isInterstitialReady();
    }

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener mListener;

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                mListener = listener;
            }

            @Override
            public void show() {
                final AppLovinAd ad = AppLovinSdk.takeInterstitial();
                if (ad == null) {
                    Log.i("AppLovinInterstitialAd", "show with no ad ready");
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener == null) { return; }
                        mListener.adDisplayed(ad);
                        mListener.adHidden(ad);
                    }
                });
                AppLovinSdk.fillInterstitial();
            }
        };
    }
}

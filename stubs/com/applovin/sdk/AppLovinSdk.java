// Stand-in for AppLovin's AppLovinSdk (the ad service is not rebuilt). It fills the interstitial's
// one ad itself, on the main looper: when it is initialised and again after each interstitial show.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {

    private static final AppLovinSdk sInstance = new AppLovinSdk();
    private static AppLovinAd sInterstitialAd = null;

    public static void initializeSdk(Context context) {
        Log.i("AppLovinSdk", "initializeSdk");
        fillInterstitial();
    }

    public static AppLovinSdk getInstance(Context context) {
        return sInstance;
    }

    /** Fills the interstitial's ad on the main looper. */
    public static void fillInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sInterstitialAd = new AppLovinAd() { };
            }
        });
    }

    public static boolean isInterstitialReady() {
        return sInterstitialAd != null;
    }

    /** Takes the interstitial's ad for a show, or null if none is ready. */
    public static AppLovinAd takeInterstitial() {
        AppLovinAd ad = sInterstitialAd;
        sInterstitialAd = null;
        return ad;
    }
}

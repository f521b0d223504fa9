// Stand-in for AppLovin's AppLovinSdk (the ad service is not rebuilt). It also holds the one ad
// that a preload fills and a show uses up.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {

    private static final AppLovinSdk sInstance = new AppLovinSdk();
    private static AppLovinAd sPreloadedAd = null;

    public static void initializeSdk(Context context) {
        Log.i("AppLovinSdk", "initializeSdk");
    }

    public static AppLovinSdk getInstance(Context context) {
        return sInstance;
    }

    /** Fills the one ad slot on the main looper and hands the ad to the listener. */
    public static void preload(final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sPreloadedAd = new AppLovinAd() { };
                if (listener != null) { listener.adReceived(sPreloadedAd); }
            }
        });
    }

    public static boolean isAdReady() {
        return sPreloadedAd != null;
    }

    /** Takes the preloaded ad for a show, or null if none is ready. */
    public static AppLovinAd takeAd() {
        AppLovinAd ad = sPreloadedAd;
        sPreloadedAd = null;
        return ad;
    }
}

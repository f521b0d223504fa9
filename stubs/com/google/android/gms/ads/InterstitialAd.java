// Stand-in for Google Mobile Ads' InterstitialAd (the ad service is not rebuilt): every request is
// filled on the main looper; show opens and then closes the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private AdListener mAdListener;
    private String mAdUnitId;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) { }

    public void setAdListener(AdListener listener) { mAdListener = listener; }

    public void setAdUnitId(String adUnitId) { mAdUnitId = adUnitId; }

    public void loadAd(AdRequest request) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                if (mAdListener != null) { mAdListener.onAdLoaded(); }
            }
        });
    }

    public boolean isLoaded() { return mLoaded; }

    public void show() {
        if (!mLoaded) {
            Log.i("InterstitialAd", "show before load " + mAdUnitId);
            return;
        }
        mLoaded = false;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener == null) { return; }
                mAdListener.onAdOpened();
                mAdListener.onAdClosed();
            }
        });
    }
}

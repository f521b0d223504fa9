// Stand-in for Google Mobile Ads' RewardedVideoAd (the ad service is not rebuilt): every load is
// filled on the main looper; show plays the video through to its reward and close.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private static final String TAG = "RewardedVideoAd";

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener mListener;
    private boolean mLoaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { mListener = listener; }

    /**
     * The ad unit and request are ignored and every load succeeds, so
     * onRewardedVideoAdFailedToLoad is never called, whereas Google's ad can fail to load.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                if (mListener != null) { mListener.onRewardedVideoAdLoaded(); }
            }
        });
    }

    public void show() {
        if (!mLoaded || mListener == null) {
            Log.i(TAG, "show with no ad loaded");
            return;
        }
        mLoaded = false;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                mListener.onRewardedVideoAdOpened();
                mListener.onRewardedVideoStarted();
                mListener.onRewardedVideoCompleted();
                mListener.onRewarded(new RewardItem() { });
                mListener.onRewardedVideoAdClosed();
            }
        });
    }

    public void pause() { Log.i(TAG, "pause"); }

    public void resume() { Log.i(TAG, "resume"); }

    public void destroy() { Log.i(TAG, "destroy"); }
}

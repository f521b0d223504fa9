// Stand-in for Google Mobile Ads' AdView (the ad service is not rebuilt): a plain view that fills
// every request on the main looper and logs its lifecycle calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private static final String TAG = "AdView";

    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    /** The stand-in draws nothing, so the size changes nothing. */
    public void setAdSize(AdSize adSize) { }

    public void setAdUnitId(String adUnitId) { mAdUnitId = adUnitId; }

    public void setAdListener(AdListener listener) { mAdListener = listener; }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "loadAd " + mAdUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) { mAdListener.onAdLoaded(); }
            }
        });
    }

    public void pause() { Log.i(TAG, "pause " + mAdUnitId); }

    public void resume() { Log.i(TAG, "resume " + mAdUnitId); }

    public void destroy() { Log.i(TAG, "destroy " + mAdUnitId); }
}

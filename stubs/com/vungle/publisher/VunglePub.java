// Stand-in for Vungle's VunglePub (the ad service is not rebuilt): every placement loads on the main
// looper, and a loaded one plays through to its end once.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VunglePub {

    private static final String TAG = "VunglePub";
    private static final VunglePub sInstance = new VunglePub();

    private final List<VungleAdEventListener> mListeners = new ArrayList<>();
    private final Set<String> mLoaded = new HashSet<>();

    public static VunglePub getInstance() {
        return sInstance;
    }

    /**
     * context and appId are ignored, and init always succeeds, though Vungle's listener can also
     * get onFailure.
     */
    public void init(Context context, String appId, final String[] placements, final VungleInitListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
        for (String placement : placements) { loadAd(placement); }
    }

    public void loadAd(final String placementId) {
        post(new Runnable() {
            @Override
            public void run() {
                mLoaded.add(placementId);
                for (VungleAdEventListener l : listeners()) { l.onAdAvailabilityUpdate(placementId, true); }
            }
        });
    }

    public boolean isAdPlayable(String placementId) {
        return mLoaded.contains(placementId);
    }

    /**
     * adConfig is ignored, and a loaded ad starts and ends at once as a full view with no click,
     * instead of showing a video.
     */
    public void playAd(final String placementId, Object adConfig) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!mLoaded.remove(placementId)) {
                    for (VungleAdEventListener l : listeners()) { l.onUnableToPlayAd(placementId, "no ad loaded"); }
                    return;
                }
                for (VungleAdEventListener l : listeners()) { l.onAdStart(placementId); }
                for (VungleAdEventListener l : listeners()) { l.onAdEnd(placementId, true, false); }
            }
        });
    }

    public void clearAndSetEventListeners(VungleAdEventListener... listeners) {
        mListeners.clear();
        mListeners.addAll(Arrays.asList(listeners));
    }

    public void clearEventListeners() {
        mListeners.clear();
    }

    public void onPause() { Log.i(TAG, "onPause"); }

    public void onResume() { Log.i(TAG, "onResume"); }

    // The main looper may be made anew between runs in one process, so each post asks for it.
    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private List<VungleAdEventListener> listeners() {
        return new ArrayList<>(mListeners);
    }
}

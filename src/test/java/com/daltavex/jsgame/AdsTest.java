/*
 * Checks the ad calls the native game makes by calling the jni_ entry points and reading the
 * notices logged under their types once the main looper has run. AdMob, Vungle and AppLovin
 * interstitials and rewarded videos are shown, and the order of their notices is checked. The two
 * banners are shown, paused, refreshed and hidden. Facebook and AdColony are expected to have
 * nothing to show. Each test starts from a freshly set-up activity with WIFI connected, so ads
 * that need a network count as ready unless a test turns the network off.
 */
package com.daltavex.jsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class AdsTest extends GameTest {

    /** The notices of the given types, in the order they came, as "TYPE value". */
    private static List<String> sent(String... types) {
        List<String> all = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (List.of(types).contains(item.tag)) { all.add(item.tag + " " + item.msg); }
        }
        return all;
    }

    @Test
    public void admobInterstitialShowsClosesAndLoadsTheNext() {
        ShadowLog.clear();
        assertEquals("no", SaveGameActivity.jni_admobIAD_isReady());
        assertEquals(List.of("admob"), notices("IAD_LOADED"));

        SaveGameActivity.jni_admobIAD_show();
        // The next one is still loading: showing now closes at once.
        SaveGameActivity.jni_openInterstitial();
        idle(0);
        // The expected order traces both calls: the second call's close is logged at once, while
        // the first show's display runs only at idle(0), so an IAD_CLOSED precedes the first
        // IAD_DISPLAYED, and the displayed ad's close is followed by a fresh IAD_LOADED.
        assertEquals(List.of("IAD_LOADED admob", "IAD_CLOSED admob", "IAD_DISPLAYED admob", "IAD_CLOSED admob", "IAD_LOADED admob"),
                sent("IAD_LOADED", "IAD_DISPLAYED", "IAD_CLOSED"));

        SaveGameActivity.jni_openInterstitial();
        idle(0);
        // Once the next ad has loaded, the same call displays it, which makes two displays in all.
        assertEquals(2, notices("IAD_DISPLAYED").size());
    }

    @Test
    public void bannersShowHidePauseResumeAndRefresh() {
        // The banner views are read from private fields because their visibility is the only sign
        // of whether they are on screen.
        View smart = ReflectionHelpers.getField(activity, "mSmartBanner");
        View rect = ReflectionHelpers.getField(activity, "mRectBanner");
        assertEquals(View.GONE, smart.getVisibility());
        ShadowLog.clear();

        SaveGameActivity.jni_showSmartBanner();
        SaveGameActivity.jni_showRectBanner();
        idle(0);
        assertEquals(View.VISIBLE, smart.getVisibility());
        assertEquals(View.VISIBLE, rect.getVisibility());

        SaveGameActivity.jni_pauseSmartBanner();
        SaveGameActivity.jni_resumeSmartBanner();
        SaveGameActivity.jni_refreshSmartBanner();
        SaveGameActivity.jni_hideSmartBanner();
        SaveGameActivity.jni_hideRectBanner();
        idle(0);
        assertEquals(View.GONE, smart.getVisibility());
        assertEquals(View.GONE, rect.getVisibility());
        // Each banner call leaves one AdView notice, so this list traces the order: showing
        // resumes a banner, refreshing loads a new ad, and hiding pauses it.
        assertEquals(List.of("resume admob-banner-id", "resume admob-rect-banner-id", "pause admob-banner-id",
                "resume admob-banner-id", "loadAd admob-banner-id", "pause admob-banner-id", "pause admob-rect-banner-id"),
                notices("AdView"));
    }

    @Test
    public void admobRewardedVideoRewardsClosesAndReloads() {
        assertEquals("ok", SaveGameActivity.jni_AdMob_isReady());
        ShadowLog.clear();
        SaveGameActivity.jni_AdMob_show();
        idle(0);
        // Showing a loaded rewarded video gives two VIDEOAD notices, state 5 then 7 with an empty
        // name, followed by a VAD_LOADED for the next video.
        assertEquals(List.of("VIDEOAD {\"ad\":3, \"state\":5, \"name\":\"\"}", "VIDEOAD {\"ad\":3, \"state\":7, \"name\":\"\"}",
                "VAD_LOADED admob"), sent("VIDEOAD", "VAD_LOADED"));
    }

    @Test
    public void admobRewardedVideoNotLoadedDoesNothing() {
        // Reporting a load failure straight to the listener makes the video not ready, with no
        // network change.
        SaveGameActivity.mAdmobRewardListener.onRewardedVideoAdFailedToLoad(3);
        assertEquals("no", SaveGameActivity.jni_AdMob_isReady());
        SaveGameActivity.jni_AdMob_show();
        idle(0);
        assertTrue(notices("VIDEOAD").isEmpty());
    }

    @Test
    public void vungleVideoAndInterstitialPlay() {
        assertEquals("ok", SaveGameActivity.jni_AdVungle_isReady());
        assertEquals("ok", SaveGameActivity.jni_vungleIAD_isReady());
        ShadowLog.clear();

        SaveGameActivity.jni_AdVungle_show();
        idle(0);
        SaveGameActivity.jni_vungleIAD_show();
        idle(0);
        // The video's single VIDEOAD notice comes before its VAD_LOADED, and the interstitial's
        // display and close come after both, matching the call order.
        assertEquals(List.of("VIDEOAD {\"ad\":1, \"state\":5}", "VAD_LOADED vungle", "IAD_DISPLAYED vungle", "IAD_CLOSED vungle"),
                sent("VIDEOAD", "VAD_LOADED", "IAD_DISPLAYED", "IAD_CLOSED"));
    }

    @Test
    public void vungleIsNotReadyWithoutANetwork() {
        // With both networks off, both Vungle checks answer no.
        setNetworks(false, false);
        assertEquals("no", SaveGameActivity.jni_AdVungle_isReady());
        assertEquals("no", SaveGameActivity.jni_vungleIAD_isReady());
    }

    @Test
    public void appLovinInterstitialThenVideoBothPlayAndAShowWithNothingReadyClosesAtOnce() {
        assertEquals("ok", SaveGameActivity.jni_applovinIAD_isReady());
        ShadowLog.clear();
        SaveGameActivity.jni_applovinIAD_show();
        // The SDK has not filled the next interstitial yet.
        SaveGameActivity.jni_applovinIAD_show();
        idle(0);
        // The second show closes at once, so its IAD_CLOSED is logged before the first show's
        // display and close, which run only at idle(0).
        assertEquals(List.of("IAD_CLOSED applovin", "IAD_DISPLAYED applovin", "IAD_CLOSED applovin"),
                sent("IAD_DISPLAYED", "IAD_CLOSED"));
        assertEquals("ok", SaveGameActivity.jni_applovinIAD_isReady());

        assertEquals("ok", SaveGameActivity.jni_AppLovin_isReady());
        SaveGameActivity.jni_AppLovin_show();
        idle(0);
        // Finishing the video also reports a loaded interstitial, so VAD_LOADED and IAD_LOADED
        // both follow the VIDEOAD notice.
        assertEquals(List.of("VIDEOAD {\"ad\":2, \"state\":5}", "VAD_LOADED applovin", "IAD_LOADED applovin"),
                sent("VIDEOAD", "VAD_LOADED", "IAD_LOADED"));
    }

    @Test
    public void facebookAndAdColonyHaveNoAdsAndCloseAtOnce() {
        assertEquals("no", SaveGameActivity.jni_facebookIAD_isReady());
        assertEquals("no", SaveGameActivity.jni_adcolonyIAD_isReady());
        assertEquals("no", SaveGameActivity.jni_AdColony_isReady());
        SaveGameActivity.jni_facebookIAD_show();
        SaveGameActivity.jni_facebook_showInterstitial();
        SaveGameActivity.jni_adcolonyIAD_show();
        // No idle is run, so these closes come from the show calls themselves; the two Facebook
        // entry points send one each.
        assertEquals(List.of("facebook", "facebook", "adcolony"), notices("IAD_CLOSED"));
    }
}

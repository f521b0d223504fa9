/*
 * Checks startup: before the splash steps run, jni_isEndSplash answers "fail" and the splash view
 * shows; after idle(1000 + 1500) it answers "ok", SPLASH_END arrives once, and loaded notices come
 * for interstitials from admob and vungle and for videos from admob, vungle and applovin.
 */
package com.daltavex.jsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTest {

    @Test
    public void startShowsTheSplashStepsThenEndsThemAndLoadsTheAds() {
        assertEquals("fail", SaveGameActivity.jni_isEndSplash());
        assertTrue(activity.mSplash.isShown());

        idle(1000 + 1500);

        assertEquals("ok", SaveGameActivity.jni_isEndSplash());
        assertEquals(1, notices("SPLASH_END").size());
        assertTrue(notices("IAD_LOADED").contains("admob"));
        assertTrue(notices("VAD_LOADED").contains("admob"));
        assertTrue(notices("VAD_LOADED").contains("vungle"));
        assertTrue(notices("IAD_LOADED").contains("vungle"));
        assertTrue(notices("VAD_LOADED").contains("applovin"));
    }
}

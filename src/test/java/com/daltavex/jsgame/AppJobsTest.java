/*
 * Checks the device and app services that the native game reaches through jni_ entry points. These
 * are the splash sequence and its fade-out, toasts, settings and device facts, network state,
 * vibration, analytics events, store and web links, and sharing. It also checks how activity
 * pause, resume and destroy reach the ads and billing. Timed steps are driven by idle, which
 * advances the main looper's clock, so each timing assertion counts milliseconds passed. Started
 * activities are read one at a time from the shadow activity, so the assertView calls must follow
 * the order in which activities were started.
 */
package com.daltavex.jsgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

public class AppJobsTest extends GameTest {

    @Test
    public void splashStepsShowForTheirTimesThenEnd() {
        View first = activity.mSplash;
        // The first call logged under Cocos2dxHelper starts the splash sound.
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxHelper").get(0).msg.startsWith("playBackgroundMusic splash.wav"));

        // Starting the activity took a few ms of the first step's 1000.
        idle(800);
        // At 800 ms the first step is still the one on screen.
        assertSame(first, activity.mSplash);
        // The remaining 200 ms completes the first step's 1000, which replaces it with the second
        // step and detaches the first view.
        idle(200);
        View second = activity.mSplash;
        assertTrue(second != first && second.isShown());
        assertNull(first.getParent());

        idle(1300);
        // The second step lasts 1500 ms, the splashTime2 setting: 1300 ms into it the splash has
        // not ended and no SPLASH_END has been sent, while 200 ms more ends it with exactly one
        // notice.
        assertEquals("fail", SaveGameActivity.jni_isEndSplash());
        assertTrue(notices("SPLASH_END").isEmpty());
        idle(200);
        assertEquals("ok", SaveGameActivity.jni_isEndSplash());
        assertEquals(1, notices("SPLASH_END").size());
    }

    @Test
    public void removeSplashFadesTheShownSplashOut() {
        View splash = activity.mSplash;
        // A 300 ms fade is asked for. Idling 400 ms lets it finish, after which the view is
        // detached, the field is cleared and one SPLASH_CLOSE has been sent.
        SaveGameActivity.jni_removeSplash(300);
        idle(400);

        assertNull(splash.getParent());
        assertNull(activity.mSplash);
        assertEquals(1, notices("SPLASH_CLOSE").size());
    }

    @Test
    public void toastShowsTheMessage() {
        SaveGameActivity.jni_toast("Saved!");
        // idle(0) runs any work posted to the main looper before the latest toast is read.
        idle(0);
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAndDeviceFacts() {
        assertEquals("JSGame", SaveGameActivity.jni_getRes("app_name"));
        // An unknown setting name gives null.
        assertNull(SaveGameActivity.jni_getRes("noSuchSetting"));
        assertEquals(1500, SaveGameActivity.jni_getResInt("splashTime2"));
        assertEquals("com.daltavex.jsgame", SaveGameActivity.jni_getPackageName());
        assertEquals("1.0.0", SaveGameActivity.jni_getVersion());

        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The country code comes from the network country ISO set here.
        shadowOf(tm).setNetworkCountryIso("kr");
        assertEquals("kr", SaveGameActivity.jni_getCountryCode());

        // The permission is granted before the UUID is read. The id has the 36-character form of a
        // UUID string and is the same on a second call.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String uuid = SaveGameActivity.getUUID();
        assertEquals(36, uuid.length());
        assertEquals(uuid, SaveGameActivity.getUUID());
    }

    @Test
    public void networkCountsOnlyWhenWifiOrMobileIsConnected() {
        // Either network alone is enough; only both off gives fail.
        setNetworks(false, false);
        assertEquals("fail", SaveGameActivity.jni_isNetworkAvailable());
        setNetworks(true, false);
        assertEquals("ok", SaveGameActivity.jni_isNetworkAvailable());
        setNetworks(false, true);
        assertEquals("ok", SaveGameActivity.jni_isNetworkAvailable());
    }

    @Test
    public void vibratorVibratesForTheGivenTime() {
        // No idle is run here: vibration starts within the call, for the 250 ms given.
        SaveGameActivity.jni_vibrator(250);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(250, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void sendEventLogsAnAnalyticsEvent() {
        SaveGameActivity.jni_sendEvent("stage_clear");
        idle(0);
        // The event name reaches Firebase Analytics unchanged.
        assertEquals("logEvent stage_clear", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }

    @Test
    public void storeLinksStartTheirViewIntents() {
        SaveGameActivity.jni_openMarket("com.example.app");
        assertView("market://details?id=com.example.app");
        SaveGameActivity.jni_openMarketDetailID("puzzle");
        // The detail id gets the com.daltavex. prefix, while jni_openMarket takes a full package
        // name.
        assertView("market://details?id=com.daltavex.puzzle");
        SaveGameActivity.jni_openMarketSearch("daltavex");
        assertView("market://search?q=daltavex");
        SaveGameActivity.jni_openUrl("https://example.com/a");
        assertView("https://example.com/a");
        SaveGameActivity.jni_openURL("https://example.com/b");
        assertView("https://example.com/b");
        // Rating opens the store page of this app's own package.
        SaveGameActivity.jni_openMarketRate();
        assertView("market://details?id=com.daltavex.jsgame");
    }

    @Test
    public void rateOpensTheWebPageWhenNoAppTakesTheMarketLink() {
        Application app = activity.getApplication();
        // With activity checking on, starting an intent fails when no activity resolves it. Only
        // the web page gets a resolving activity here, so the market link fails and rating falls
        // back to that page.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.daltavex.jsgame"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());

        SaveGameActivity.jni_openMarketRate();

        assertView("https://play.google.com/store/apps/details?id=com.daltavex.jsgame");
    }

    @Test
    public void shareSendsTheTextThroughAChooser() {
        SaveGameActivity.jni_share("I scored 100");
        // The started intent is a chooser whose EXTRA_INTENT is the SEND intent, with the app name
        // as its subject.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("I scored 100", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("JSGame", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareBoastCopiesTheImageToPicturesAndSendsIt() throws Exception {
        byte[] image = {1, 2, 3, 4};
        // The image is written to the app's private files under the name the game passes, and the
        // Pictures folder of external storage is created ahead of the call as the copy's target.
        try (FileOutputStream out = activity.openFileOutput("boast.jpg", Context.MODE_PRIVATE)) { out.write(image); }
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();

        SaveGameActivity.jni_shareBoast("boast.jpg");
        idle(0);

        File copy = new File(pictures, "boast.jpg");
        // The copy keeps the same bytes, and the shared stream is the file Uri of that copy, not
        // of the private file.
        assertArrayEquals(image, Files.readAllBytes(copy.toPath()));
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(copy), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void pauseResumeAndDestroyReachTheAdsAndBilling() {
        // Billing is started first, so destroying the activity has a connection to end.
        SaveGameActivity.jni_initBilling("gem_100");
        idle(0);
        ShadowLog.clear();

        controller.pause();
        // There are two AdView pauses, one each for the smart and rect banners, and one each for
        // the rewarded video and Vungle.
        assertEquals(2, count("AdView", "pause"));
        assertEquals(1, count("RewardedVideoAd", "pause"));
        assertEquals(1, count("VunglePub", "onPause"));

        controller.resume();
        assertEquals(2, count("AdView", "resume"));
        assertEquals(1, count("RewardedVideoAd", "resume"));
        assertEquals(1, count("VunglePub", "onResume"));

        // stop comes before destroy, as in the activity lifecycle; destroy reaches both banners,
        // the rewarded video and the billing connection.
        controller.stop().destroy();
        assertEquals(2, count("AdView", "destroy"));
        assertEquals(1, count("RewardedVideoAd", "destroy"));
        assertEquals(1, count("BillingClient", "endConnection"));
    }

    private void assertView(String uri) {
        // Each call consumes the next started activity, so consecutive checks must follow the
        // start order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    private static int count(String tag, String call) {
        int n = 0;
        // A message counts when it starts with the call name, so a message with arguments after
        // the name counts too.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) { if (item.msg.startsWith(call)) { n++; } }
        return n;
    }
}

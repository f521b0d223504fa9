package com.daltavex.jsgame;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does and plays the native game's part: it calls the jni_ entry points
 * and reads the notices that the native stand-in logs under their type.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    /** Adjust keeps one instance per process: the first start in this JVM starts it, and it keeps its files there. */
    protected static File adjustFilesDir;

    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startApp() {
        // The activity's statics outlive each test in this JVM; a fresh app process starts with these.
        SaveGameActivity.mAdmobRewardIsReady = false;
        SaveGameActivity.VungleID = null;
        SaveGameActivity.VungleInitSuccess = false;
        SaveGameActivity.LOGIN_OK_TYPE = 0;
        SaveGameActivity.JM_Switch = 0;
        // A device grants INTERNET at install; Adjust needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        if (adjustFilesDir == null) { adjustFilesDir = activity.getFilesDir(); }
        setNetworks(true, false);
    }

    /** Sets the device's WIFI and MOBILE networks, named as on a phone. */
    protected void setNetworks(boolean wifiConnected, boolean mobileConnected) {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", wifiConnected));
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", mobileConnected));
    }

    private static NetworkInfo network(int type, String name, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, connected);
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    /** Runs what is due on the main looper, after letting ms of time pass. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static List<String> notices(String type) {
        List<String> values = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(type)) { values.add(item.msg); }
        return values;
    }
}

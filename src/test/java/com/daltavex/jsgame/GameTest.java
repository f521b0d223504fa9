package com.daltavex.jsgame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does and plays the native game's part: it calls the jni_ entry points
 * and reads the notices that the native stand-in logs under their type.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    protected AppActivity activity;

    @Before
    public void startApp() {
        // The activity's statics outlive each test in this JVM; a fresh app process starts with these.
        SaveGameActivity.mAdmobRewardIsReady = false;
        SaveGameActivity.VungleID = null;
        SaveGameActivity.VungleInitSuccess = false;
        SaveGameActivity.LOGIN_OK_TYPE = 0;
        SaveGameActivity.JM_Switch = 0;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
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

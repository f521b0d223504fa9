/*
 * Tests the Play Games side of SaveGameActivity under Robolectric: sign-in and sign-out, the
 * achievement and leaderboard screens, achievement and score calls, cloud save and load, sign-in
 * errors and alert dialogs. Each test calls the static jni_ methods, calls idle(0) after any call
 * that may sign in, and then checks what reached the game through notices(name) or which screen
 * the activity started for result.
 */
package com.daltavex.jsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.games.GamesActivityResultCodes;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

public class PlayGamesTest extends GameTest {

    private void login() {
        SaveGameActivity.jni_loginGoogle();
        idle(0);
    }

    private void logout() {
        SaveGameActivity.jni_logoutGoogle();
        idle(0);
    }

    /** Checks the next screen started for result: its action, and the board for a leaderboard. */
    private ShadowActivity.IntentForResult assertScreen(String action, String board) {
        // Robolectric's getNextStartedActivityForResult takes the oldest intent off the queue of
        // screens started for result, so each call of this helper checks the next screen and never
        // the same one twice.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        // Screens other than a single leaderboard carry no leaderboard_id extra, so getStringExtra
        // gives null there and callers pass null as board.
        assertEquals(board, started.intent.getStringExtra("leaderboard_id"));
        return started;
    }

    @Test
    public void loginSendsThePlayerOnceAndLogoutClearsIt() throws Exception {
        login();
        // A second login while already signed in must add no GOOGLE_LOGIN notice, which the size
        // of 1 below checks.
        login();
        List<String> logins = notices("GOOGLE_LOGIN");
        assertEquals(1, logins.size());
        JSONObject player = new JSONObject(logins.get(0));
        assertEquals("local_player", player.getString("id"));
        assertEquals("Local Player", player.getString("name"));
        assertFalse(player.getString("imgurl").isEmpty());
        assertTrue(activity.isLogin());

        logout();
        JSONObject out = new JSONObject(notices("GOOGLE_LOGOUT").get(0));
        assertEquals("", out.getString("name"));
        assertEquals("", out.getString("id"));
        assertFalse(activity.isLogin());
    }

    @Test
    public void screensOpenWhenSignedIn() {
        login();
        SaveGameActivity.jni_openAchievement();
        assertScreen("com.google.android.gms.games.VIEW_ACHIEVEMENTS", null);
        SaveGameActivity.jni_openScoreAll();
        assertScreen("com.google.android.gms.games.VIEW_LEADERBOARDS", null);
        SaveGameActivity.jni_openScore("board_1");
        assertScreen("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", "board_1");
    }

    @Test
    public void screensSignInFirstWhenSignedOut() {
        // There is no login call here, so the screen request itself must sign in, send
        // GOOGLE_LOGIN and only then start the leaderboard screen; idle(0) runs before the checks.
        SaveGameActivity.jni_openScore("board_7");
        idle(0);
        assertEquals(1, notices("GOOGLE_LOGIN").size());
        assertScreen("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", "board_7");

        logout();
        SaveGameActivity.jni_openAchievement();
        idle(0);
        assertScreen("com.google.android.gms.games.VIEW_ACHIEVEMENTS", null);

        // Signing out before each screen makes all three start from signed out, which gives the
        // three GOOGLE_LOGIN notices counted at the end.
        logout();
        SaveGameActivity.jni_openScoreAll();
        idle(0);
        assertScreen("com.google.android.gms.games.VIEW_LEADERBOARDS", null);
        assertEquals(3, notices("GOOGLE_LOGIN").size());
    }

    @Test
    public void achievementsAndScoresReachPlayGamesOnlyWhenSignedIn() {
        SaveGameActivity.jni_unlockAchievement("ach_first");
        SaveGameActivity.jni_submitScore("board_1", 10);
        assertTrue(ShadowLog.getLogsForTag("Games").isEmpty());

        login();
        SaveGameActivity.jni_unlockAchievement("ach_first");
        // jni_onSetScore and jni_submitScore are both expected to show up as a submitScore entry
        // with board and value, in call order.
        SaveGameActivity.jni_onSetScore("board_1", 20);
        SaveGameActivity.jni_submitScore("board_2", 30);
        assertEquals(List.of("unlock ach_first", "submitScore board_1 20", "submitScore board_2 30"), notices("Games"));
    }

    @Test
    public void cloudReadyComesAfterASignInWhenNeeded() {
        // Called while signed out, so the single ready notice is checked only after idle(0) has
        // let the sign-in run.
        SaveGameActivity.jni_cloudLoadReady();
        idle(0);
        assertEquals(1, notices("cloudLoadReady").size());

        logout();
        SaveGameActivity.jni_cloudSaveReady();
        idle(0);
        assertEquals(1, notices("cloudSaveReady").size());
        // Now signed in, so this request is answered at once, without idle and without a sign-in;
        // the two logins counted below come from the two signed-out requests.
        SaveGameActivity.jni_cloudSaveReady();
        assertEquals(2, notices("cloudSaveReady").size());
        assertEquals(2, notices("GOOGLE_LOGIN").size());
    }

    @Test
    public void cloudSaveThenLoadGivesBackTheSavedJson() throws Exception {
        // Running AsyncTask work inline on the calling thread lets each cloud result be read
        // straight after its jni call, with no idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        login();
        SaveGameActivity.jni_cloudLoad();
        JSONObject empty = new JSONObject(notices("cloudLoadResult").get(0));
        assertEquals("ok", empty.getString("result"));
        assertEquals("", empty.getString("data"));

        // Save data with escaped quotes inside checks that the string comes back character for
        // character, not re-encoded.
        String save = "{\"stage\":12,\"name\":\"Kim \\\"Ace\\\"\"}";
        SaveGameActivity.jni_cloudSave(save);
        JSONObject saved = new JSONObject(notices("cloudSaveResult").get(0));
        assertEquals("ok", saved.getString("result"));
        assertTrue(Long.parseLong(saved.getString("time")) > 0);

        SaveGameActivity.jni_cloudLoad();
        JSONObject loaded = new JSONObject(notices("cloudLoadResult").get(1));
        assertEquals("ok", loaded.getString("result"));
        assertEquals(save, loaded.getString("data"));
        // The load must carry the same time value the save reported, so the time travels with the
        // stored data.
        assertEquals(saved.getString("time"), loaded.getString("time"));
    }

    @Test
    public void signInErrorsAndAReconnectFromAScreenReachTheGame() {
        // Each failed sign-in result must reach the game as a GOOGLE_PLAY_ERROR notice named after
        // its code, in the order received.
        activity.onActivityResult(9001, GamesActivityResultCodes.RESULT_SIGN_IN_FAILED, null);
        activity.onActivityResult(9001, GamesActivityResultCodes.RESULT_LICENSE_FAILED, null);
        activity.onActivityResult(9001, GamesActivityResultCodes.RESULT_APP_MISCONFIGURED, null);
        assertEquals(List.of("SIGN_IN_FAILED", "LICENSE_FAILED", "APP_MISCONFIGURED"), notices("GOOGLE_PLAY_ERROR"));

        login();
        SaveGameActivity.jni_openAchievement();
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A reconnect-required result from the achievements screen must sign the player out, seen
        // as exactly one GOOGLE_LOGOUT notice.
        shadowOf(activity).receiveResult(screen, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
        assertEquals(1, notices("GOOGLE_LOGOUT").size());
    }

    @Test
    public void alertsShowADialog() {
        login();
        activity.showAlert("Saved to the cloud");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Saved to the cloud", shadowOf(alert).getMessage());

        activity.showAlert("Cloud", "Nothing to load");
        alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cloud", shadowOf(alert).getTitle());
        assertEquals("Nothing to load", shadowOf(alert).getMessage());
    }
}

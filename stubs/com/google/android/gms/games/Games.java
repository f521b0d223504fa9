// Stand-in for Play Games' Games entry points (the games server is not rebuilt): screens are
// Intents, saved games and rooms are kept in memory, and calls with nothing to answer are logged.
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.games.snapshot.Snapshots;

import java.util.ArrayList;

/**
 * Unlike Play Games, calls that would record something for the player only log it, so no later
 * screen or query shows unlocks or scores.
 */
public final class Games {

    public static final Snapshots Snapshots = new Snapshots();
    public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();

    private static final String TAG = "Games";

    private static void checkConnected(GoogleApiClient client) {
        if (client == null || !client.isConnected()) { throw new IllegalStateException("GoogleApiClient is not connected yet."); }
    }

    public static final class Players {
        public static Player getCurrentPlayer(GoogleApiClient client) {
            return client == null ? null : client.getPlayer();
        }

        public static String getCurrentPlayerId(GoogleApiClient client) {
            checkConnected(client);
            return client.getPlayer().getPlayerId();
        }
    }

    public static final class Achievements {
        public static Intent getAchievementsIntent(GoogleApiClient client) {
            checkConnected(client);
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }

        public static void unlock(GoogleApiClient client, String id) {
            checkConnected(client);
            Log.i(TAG, "unlock " + id);
        }
    }

    public static final class Leaderboards {
        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            checkConnected(client);
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            checkConnected(client);
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboard_id", leaderboardId);
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            checkConnected(client);
            Log.i(TAG, "submitScore " + leaderboardId + " " + score);
        }
    }

    public static final class Requests {
        /** The in-memory service sends no game requests, so a connection hint carries none. */
        public static ArrayList<GameRequest> getGameRequestsFromBundle(Bundle bundle) {
            return new ArrayList<>();
        }
    }
}

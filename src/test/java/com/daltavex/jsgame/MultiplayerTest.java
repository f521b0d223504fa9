/*
 * Checks real-time multiplayer from the game's side. jni_mpQuickStart opens the waiting room and
 * sends a CONNECT notice that lists the room's players. jni_mpSend delivers a message to a peer,
 * whose answer comes back as an MP notice. Leaving the room, closing the waiting room and a peer
 * leaving each end in a quit notice. quickStart is the shared entry: it checks the waiting room
 * intent and returns the latest MP notice.
 */
package com.daltavex.jsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesActivityResultCodes;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

public class MultiplayerTest extends GameTest {

    /** Starts a quick match and checks that the waiting room opened; returns the CONNECT notice. */
    private JSONObject quickStart(String info) throws Exception {
        SaveGameActivity.jni_mpQuickStart(info);
        idle(0);
        Intent waitingRoom = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM", waitingRoom.getAction());
        List<String> mp = notices("MP");
        // Only the last MP notice is returned, so notices left by an earlier start are ignored.
        return new JSONObject(mp.get(mp.size() - 1));
    }

    @Test
    public void quickStartSignedInConnectsTheRoomWithItsPlayers() throws Exception {
        SaveGameActivity.jni_loginGoogle();
        idle(0);
        JSONObject connect = quickStart("{\"minPlayer\":1,\"maxPlayer\":2}");

        assertEquals("CONNECT", connect.getString("ACT"));
        // The same id is sent under both spellings, myid and myID.
        assertEquals("p_1", connect.getString("myid"));
        assertEquals("p_1", connect.getString("myID"));
        assertEquals(activity.mRoomID, connect.getString("roomID"));
        JSONArray players = connect.getJSONArray("players");
        // The local player plus maxPlayer 2 peers makes 3; peer n has id p_n and name Peer n, so
        // the third entry is p_3.
        assertEquals(3, players.length());
        assertEquals("Local Player", players.getJSONObject(0).getString("name"));
        assertEquals("p_3", players.getJSONObject(2).getString("id"));
        assertEquals("Peer 3", players.getJSONObject(2).getString("name"));
        assertEquals("content://games/players/peer_3/icon", players.getJSONObject(2).getString("icon"));
    }

    @Test
    public void quickStartSignedOutSignsInFirstAndMissingCountsMatchOnePeer() throws Exception {
        JSONObject connect = quickStart("{\"minPlayer\":1}");
        // The first start, made while signed out, leads to one GOOGLE_LOGIN notice; without
        // maxPlayer, and again with info that is not JSON, one peer joins, giving 2 players.
        assertEquals(1, notices("GOOGLE_LOGIN").size());
        assertEquals(2, connect.getJSONArray("players").length());

        assertEquals(2, quickStart("not json").getJSONArray("players").length());
    }

    @Test
    public void peerAnswersAMessageUntilTheRoomIsLeft() throws Exception {
        quickStart("{\"minPlayer\":1,\"maxPlayer\":1}");
        // p_2 is in the room and answers, so its message comes back as the MP notice after
        // CONNECT; p_9 is not in the room, so its send adds nothing.
        SaveGameActivity.jni_mpSend("p_2", "{\"ACT\":\"MOVE\",\"x\":3}");
        idle(0);
        SaveGameActivity.jni_mpSend("p_9", "{\"ACT\":\"MOVE\",\"x\":4}");
        idle(0);
        List<String> mp = notices("MP");
        assertEquals(2, mp.size());
        assertEquals("{\"ACT\":\"MOVE\",\"x\":3}", mp.get(1));

        // Leaving clears mRoomID, after which even a send to p_2 gets no answer.
        SaveGameActivity.jni_mpLeaveRoom();
        idle(0);
        assertNull(activity.mRoomID);
        SaveGameActivity.jni_mpSend("p_2", "{\"ACT\":\"MOVE\",\"x\":5}");
        idle(0);
        assertEquals(2, notices("MP").size());
    }

    @Test
    public void closingTheWaitingRoomQuitsTheMatch() throws Exception {
        SaveGameActivity.jni_mpQuickStart("{}");
        idle(0);
        Intent waitingRoom = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The canceled and left-room results each send one GOOGLE_MP_QUIT with {}, and RESULT_OK
        // sends none, so there are two in all.
        shadowOf(activity).receiveResult(waitingRoom, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(waitingRoom, GamesActivityResultCodes.RESULT_LEFT_ROOM, null);
        shadowOf(activity).receiveResult(waitingRoom, Activity.RESULT_OK, null);
        assertEquals(List.of("{}", "{}"), notices("GOOGLE_MP_QUIT"));
    }

    @Test
    public void aPeerLeavingIsSentAsQuit() throws Exception {
        quickStart("{\"minPlayer\":1,\"maxPlayer\":2}");
        // Several peers leaving at once give one QUIT notice whose id is the list's text form,
        // "[p_2, p_3]".
        activity.thisRStatusUListener.onPeerLeft(null, List.of("p_2", "p_3"));
        JSONObject quit = new JSONObject(notices("MP").get(1));
        assertEquals("QUIT", quit.getString("ACT"));
        assertEquals("[p_2, p_3]", quit.getString("id"));
    }
}

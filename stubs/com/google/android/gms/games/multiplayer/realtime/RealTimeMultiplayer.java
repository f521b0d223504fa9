// Stand-in for Play Games' real-time multiplayer service (the games server is not rebuilt): a room
// auto-matches joined peers at once, each peer sends every reliable message back, and rooms are
// kept in memory until left. Callbacks come on the main looper.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RealTimeMultiplayer {

    private final Map<String, Room> mRooms = new HashMap<>();
    private final Map<String, RoomConfig> mConfigs = new HashMap<>();
    private int mNextRoom = 1;

    public void create(GoogleApiClient client, final RoomConfig config) {
        Player me = connectedPlayer(client);
        Bundle criteria = config.getAutoMatchCriteria();
        int peers = criteria == null ? 1 : criteria.getInt(RoomConfig.MAX_PLAYERS, 1);

        ArrayList<Participant> participants = new ArrayList<>();
        participants.add(new Participant("p_1", me.getPlayerId(), me.getDisplayName(), me.getHiResImageUrl()));
        // Peers are made up at once from the max count, unlike Play Games, which matches real
        // players over the network: a max of 3 gives p_1 for the local player plus p_2, p_3 and
        // p_4.
        for (int i = 2; i <= peers + 1; i++) {
            participants.add(new Participant("p_" + i, "peer_" + i, "Peer " + i, "content://games/players/peer_" + i + "/icon"));
        }
        final Room room = new Room("room_" + mNextRoom++, participants);
        mRooms.put(room.getRoomId(), room);
        mConfigs.put(room.getRoomId(), config);

        post(new Runnable() {
            @Override
            public void run() {
                // All three callbacks arrive in one run; Play Games sends them as peers actually
                // join.
                config.getRoomUpdateListener().onRoomCreated(GamesStatusCodes.STATUS_OK, room);
                if (config.getRoomStatusUpdateListener() != null) {
                    config.getRoomStatusUpdateListener().onConnectedToRoom(room);
                }
                config.getRoomUpdateListener().onRoomConnected(GamesStatusCodes.STATUS_OK, room);
            }
        });
    }

    public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
        connectedPlayer(client);
        return new Intent("com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM")
                .putExtra("room_id", room.getRoomId())
                .putExtra("min_participants_to_start", minParticipantsToStart);
    }

    /**
     * The callback is ignored and nothing is returned, unlike Play Games, which returns a token
     * and reports delivery; the bytes come back to this room's own listener, not the recipient's.
     */
    public void sendReliableMessage(GoogleApiClient client, Object callback, final byte[] messageData,
                                    String roomId, String recipientParticipantId) {
        connectedPlayer(client);
        Room room = mRooms.get(roomId);
        final RoomConfig config = mConfigs.get(roomId);
        if (room == null) { throw new IllegalStateException("Not in room " + roomId); }
        room.getParticipant(recipientParticipantId);
        post(new Runnable() {
            @Override
            public void run() {
                if (config.getMessageReceivedListener() != null) {
                    config.getMessageReceivedListener().onRealTimeMessageReceived(new RealTimeMessage(messageData.clone()));
                }
            }
        });
    }

    public void leave(GoogleApiClient client, final RoomUpdateListener listener, final String roomId) {
        connectedPlayer(client);
        mRooms.remove(roomId);
        mConfigs.remove(roomId);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId);
            }
        });
    }

    private static Player connectedPlayer(GoogleApiClient client) {
        if (client == null || !client.isConnected()) { throw new IllegalStateException("GoogleApiClient is not connected yet."); }
        return client.getPlayer();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

// Stand-in for Play Games' RoomConfig (the games service is not rebuilt): a room's listeners and
// its auto-match criteria.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

public class RoomConfig {

    public static final String MAX_PLAYERS = "max_automatch_players";

    private final Builder mBuilder;

    private RoomConfig(Builder builder) { mBuilder = builder; }

    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        // The in-memory service matches the most players at once, so only that count is kept.
        criteria.putInt(MAX_PLAYERS, maxAutoMatchPlayers);
        return criteria;
    }

    public static Builder builder(RoomUpdateListener listener) {
        return new Builder(listener);
    }

    public RoomUpdateListener getRoomUpdateListener() { return mBuilder.mRoomUpdateListener; }

    public RoomStatusUpdateListener getRoomStatusUpdateListener() { return mBuilder.mRoomStatusUpdateListener; }

    public RealTimeMessageReceivedListener getMessageReceivedListener() { return mBuilder.mMessageReceivedListener; }

    public Bundle getAutoMatchCriteria() { return mBuilder.mAutoMatchCriteria; }

    /**
     * Unlike Play Games' builder, this one cannot invite players, accept an invitation or set a
     * variant, so every room is auto-matched.
     */
    public static class Builder {
        private final RoomUpdateListener mRoomUpdateListener;
        private RoomStatusUpdateListener mRoomStatusUpdateListener;
        private RealTimeMessageReceivedListener mMessageReceivedListener;
        private Bundle mAutoMatchCriteria;

        private Builder(RoomUpdateListener listener) { mRoomUpdateListener = listener; }

        public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
            mRoomStatusUpdateListener = listener;
            return this;
        }

        public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
            mMessageReceivedListener = listener;
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle autoMatchCriteria) {
            mAutoMatchCriteria = autoMatchCriteria;
            return this;
        }

        public RoomConfig build() { return new RoomConfig(this); }
    }
}

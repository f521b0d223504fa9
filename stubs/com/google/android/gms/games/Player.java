// Stand-in for Play Games' Player (the games service is not rebuilt): a signed-in player.
package com.google.android.gms.games;

public class Player {

    private final String mPlayerId;
    private final String mDisplayName;
    private final String mHiResImageUrl;

    public Player(String playerId, String displayName, String hiResImageUrl) {
        mPlayerId = playerId;
        mDisplayName = displayName;
        mHiResImageUrl = hiResImageUrl;
    }

    public String getPlayerId() { return mPlayerId; }

    public String getDisplayName() { return mDisplayName; }

    public String getHiResImageUrl() { return mHiResImageUrl; }
}

// Stand-in for Play Games' Participant (the games service is not rebuilt): one player in a room.
package com.google.android.gms.games.multiplayer;

public class Participant {

    public static final int STATUS_JOINED = 2;

    private final String mParticipantId;
    private final String mPlayerId;
    private final String mDisplayName;
    private final String mIconImageUrl;

    public Participant(String participantId, String playerId, String displayName, String iconImageUrl) {
        mParticipantId = participantId;
        mPlayerId = playerId;
        mDisplayName = displayName;
        mIconImageUrl = iconImageUrl;
    }

    public String getParticipantId() { return mParticipantId; }

    public String getPlayerId() { return mPlayerId; }

    public String getDisplayName() { return mDisplayName; }

    public String getIconImageUrl() { return mIconImageUrl; }

    /**
     * This is always joined, whatever the participant did; Play Games also reports invited,
     * declined and left.
     */
    public int getStatus() { return STATUS_JOINED; }
}

// Stand-in for Play Games' Room (the games service is not rebuilt): a room id and its participants.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

/**
 * Unlike Play Games' Room, this holds only an id and participants, with no status or creator.
 */
public class Room {

    private final String mRoomId;
    private final ArrayList<Participant> mParticipants;

    public Room(String roomId, ArrayList<Participant> participants) {
        mRoomId = roomId;
        mParticipants = participants;
    }

    public String getRoomId() { return mRoomId; }

    public ArrayList<Participant> getParticipants() { return new ArrayList<>(mParticipants); }

    public String getParticipantId(String playerId) {
        for (Participant p : mParticipants) {
            if (p.getPlayerId().equals(playerId)) { return p.getParticipantId(); }
        }
        return null;
    }

    public Participant getParticipant(String participantId) {
        for (Participant p : mParticipants) {
            if (p.getParticipantId().equals(participantId)) { return p; }
        }
        throw new IllegalStateException("Participant " + participantId + " is not in room " + mRoomId);
    }
}

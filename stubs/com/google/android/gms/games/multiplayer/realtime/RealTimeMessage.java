// Stand-in for Play Games' RealTimeMessage (the games service is not rebuilt): bytes from a peer.
package com.google.android.gms.games.multiplayer.realtime;

public class RealTimeMessage {

    private final byte[] mMessageData;

    public RealTimeMessage(byte[] messageData) { mMessageData = messageData; }

    public byte[] getMessageData() { return mMessageData; }
}

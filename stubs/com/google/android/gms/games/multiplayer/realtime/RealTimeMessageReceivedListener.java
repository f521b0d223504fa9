// Stand-in for Play Games' RealTimeMessageReceivedListener (the games service is not rebuilt).
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMessageReceivedListener {
    void onRealTimeMessageReceived(RealTimeMessage message);
}

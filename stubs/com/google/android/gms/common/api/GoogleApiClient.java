// Stand-in for Google Play services' GoogleApiClient (the sign-in service is not rebuilt): a
// connection that, once made, is signed in as the one local player.
package com.google.android.gms.common.api;

import com.google.android.gms.games.Player;

public class GoogleApiClient {

    private static final Player LOCAL_PLAYER =
            new Player("local_player", "Local Player", "content://games/players/local_player/hires");

    private boolean mConnected = false;

    public void connect() { mConnected = true; }

    public void disconnect() { mConnected = false; }

    public boolean isConnected() { return mConnected; }

    /** The signed-in player, or null while not connected. */
    public Player getPlayer() { return mConnected ? LOCAL_PLAYER : null; }
}

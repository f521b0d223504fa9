// Stand-in for Play Games' GamesStatusCodes (the games service is not rebuilt): distinct status codes.
package com.google.android.gms.games;

public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;
    public static final int STATUS_CLIENT_RECONNECT_REQUIRED = 2;
    public static final int STATUS_SNAPSHOT_CONFLICT = 4000;
}

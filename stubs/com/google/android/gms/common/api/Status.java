// Stand-in for Google Play services' Status (the games service is not rebuilt): a result's status code.
package com.google.android.gms.common.api;

import com.google.android.gms.games.GamesStatusCodes;

public class Status {

    private final int mStatusCode;

    public Status(int statusCode) { mStatusCode = statusCode; }

    public boolean isSuccess() { return mStatusCode == GamesStatusCodes.STATUS_OK; }

    public int getStatusCode() { return mStatusCode; }
}

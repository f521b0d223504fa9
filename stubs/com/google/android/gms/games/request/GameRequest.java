// Stand-in for Play Games' GameRequest (the games service is not rebuilt).
package com.google.android.gms.games.request;

public interface GameRequest {
}

// Stand-in for Play Games' Invitation (the games service is not rebuilt).
package com.google.android.gms.games.multiplayer;

import android.os.Parcelable;

public interface Invitation extends Parcelable {
    String getInvitationId();
}

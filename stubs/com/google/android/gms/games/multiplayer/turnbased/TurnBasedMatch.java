// Stand-in for Play Games' TurnBasedMatch (the games service is not rebuilt).
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Parcelable;

public interface TurnBasedMatch extends Parcelable {
}

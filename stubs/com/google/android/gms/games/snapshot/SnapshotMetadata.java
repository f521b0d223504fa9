// Stand-in for Play Games' SnapshotMetadata (the games service is not rebuilt): when a saved game last changed.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {

    long mLastModifiedTimestamp;

    SnapshotMetadata(long lastModifiedTimestamp) { mLastModifiedTimestamp = lastModifiedTimestamp; }

    public long getLastModifiedTimestamp() { return mLastModifiedTimestamp; }
}

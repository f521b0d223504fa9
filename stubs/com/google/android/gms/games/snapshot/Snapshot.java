// Stand-in for Play Games' Snapshot (the games service is not rebuilt): an opened saved game.
package com.google.android.gms.games.snapshot;

public class Snapshot {

    final String mName;
    final SnapshotContents mContents;
    final SnapshotMetadata mMetadata;

    Snapshot(String name, byte[] bytes, long lastModifiedTimestamp) {
        mName = name;
        mContents = new SnapshotContents(bytes);
        mMetadata = new SnapshotMetadata(lastModifiedTimestamp);
    }

    public SnapshotContents getSnapshotContents() { return mContents; }

    public SnapshotMetadata getMetadata() { return mMetadata; }
}

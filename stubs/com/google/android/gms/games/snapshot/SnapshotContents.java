// Stand-in for Play Games' SnapshotContents (the games service is not rebuilt): a saved game's bytes.
package com.google.android.gms.games.snapshot;

public class SnapshotContents {

    byte[] mBytes;

    SnapshotContents(byte[] bytes) { mBytes = bytes; }

    public boolean writeBytes(byte[] content) {
        mBytes = content.clone();
        return true;
    }

    public byte[] readFully() throws java.io.IOException {
        return mBytes.clone();
    }
}

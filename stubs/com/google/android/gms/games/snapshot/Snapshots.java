// Stand-in for Play Games' saved games service (the games server is not rebuilt): saved games are
// kept in memory by name (an open makes a missing one, as the app always asks), each with its
// bytes and the time of its last commit. Like an open, a commit needs a connected client.
package com.google.android.gms.games.snapshot;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;
import java.util.Map;

public class Snapshots {

    private final Map<String, byte[]> mSaved = new HashMap<>();
    private final Map<String, Long> mSavedAt = new HashMap<>();

    public synchronized PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name, boolean createIfNotFound) {
        if (client == null || !client.isConnected()) {
            return new PendingResult<>(new OpenSnapshotResult(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED, null));
        }
        if (!mSaved.containsKey(name)) {
            mSaved.put(name, new byte[0]);
            mSavedAt.put(name, System.currentTimeMillis());
        }
        return new PendingResult<>(new OpenSnapshotResult(GamesStatusCodes.STATUS_OK,
                new Snapshot(name, mSaved.get(name).clone(), mSavedAt.get(name))));
    }

    public synchronized PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange change) {
        if (client == null || !client.isConnected()) {
            return new PendingResult<>(new CommitSnapshotResult(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED));
        }
        long now = System.currentTimeMillis();
        mSaved.put(snapshot.mName, snapshot.mContents.mBytes.clone());
        mSavedAt.put(snapshot.mName, now);
        snapshot.mMetadata.mLastModifiedTimestamp = now;
        Log.i("Snapshots", "commitAndClose " + snapshot.mName + " " + change.mDescription);
        return new PendingResult<>(new CommitSnapshotResult(GamesStatusCodes.STATUS_OK));
    }

    /** Closes an opened saved game and keeps what was last committed. */
    public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
        Log.i("Snapshots", "discardAndClose " + snapshot.mName);
    }

    public PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot) {
        return open(client, snapshot.mName, true);
    }

    public static class CommitSnapshotResult {
        private final Status mStatus;

        CommitSnapshotResult(int statusCode) { mStatus = new Status(statusCode); }

        public Status getStatus() { return mStatus; }
    }

    public static class OpenSnapshotResult {
        private final Status mStatus;
        private final Snapshot mSnapshot;

        OpenSnapshotResult(int statusCode, Snapshot snapshot) {
            mStatus = new Status(statusCode);
            mSnapshot = snapshot;
        }

        public Status getStatus() { return mStatus; }

        public Snapshot getSnapshot() { return mSnapshot; }

        /** This in-memory service keeps one copy of each saved game, so no open is in conflict. */
        public Snapshot getConflictingSnapshot() { return null; }

        public String getConflictId() { return null; }
    }
}

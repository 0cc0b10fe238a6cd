// Stands in for Play Games Services' Snapshots (not served): the player's saved games, kept in the
// client's local store by unique name with their bytes and progress value, so that a read gives
// back what was written. A signed-out client gets failures.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

public class Snapshots {

    /** The named saved game, or a new empty one when it is missing and createIfNotFound. */
    public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name,
            boolean createIfNotFound) {
        if (!client.isConnected() || !createIfNotFound && !getNames(client).contains(name)) {
            return new PendingResult<>(new OpenSnapshotResult(new Status(false), null));
        }
        SnapshotMetadata metadata = new SnapshotMetadata(name, getProgressValue(client, name));
        Snapshot snapshot = new Snapshot(metadata, new SnapshotContents(getData(client, name)));
        return new PendingResult<>(new OpenSnapshotResult(new Status(true), snapshot));
    }

    /** The saved games, oldest commit first (none when signed out). */
    public PendingResult<LoadSnapshotsResult> load(GoogleApiClient client, boolean forceReload) {
        List<SnapshotMetadata> list = new ArrayList<>();
        if (client.isConnected()) {
            for (String name : getNames(client)) {
                list.add(new SnapshotMetadata(name, getProgressValue(client, name)));
            }
        }
        return new PendingResult<>(new LoadSnapshotsResult(new SnapshotMetadataBuffer(list)));
    }

    public void delete(GoogleApiClient client, SnapshotMetadata metadata) {
        if (client.isConnected()) {
            String name = metadata.uniqueName;
            List<String> names = getNames(client);
            names.remove(name);
            client.store().edit().putString("snapshots", String.join("\n", names))
                    .remove("data." + name).remove("progress." + name).apply();
        }
    }

    /** Stores the snapshot's bytes and the change's progress value. */
    public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot,
            SnapshotMetadataChange change) {
        if (client.isConnected()) {
            String name = snapshot.getMetadata().uniqueName;
            List<String> names = getNames(client);
            names.remove(name);
            names.add(name);
            String data = Base64.getEncoder().encodeToString(snapshot.getSnapshotContents().bytes);
            client.store().edit().putString("snapshots", String.join("\n", names))
                    .putString("data." + name, data)
                    .putLong("progress." + name, change.progressValue).apply();
        }
        return new PendingResult<>(new CommitSnapshotResult(new Status(client.isConnected())));
    }

    /** Nothing is held open by this store, so nothing is released. */
    public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
    }

    /** The unique names of the stored saved games, oldest commit first. */
    public List<String> getNames(GoogleApiClient client) {
        String names = client.store().getString("snapshots", "");
        return new ArrayList<>(names.isEmpty() ? List.of() : Arrays.asList(names.split("\n")));
    }

    /** The stored bytes of the named saved game (empty when there are none). */
    public byte[] getData(GoogleApiClient client, String name) {
        return Base64.getDecoder().decode(client.store().getString("data." + name, ""));
    }

    /** The stored progress value of the named saved game (the game's save time). */
    public long getProgressValue(GoogleApiClient client, String name) {
        return client.store().getLong("progress." + name, 0);
    }

    public static class OpenSnapshotResult {
        private final Status status;
        private final Snapshot snapshot;

        OpenSnapshotResult(Status status, Snapshot snapshot) {
            this.status = status;
            this.snapshot = snapshot;
        }

        public Status getStatus() {
            return status;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }
    }

    public static class LoadSnapshotsResult {
        private final SnapshotMetadataBuffer snapshots;

        LoadSnapshotsResult(SnapshotMetadataBuffer snapshots) {
            this.snapshots = snapshots;
        }

        public SnapshotMetadataBuffer getSnapshots() {
            return snapshots;
        }
    }

    public static class CommitSnapshotResult {
        private final Status status;

        CommitSnapshotResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }
}

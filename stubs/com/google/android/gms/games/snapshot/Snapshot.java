// Stands in for Play Games Services' Snapshot (not served): an opened saved game, with the
// renamed members the code uses.
package com.google.android.gms.games.snapshot;

public class Snapshot {
    private final SnapshotMetadata metadata;
    private final SnapshotContents contents;

    Snapshot(SnapshotMetadata metadata, SnapshotContents contents) {
        this.metadata = metadata;
        this.contents = contents;
    }

    /** getMetadata */
    public SnapshotMetadata b() {
        return metadata;
    }

    /** getSnapshotContents */
    public SnapshotContents c() {
        return contents;
    }
}

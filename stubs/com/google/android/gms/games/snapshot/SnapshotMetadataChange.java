// Stands in for Play Games Services' SnapshotMetadataChange (not served): the metadata a commit
// stores, with the renamed Builder members the code uses.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    final long progressValue;

    SnapshotMetadataChange(long progressValue) {
        this.progressValue = progressValue;
    }

    public static class Builder {
        private long progressValue;

        /** fromMetadata */
        public Builder a(SnapshotMetadata metadata) {
            progressValue = metadata.progressValue;
            return this;
        }

        /** setProgressValue: SnapshotMetadata.m() reads it back */
        public Builder a(long value) {
            progressValue = value;
            return this;
        }

        /** build */
        public SnapshotMetadataChange a() {
            return new SnapshotMetadataChange(progressValue);
        }
    }
}

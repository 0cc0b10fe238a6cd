// Stands in for Play Games Services' SnapshotMetadataChange (not served): the metadata a commit
// stores, with its Builder.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    final long progressValue;

    SnapshotMetadataChange(long progressValue) {
        this.progressValue = progressValue;
    }

    public static class Builder {
        private long progressValue;

        public Builder fromMetadata(SnapshotMetadata metadata) {
            progressValue = metadata.progressValue;
            return this;
        }

        /** SnapshotMetadata.getProgressValue() reads it back */
        public Builder setProgressValue(long value) {
            progressValue = value;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(progressValue);
        }
    }
}

// Stands in for Play Games Services' SnapshotMetadata (not served): a saved game's unique name and
// progress value (the game stores the save's time there).
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
    final String uniqueName;
    final long progressValue;

    SnapshotMetadata(String uniqueName, long progressValue) {
        this.uniqueName = uniqueName;
        this.progressValue = progressValue;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public long getProgressValue() {
        return progressValue;
    }
}

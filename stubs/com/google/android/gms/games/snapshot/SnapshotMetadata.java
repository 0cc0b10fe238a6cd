// Stands in for Play Games Services' SnapshotMetadata (not served): a saved game's unique name and
// progress value (the game stores the save's time there), with the renamed members the code uses.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
    final String uniqueName;
    final long progressValue;

    SnapshotMetadata(String uniqueName, long progressValue) {
        this.uniqueName = uniqueName;
        this.progressValue = progressValue;
    }

    /** getUniqueName */
    public String g() {
        return uniqueName;
    }

    /** getProgressValue */
    public long m() {
        return progressValue;
    }
}

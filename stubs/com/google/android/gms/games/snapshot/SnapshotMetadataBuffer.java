// Stands in for Play Games Services' SnapshotMetadataBuffer (not served): the listed saved games.
package com.google.android.gms.games.snapshot;

import java.util.List;

public class SnapshotMetadataBuffer {
    private final List<SnapshotMetadata> list;

    SnapshotMetadataBuffer(List<SnapshotMetadata> list) {
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public SnapshotMetadata get(int index) {
        return list.get(index);
    }
}

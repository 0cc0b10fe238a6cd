// Stands in for Play Games Services' SnapshotMetadataBuffer (not served): the listed saved games,
// with the renamed members the code uses.
package com.google.android.gms.games.snapshot;

import java.util.List;

public class SnapshotMetadataBuffer {
    private final List<SnapshotMetadata> list;

    SnapshotMetadataBuffer(List<SnapshotMetadata> list) {
        this.list = list;
    }

    /** getCount */
    public int a() {
        return list.size();
    }

    /** get */
    public SnapshotMetadata b(int index) {
        return list.get(index);
    }
}

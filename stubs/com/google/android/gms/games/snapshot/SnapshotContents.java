// Stands in for Play Games Services' SnapshotContents (not served): an opened saved game's bytes,
// with the renamed members the code uses.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
    byte[] bytes;

    SnapshotContents(byte[] bytes) {
        this.bytes = bytes;
    }

    /** readFully */
    public byte[] d() throws IOException {
        return bytes;
    }

    /** writeBytes */
    public boolean a(byte[] content) {
        bytes = content;
        return true;
    }
}

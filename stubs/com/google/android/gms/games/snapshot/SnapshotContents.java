// Stands in for Play Games Services' SnapshotContents (not served): an opened saved game's bytes.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
    byte[] bytes;

    SnapshotContents(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] readFully() throws IOException {
        return bytes;
    }

    public boolean writeBytes(byte[] content) {
        bytes = content;
        return true;
    }
}

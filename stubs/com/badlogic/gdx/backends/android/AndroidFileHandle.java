// Stands in for libGDX's AndroidFileHandle: an internal file is read from the app's assets, and its
// parent and children are asset files too (so atlas pages and particle images load); other types as gdx's.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

final class AndroidFileHandle extends FileHandle {
    private final AssetManager assets;

    AndroidFileHandle(AssetManager assets, File file, FileType type) {
        super(file, type);
        this.assets = assets;
    }

    @Override
    public InputStream read() {
        if (type != FileType.Internal) {
            return super.read();
        }
        try {
            return assets.open(path());
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + file + " (" + type + ")", e);
        }
    }

    @Override
    public FileHandle child(String name) {
        return new AndroidFileHandle(assets, file.getPath().isEmpty() ? new File(name) : new File(file, name), type);
    }

    @Override
    public FileHandle parent() {
        File parent = file.getParentFile();
        return new AndroidFileHandle(assets, parent == null ? new File("") : parent, type);
    }
}

// Stands in for libGDX's Gdx under its renamed name: static fields a app, b graphics, c audio, d input, e files,
// g gl, each a wrapper made at class load that hands every call on to the real Gdx field of the moment.
package com.badlogic.gdx;

import com.badlogic.gdx.b.a_2;
import com.badlogic.gdx.b.c;
import com.badlogic.gdx.files.FileHandle;

public class h {
    public static final AppProxy a = new AppProxy();
    public static final GraphicsProxy b = new GraphicsProxy();
    public static final AudioProxy c = new AudioProxy();
    public static final InputProxy d = new InputProxy();
    public static final FilesProxy e = new FilesProxy();
    public static final GLProxy g = new GLProxy();

    /** Renamed Application, over {@link Gdx#app}. */
    public static class AppProxy {
        /** getPreferences */
        public s a(String name) {
            return new s(Gdx.app.getPreferences(name));
        }

        /** log */
        public void a(String tag, String message) {
            Gdx.app.log(tag, message);
        }
    }

    /** Renamed Graphics, over {@link Gdx#graphics}. */
    public static class GraphicsProxy {
        /** getWidth */
        public int a() {
            return Gdx.graphics.getWidth();
        }

        /** getHeight */
        public int b() {
            return Gdx.graphics.getHeight();
        }

        /** getDeltaTime */
        public float c() {
            return Gdx.graphics.getDeltaTime();
        }
    }

    /** Renamed Audio, over {@link Gdx#audio}. */
    public static class AudioProxy {
        /** newSound */
        public c a(FileHandle file) {
            return new c(Gdx.audio.newSound(file));
        }

        /** newMusic */
        public a_2 b(FileHandle file) {
            return new a_2(Gdx.audio.newMusic(file));
        }
    }

    /** Renamed Input, over {@link Gdx#input}. */
    public static class InputProxy {
        /** setCatchBackKey */
        public void a(boolean catchBack) {
            Gdx.input.setCatchKey(Input.Keys.BACK, catchBack);
        }
    }

    /** Renamed Files, over {@link Gdx#files}. */
    public static class FilesProxy {
        /** internal */
        public FileHandle b(String path) {
            return Gdx.files.internal(path);
        }
    }

    /** The GL20 calls the game makes, over {@link Gdx#gl}. */
    public static class GLProxy {
        public void glClearColor(float red, float green, float blue, float alpha) {
            Gdx.gl.glClearColor(red, green, blue, alpha);
        }

        public void glClear(int mask) {
            Gdx.gl.glClear(mask);
        }
    }
}

// Stands in for libGDX's audio.Music under its renamed name: wraps a real Music
// (a(boolean) setLooping, a() play, b() pause, d() stop, c() dispose).
package com.badlogic.gdx.b;

import com.badlogic.gdx.audio.Music;

public class a_2 {
    private final Music music;

    public a_2(Music music) {
        this.music = music;
    }

    public void a(boolean looping) {
        music.setLooping(looping);
    }

    public void a() {
        music.play();
    }

    public void b() {
        music.pause();
    }

    public void d() {
        music.stop();
    }

    public void c() {
        music.dispose();
    }
}

// Stands in for libGDX's audio.Sound under its renamed name: wraps a real Sound (a() play, c() dispose).
package com.badlogic.gdx.b;

import com.badlogic.gdx.audio.Sound;

public class c {
    private final Sound sound;

    public c(Sound sound) {
        this.sound = sound;
    }

    public long a() {
        return sound.play();
    }

    public void c() {
        sound.dispose();
    }
}

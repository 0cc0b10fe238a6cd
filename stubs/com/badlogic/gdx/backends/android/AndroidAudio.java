// Stands in for libGDX's AndroidAudio, AndroidMusic and AndroidSound: music and sounds keep their
// state (playing, looping, volume) and play nothing.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.AudioRecorder;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public final class AndroidAudio implements Audio {
    @Override
    public Sound newSound(FileHandle file) {
        // The file is ignored, so a missing or unreadable file gives no error here, unlike libGDX,
        // which loads it and throws GdxRuntimeException when it cannot.
        return new AndroidSound();
    }

    @Override
    public Music newMusic(FileHandle file) {
        return new AndroidMusic();
    }

    // Not used by the game: no raw audio, one output device.

    @Override
    public AudioDevice newAudioDevice(int samplingRate, boolean isMono) {
        return null;
    }

    @Override
    public AudioRecorder newAudioRecorder(int samplingRate, boolean isMono) {
        return null;
    }

    @Override
    public boolean switchOutputDevice(String deviceIdentifier) {
        return true;
    }

    @Override
    public String[] getAvailableOutputDevices() {
        return new String[0];
    }

    /** A music that keeps its state and plays nothing. */
    public static final class AndroidMusic implements Music {
        private boolean playing, looping;
        private float volume = 1, position;

        @Override
        public void play() {
            playing = true;
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public void stop() {
            playing = false;
            position = 0;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void setLooping(boolean isLooping) {
            looping = isLooping;
        }

        @Override
        public boolean isLooping() {
            return looping;
        }

        @Override
        public void setVolume(float volume) {
            this.volume = volume;
        }

        @Override
        public float getVolume() {
            return volume;
        }

        @Override
        public void setPan(float pan, float volume) {
            this.volume = volume;
        }

        @Override
        public void setPosition(float position) {
            this.position = position;
        }

        @Override
        public float getPosition() {
            return position;
        }

        @Override
        public void dispose() {
            playing = false;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
        }
    }

    /** A sound that counts its plays (the ids it hands out) and plays nothing. */
    public static final class AndroidSound implements Sound {
        private long plays;

        /** How many times it was played or looped. */
        public long plays() {
            return plays;
        }

        @Override
        public long play() {
            return ++plays;
        }

        @Override
        public long play(float volume) {
            return play();
        }

        @Override
        public long play(float volume, float pitch, float pan) {
            return play();
        }

        @Override
        public long loop() {
            return play();
        }

        @Override
        public long loop(float volume) {
            return play();
        }

        @Override
        public long loop(float volume, float pitch, float pan) {
            return play();
        }

        @Override
        public void stop() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void dispose() {
        }

        @Override
        public void stop(long soundId) {
        }

        @Override
        public void pause(long soundId) {
        }

        @Override
        public void resume(long soundId) {
        }

        @Override
        public void setLooping(long soundId, boolean looping) {
        }

        @Override
        public void setPitch(long soundId, float pitch) {
        }

        @Override
        public void setVolume(long soundId, float volume) {
        }

        @Override
        public void setPan(long soundId, float pan, float volume) {
        }
    }
}

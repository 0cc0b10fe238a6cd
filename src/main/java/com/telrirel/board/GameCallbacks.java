/*
 * Operations the board code calls on an implementation reached through
 * Game.getInstance().callbacks. SaveData passes the serialized progress to saveBytes, reports each
 * recorded high score through setHighScore, and switches to BASIC through setMode when progress is
 * reset. The other methods cover messages, dialogs, game state, audio, theme, tutorial, sign-in
 * and notifications.
 */
package com.telrirel.board;

import com.telrirel.GameWorld.GameMode;

import java.util.Map;

public interface GameCallbacks {
    void saveBytes(byte[] data);

    void showMessage(String message);

    void showDialog(String title, String message);

    boolean isRunning();

    void reset();

    void setPaused(boolean paused);

    void setMode(GameMode mode);

    void selectMode(GameMode mode, boolean loadSaved);

    GameMode getMode();

    void start();

    void setSoundEnabled(boolean enabled);

    void setMusicEnabled(boolean enabled);

    void setTheme(String themeName);

    void setScore(int score);

    void setHighScore(int score, String modePrefId);

    void stop();

    void setTutorialEnabled(boolean enabled);

    Map<Enum, String> getAchievementIds();

    void setAutoSignIn(boolean enabled);

    void setNotifications(boolean enabled);

    void setVibration(boolean enabled);

    void setVolume(float volume);
}

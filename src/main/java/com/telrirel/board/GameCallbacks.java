package com.telrirel.board;

import com.telrirel.GameWorld.GameMode;

import java.util.Map;

public interface GameCallbacks {
    /**
     * SaveData.uploadSave passes the UTF-8 bytes of its stat list text here.
     */
    void saveBytes(byte[] data);

    void showMessage(String message);

    void showDialog(String title, String message);

    boolean isRunning();

    void reset();

    void setPaused(boolean fromRoot);

    void setMode(GameMode mode);

    void selectMode(GameMode mode, boolean loadSaved);

    GameMode getMode();

    void start();

    void setSoundEnabled(boolean enabled);

    void setMusicEnabled(boolean enabled);

    void setTheme(String themeName);

    void setScore(int score);

    /**
     * SaveData.recordHighScore calls this for every score, not only for new bests. modePrefId is
     * "" or "_" plus the mode.
     */
    void setHighScore(int score, String modePrefId);

    void stop();

    void setTutorialEnabled(boolean b);

    Map<Enum, String> getLabels();

    void setAutoSignIn(boolean b);

    void setNotifications(boolean b);

    void setVibration(boolean b);

    void setVolume(float volume);
}

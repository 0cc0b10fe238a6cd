package com.telrirel.crate;

import com.telrirel.GameWorld.GameMode;

/**
 * Play Games and mode hooks that the game screen reaches through Game.services. The Android
 * launcher implements it.
 */
public interface PlatformServices {
    void submitScore(int score);

    void unlockAchievement(String achievementId);

    /**
     * True while the game screen is shown, false when it is hidden.
     */
    void setGameActive(boolean active);

    /**
     * The mode picked in the Android mode picker.
     */
    GameMode getSelectedMode();
}

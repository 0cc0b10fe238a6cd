package com.telrirel.crate.android;

/**
 * One row of the mode picker (GameModeAdapter): the title, the description, and the text shown
 * instead of the description while the mode is locked. Not the game's GameMode enum.
 */
public class GameMode {
    public final String title;
    public final String description;
    public final String lockedText;

    public GameMode(String title, String description, String lockedText) {
        this.title = title;
        this.description = description;
        this.lockedText = lockedText;
    }
}

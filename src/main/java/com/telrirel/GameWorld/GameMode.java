package com.telrirel.GameWorld;

// These are the various modes for the game.

public enum GameMode {
    /**
     * Constant names are part of the undo preference keys, so renaming one loses that mode's saved
     * undo.
     */
    BASIC, TUTORIAL, DOUBLE_TROUBLE, HARD_MODE, SPIN_MODE, OVERTIME_MODE
}

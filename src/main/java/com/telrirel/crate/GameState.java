package com.telrirel.crate;

/**
 * The state behind Game's queries. INTRO lasts until the intro has faded out; PAUSE shows the
 * help pages over the game.
 */
public enum GameState {
    INTRO,
    MENU,
    RUNNING,
    PAUSE,
    GAME_OVER
}

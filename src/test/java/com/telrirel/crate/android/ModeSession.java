package com.telrirel.crate.android;

import com.telrirel.GameWorld.GameWorldBase;
import com.telrirel.board.TileType;

/** Plays a mode picked in the launcher's mode picker. */
public abstract class ModeSession extends BoardSession {
    /** Picks the mode at this position of the picker, then the menu bar's Play. */
    protected void play(int position) {
        launcher.gameModeSpinner.setSelection(position);
        advance(500);
        play();
        advance(1000);
    }

    /** The rules of the mode in play. */
    protected GameWorldBase mode() {
        return (GameWorldBase) field(game.gameScreen, "mode");
    }

    /** Empties the board and lets it settle. */
    protected void clearBoard() {
        board().resetBoard();
        game.gameScreen.markBoardDirty();
        advance(500);
    }

    protected TileType at(int column, int row) {
        return board().getGrid().getCrate(column, row).blockType;
    }
}

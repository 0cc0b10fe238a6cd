package com.telrirel.crate.android;

import android.app.Instrumentation;
import android.content.SharedPreferences;
import com.badlogic.gdx.math.Rectangle;
import com.telrirel.GameObjects.CrateSprite;
import com.telrirel.GameWorld.Board;
import com.telrirel.GameWorld.GameStats;
import com.telrirel.board.TileType;
import com.telrirel.screen.Layout;
import org.robolectric.RuntimeEnvironment;

/**
 * A session that plays on the game screen: crates stacked on the board through the Board, the pipe
 * crate dragged onto a column, the HUD's and game-over panel's buttons touched where
 * GameWorldScreen placed them, and the game's save ("saveGame") read back.
 */
public abstract class BoardSession extends PlayerSession {
    /**
     * Starts the app with the tutorial setting off. The game screen deals its first game while the
     * intro loads (and takes the tutorial then), so the setting is turned off before the start.
     */
    @Override
    protected void start() {
        RuntimeEnvironment.getApplication().getSharedPreferences("playerPrefs", 0).edit()
                .putBoolean("startTutorial", false).commit();
        super.start();
    }

    /** Starts the app again, as after it was closed: the running launcher is paused first. */
    protected void restart() {
        new Instrumentation().callActivityOnPause(launcher);
        start();
    }

    /** The menu bar's Play, then the slide to the game screen. */
    protected void play() {
        click(R.id.playButton);
        advance(1500);
    }

    protected Board board() {
        return (Board) field(game.gameScreen, "grid");
    }

    /** Stacks crates of these types on the column, at rest, and lets the board settle. */
    protected void stack(int column, TileType... types) {
        for (TileType type : types) {
            board().placeCrate(column, game.gameScreen.obtainCrate().init(0f, 0f, type), false, false);
        }
        game.gameScreen.markBoardDirty();
        advance(1000);
    }

    /** Fills every free cell with BLOCK crates, which never match: the full board ends the game. */
    protected void fillBoard() {
        for (int column = 0; column < 6; column++) {
            while (!board().isColumnFull(column)) {
                stack(column, TileType.BLOCK);
            }
        }
        advance(1000);
    }

    /**
     * Gives the pipe crate this type where it rests, drags it from its middle onto the column and
     * lets it fall and resolve (crates are 120 wide).
     */
    protected void dropPipeCrate(TileType type, int column) {
        CrateSprite pipe = (CrateSprite) field(game.gameScreen, "playerCrate");
        pipe.reset(pipe.getPosX(), pipe.getPosY(), type, false);
        drag(pipe.getPosX() + 60f, pipe.getPosY() + 60f, board().columnX(column) + 60f, Layout.topY + 300f);
        advance(3000);
    }

    /** Sets the score, then drops a TIER_1 pipe crate on two TIER_1 crates: a match worth 20. */
    protected void matchFrom(int score, int column) {
        GameStats.setScore(score);
        stack(column, TileType.TIER_1, TileType.TIER_1);
        dropPipeCrate(TileType.TIER_1, column);
    }

    /** Picks the mode at this position of the menu bar's mode picker. */
    protected void pick(int position) {
        launcher.gameModeSpinner.setSelection(position);
        advance(1000);
    }

    /** Touches the middle of a button of the HUD or the game-over panel, e.g. "upButton". */
    protected void touchHud(String name) {
        Rectangle box = (Rectangle) field(field(field(game.gameScreen, "hud"), name), "hitBox");
        touch(box.x + box.width / 2, box.y + box.height / 2);
        advance(500);
    }

    /** The game's save: the games in progress per mode and the overnight bomb store. */
    protected SharedPreferences saves() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("saveGame", 0);
    }
}

/*
 * Turns raw touch coordinates into world units by dividing by fixed pixel-per-unit factors, then
 * sends touches and the back key to the menu or game screen chosen by the game's current state.
 * Touch down, drag and up all use the same conversion. Each handler checks the state flags in a
 * fixed order, so the first matching state wins. Menu touches are handled only while no sub-menu
 * or overlay is open.
 */
package com.telrirel.board;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.telrirel.crate.Game;
import com.telrirel.crate.GameState;

/**
 * Converts touch positions into world coordinates and routes touches and the
 * back key to the screen matching the current game state.
 */
public class InputHandler extends InputAdapter {
    private Game game;

    /**
     * These are divisors set once in the constructor and used for every touch.
     */
    private float pixelsPerUnitX;
    private float pixelsPerUnitY;

    public InputHandler(Game game, float pixelsPerUnitX, float pixelsPerUnitY) {
        this.game = game;
        this.pixelsPerUnitX = pixelsPerUnitX;
        this.pixelsPerUnitY = pixelsPerUnitY;
    }

    /**
     * Truncates toward zero: x 250 with pixelsPerUnitX 100 gives 2, and x -50 gives 0.
     */
    private int toWorldX(int x) {
        return (int) (x / pixelsPerUnitX);
    }

    /**
     * Screen y is passed through without flipping, so world row 0 is at the top edge, where libGDX
     * measures touch y from.
     */
    private int toWorldY(int y) {
        return (int) (y / pixelsPerUnitY);
    }

    /**
     * Drags reach the game screen only while running and always return false.
     */
    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        x = toWorldX(x);
        y = toWorldY(y);

        if(game.isRunning()) {
            game.gameScreen.onDrag(x, y);
        }

        return false;
    }

    /**
     * Returns true only when the back press left play, resumed or reopened the menu. The game-over
     * branch acts but still returns false.
     */
    @Override
    public boolean keyDown(int keycode) {
        if(keycode == Input.Keys.BACK) {
            if (game.isRunning()) {
                game.gameScreen.returnToMenuIfDone();
            } else if (game.isSubMenuOpen() || game.isOverlayOpen()) {
                game.showScreen(game.menuScreen);
                game.setState(GameState.MENU);
            } else if (game.isPaused()) {
                game.setState(GameState.RUNNING);
            } else if(game.isGameOver()) {
                game.showScreen(game.menuScreen);
                game.setState(GameState.MENU);
                return false;
            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Running, paused and game-over states all go to the game screen. Any other state, such as a
     * sub-menu being open, drops the touch. The method still returns true in every case, which
     * marks the touch as handled.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        x = toWorldX(x);
        y = toWorldY(y);

        if (game.isMenu() && !game.isSubMenuOpen() && !game.isOverlayOpen()) {
            game.menuScreen.onTouchDown(x, y);
        } else if(game.isRunning()) {
            game.gameScreen.onTouchDown(x, y);
        } else if(game.isPaused()) {
            game.gameScreen.onTouchDown(x, y);
        } else if(game.isGameOver()) {
            game.gameScreen.onTouchDown(x, y);
        }

        return true;
    }

    /**
     * Routes touch-up the same way as touchDown but returns false.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        x = toWorldX(x);
        y = toWorldY(y);

        if (game.isMenu() && !game.isSubMenuOpen() && !game.isOverlayOpen()) {
            game.menuScreen.onTouchUp(x, y);
        } else if(game.isRunning()) {
            game.gameScreen.onTouchUp(x, y);
        } else if(game.isPaused()) {
            game.gameScreen.onTouchUp(x, y);
        } else if(game.isGameOver()) {
            game.gameScreen.onTouchUp(x, y);
        }

        return false;
    }
}

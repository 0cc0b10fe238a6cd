/*
 * Base for game modes. It holds the switches that say which features a mode offers, a list of
 * boolean outcomes with the length of its trailing run of true values, and hook methods for
 * updates, matches, drops, touches, bombs and screen changes. The hooks do nothing by default, so
 * a subclass overrides only what its mode needs, and the default queries never end the game, never
 * intercept touches and hand out a plain TIER_1 crate.
 */
package com.telrirel.GameWorld;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.telrirel.board.MatchType;
import com.telrirel.board.Pair;
import com.telrirel.board.TileType;
import com.telrirel.screen.GameScreen;
import java.util.ArrayList;

public abstract class GameWorldBase {
    /**
     * Capability switches for a subclass to set; nothing here assigns them, so hasBombs, hasShelf
     * and the other getters read false unless a mode changes them.
     */
    protected boolean bombsEnabled, usesStoredBombs, bombProgressShown, shelfAvailable, shelfAlwaysUnlocked,
            warehouseAvailable;
    public boolean crateHeld, spinPending;
    protected boolean ended, undoAvailable, undoBlocked;
    protected boolean countsTowardRecords = false;
    /**
     * Count of consecutive true entries at the end of blockHistory; setBlockHistory recomputes it
     * and resetForNextGame zeroes it.
     */
    protected int blockRun;
    protected boolean goldBecomesUnbreakable = false;
    protected ArrayList<Boolean> blockHistory;
    public Board board;
    public GameScreen screen;
    public GameMode mode;

    public boolean goldBecomesUnbreakable() {
        return goldBecomesUnbreakable;
    }

    public ArrayList<Boolean> getBlockHistory() {
        return blockHistory;
    }

    public void update(float delta) {}

    public void onBoardSettled(int combo) {}
    
    public void onMatchCleared(int matchSize, MatchType matchType) {}

    public void draw(SpriteBatch b) {}

    public void onCrateDropped(TileType type) {}

    /**
     * Keeps the given list itself, and null becomes an empty list. blockRun is the run of true
     * entries at the end, e.g. [true, false, true, true] gives 2.
     */
    public void setBlockHistory(ArrayList<Boolean> history) {
        blockHistory = history;
        if (blockHistory == null) blockHistory = new ArrayList<Boolean>();
        blockRun = 0;
        for (int i = blockHistory.size() - 1; i >= 0; i--) {
            if (blockHistory.get(i)) {
                blockRun++;
            } else {
                break;
            }
        }
    }

    public void setEnded(boolean val) {
        this.ended = val;
    }

    /**
     * The base default never asks for the game to end; a mode that can finish has to override it.
     */
    public boolean shouldEndGame() {
        return false;
    }

    public boolean interceptsTouchDown(int x, int y) {
        return false;
    }

    /**
     * Default crate: a TIER_1 paired with false; modes that deal other crates override this.
     */
    public Pair<TileType, Boolean> nextCrate() {
        return new Pair<TileType, Boolean>(TileType.TIER_1, false);
    }

    public void onCrateBroken(int reward) {}

    public void onTouchUp(int x, int y) {}

    public ArrayList<TileType> getCrateTypes() {
        return new ArrayList<TileType>();
    }

    /**
     * Empties the stored list in place, so a list passed to setBlockHistory is emptied too. Fails
     * if no history was ever set.
     */
    public void resetForNextGame() {
        blockHistory.clear();
        blockRun = 0;
    }

    public boolean canExitToMenu() {
        return true;
    }
    
    public boolean canPause() {
        return true;
    }

    public void restoreSavedState() {}

    public void clearModeSave() {}

    public void onScreenShown() {}

    public void onScreenHidden() {}

    public void onBombAwarded() {}

    public boolean isCrateHeld() { return crateHeld; }

    public void notifyGameOver() {
        // Needs screen to have been assigned; nothing in this class sets it.
        screen.endGame();
    }

    public String getGameOverText() { return "Game Over!"; }

    /**
     * One bar fewer than the current tier, e.g. tier 3 fills 2 bars.
     */
    public int getLevelBarsFilled() { return GameStats.getTier() - 1; }

    public boolean hasBombs() { return bombsEnabled; }
    public boolean usesStoredBombs() { return usesStoredBombs; }
    public boolean isBombProgressShown() { return bombProgressShown; }
    public boolean hasShelf() { return shelfAvailable; }
    public boolean isShelfAlwaysUnlocked() { return shelfAlwaysUnlocked; }
    public boolean hasWarehouse() { return warehouseAvailable; }
    public boolean countsTowardRecords() { return countsTowardRecords; }
    public boolean hasUndo() { return undoAvailable; }
    public boolean isUndoBlocked() { return undoBlocked; }
}

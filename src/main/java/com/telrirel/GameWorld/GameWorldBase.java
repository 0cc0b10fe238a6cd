package com.telrirel.GameWorld;

import com.telrirel.board.MatchType;
import com.telrirel.board.Pair;
import com.telrirel.board.TileType;
import com.telrirel.screen.GameScreen;
import java.util.ArrayList;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Base for game sessions. Hooks do nothing and queries return fixed defaults until a subclass
 * overrides them.
 */
public abstract class GameWorldBase {
    protected boolean clearing, swapping, dropping, sliding, merging, locked;
    public boolean gameOver, hasWon;
    protected boolean scoreLocked, comboActive, matchActive;
    protected boolean started = false;
    protected int comboCount;
    protected boolean paused = false;
    protected ArrayList<Boolean> comboHistory;
    public Board board;
    public GameScreen screen;
    public GameMode mode;

    public boolean isPaused() {
        return paused;
    }

    public ArrayList<Boolean> getComboHistory() {
        return comboHistory;
    }

    public void update(float delta) {}

    public void onColumnCleared(int combo) {}
    
    public void onTierCleared(int matchSize, MatchType matchType) {}

    public void draw(SpriteBatch b) {}

    public void onCrateDropped(TileType type) {}

    /**
     * Keeps the given list itself, and null becomes an empty list. comboCount is the run of true
     * entries at the end, e.g. [true, false, true, true] gives 2.
     */
    public void setComboHistory(ArrayList<Boolean> history) {
        comboHistory = history;
        if (comboHistory == null) comboHistory = new ArrayList<Boolean>();
        comboCount = 0;
        for (int i = comboHistory.size() - 1; i >= 0; i--) {
            if (comboHistory.get(i)) {
                comboCount++;
            } else {
                break;
            }
        }
    }

    public void setScoreLocked(boolean val) {
        this.scoreLocked = val;
    }

    public boolean canDrop() {
        return false;
    }

    public boolean canPlaceAt(int x, int y) {
        return false;
    }

    public Pair<TileType, Boolean> nextCrate() {
        return new Pair<TileType, Boolean>(TileType.TIER_1, false);
    }

    public void onMatch(int points) {}

    public void onSwap(int x, int y) {}

    public ArrayList<TileType> getCrateTypes() {
        return new ArrayList<TileType>();
    }

    /**
     * Empties the stored list in place, so a list passed to setComboHistory is emptied too. Fails
     * if no history was ever set.
     */
    public void clearCombo() {
        comboHistory.clear();
        comboCount = 0;
    }

    public boolean canContinue() {
        return true;
    }
    
    public boolean hasMoves() {
        return true;
    }

    public void onStart() {}

    public void onReset() {}

    public void onPause() {}

    public void onResume() {}

    public void onEnd() {}

    public boolean isGameOver() { return gameOver; }

    /**
     * screen must be assigned before this is called.
     */
    public void notifyGameOver() {
        screen.endGame();
    }

    public String getGameOverText() { return "Game Over!"; }

    /**
     * One below the current GameStats tier, e.g. tier 3 gives 2.
     */
    public int getMaxLevel() { return GameStats.getTier() - 1; }

    public boolean isClearing() { return clearing; }
    public boolean isSwapping() { return swapping; }
    public boolean isDropping() { return dropping; }
    public boolean isSliding() { return sliding; }
    public boolean isMerging() { return merging; }
    public boolean isLocked() { return locked; }
    public boolean isStarted() { return started; }
    public boolean isComboActive() { return comboActive; }
    public boolean isMatchActive() { return matchActive; }
}

/*
 * Keeps a one-step undo for crate drops and persists it in the "undoSave" preferences.
 * recordPipeDrop or recordShelfDrop snapshots the grid as JSON, the incoming crate type and the
 * GameStats counters; undo puts them back, keeps the crate that was in hand for takeHeldCrate, and
 * drops countdown to 0. tickCountdown then climbs back toward 20, and a new snapshot is taken only
 * once it reaches 19. Every preference key carries the mode name, so load(mode) has to run before
 * any method that saves.
 */
package com.telrirel.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.telrirel.GameObjects.CrateSprite;
import com.telrirel.board.Pair;
import com.telrirel.board.TileType;

public class UndoManager {

    /**
     * Set only by load; every key below is written as name + "_" + mode, e.g. "undoAllowed_BASIC",
     * so each mode keeps its own save.
     */
    private GameMode mode;
    private int score, displayScore, totalMatches, highCombo, highMatch;
    private int totalCrates, brokenCrates, countdown;
    /**
     * Grid serialized by the caller; undo parses it back with Json into a Grid and copies its
     * crates.
     */
    private String gridSave;
    /**
     * pendingCrateType is the crate type at snapshot time, given back to the crate on undo;
     * heldCrateType is the type the crate had when undo ran, handed out by takeHeldCrate.
     */
    private TileType pendingCrateType, heldCrateType;

    // keys for the prefs
    private final String gridKey = "undoGrid";
    private final String crateTypeKey = "undoCrateType";
    private final String crateShelfKey = "undoCrateShelf";
    private final String cratePipeKey = "undoCratePipe";
    private final String heldCrateTypeKey = "undoHeldCrateType";
    private final String heldHiddenKey = "undoHeldHidden";
    private final String allowedKey = "undoAllowed";
    private final String postKey = "undoPost";
    private final String countdownKey = "undoCountdown";
    private final String savedScoreKey = "savedScore";
    private final String savedDisplayScoreKey = "savedDisplayScore";
    private final String highComboKey = "highCombo";
    private final String highMatchKey = "highMatch";
    private final String totalCratesKey = "totalCrates";
    private final String brokenCratesKey = "brokenCrates";
    private final String totalMatchesKey = "totalMatches";
    /**
     * Countdown ceiling: getCountdownFraction divides by it, so 5 gives 0.25, and snapshots need
     * at least fullCountdown - 1, i.e. 19.
     */
    private final int fullCountdown = 20;
    private Preferences prefs = Gdx.app.getPreferences("undoSave");
    private Json json = new Json();
    private boolean allowed = false;
    private boolean postPending = false;
    private boolean pipeDropPending = false;
    private boolean shelfDropPending = false;
    private boolean heldHidden = false;

    public UndoManager() {
        countdown = fullCountdown;
    }

    public static void clearSavedUndo() {
        Preferences prefs = Gdx.app.getPreferences("undoSave");
        prefs.clear();
        prefs.flush();
    }

    private void saveToPrefs() {
        prefs.putBoolean(allowedKey + "_" + mode.toString(), allowed);
        prefs.putBoolean(postKey + "_" + mode.toString(), postPending);
        prefs.putBoolean(cratePipeKey + "_" + mode.toString(), pipeDropPending);
        prefs.putBoolean(crateShelfKey + "_" + mode.toString(), shelfDropPending);
        prefs.putBoolean(heldHiddenKey + "_" + mode.toString(), heldHidden);
        prefs.putInteger(countdownKey + "_" + mode.toString(), countdown);

        // A null type writes nothing, so the key keeps whatever value it held before.
        if (heldCrateType != null) {
            prefs.putString(heldCrateTypeKey + "_" + mode.toString(), heldCrateType.toString());
        }
        if (pendingCrateType != null) {
            prefs.putString(crateTypeKey + "_" + mode.toString(), pendingCrateType.toString());
        }

        prefs.putString(gridKey + "_" + mode.toString(), gridSave);
        prefs.putInteger(savedScoreKey + "_" + mode.toString(), score);
        prefs.putInteger(savedDisplayScoreKey + "_" + mode.toString(), displayScore);
        prefs.putInteger(brokenCratesKey + "_" + mode.toString(), brokenCrates);
        prefs.putInteger(highComboKey + "_" + mode.toString(), highCombo);
        prefs.putInteger(highMatchKey + "_" + mode.toString(), highMatch);
        prefs.putInteger(totalCratesKey + "_" + mode.toString(), totalCrates);
        prefs.putInteger(totalMatchesKey + "_" + mode.toString(), totalMatches);
        prefs.flush();
    }

    private void captureScores() {
        score = GameStats.getScore();
        displayScore = GameStats.getDisplayScore();
        totalMatches = GameStats.getTotalMatches();
        highCombo = GameStats.getHighCombo();
        highMatch = GameStats.getHighMatch();
        totalCrates = GameStats.getTotalCrates();
        brokenCrates = GameStats.getBrokenCrates();
    }

    private void restoreScores() {
        GameStats.setScore(score);
        GameStats.setDisplayScore(displayScore);
        GameStats.restoreStats(totalCrates, totalMatches, brokenCrates, highCombo, highMatch);
    }

    /**
     * Clears the flags and refills the countdown but keeps the grid, crate types and scores, which
     * are rewritten unchanged.
     */
    public void reset() {
        allowed = false;
        postPending = false;
        pipeDropPending = false;
        shelfDropPending = false;
        heldHidden = false;
        countdown = fullCountdown;
        saveToPrefs();
    }

    public void undo(Grid grid, CrateSprite crate) {
        Gdx.app.log("undo", "doing undo");
        // Undoing a pipe drop leaves a crate to collect, so postPending is raised for
        // takeHeldCrate.
        if (pipeDropPending)
            postPending = true;
        allowed = false;
        // Reads the crate's current type and flag before reset overwrites them, so takeHeldCrate
        // can later return what was in hand.
        heldCrateType = crate.getBlockType();
        heldHidden = crate.isFlagged();

        // puts the grid back to how it was before the last move
        grid.setCrates(json.fromJson(Grid.class, gridSave).getCrates());

        // resets the crate at its current position to the saved type
        crate.reset(crate.getPosX(), crate.getPosY(), pendingCrateType, false);
        pipeDropPending = false;
        shelfDropPending = false;
        // Starting from 0, tickCountdown must run 19 times before recordPipeDrop or
        // recordShelfDrop accept a new snapshot.
        countdown = 0;

        prefs.putInteger(countdownKey + "_" + mode.toString(), countdown);
        prefs.flush();
        // restore the scores saved before the last move
        restoreScores();
        // Persists the cleared flags, zero countdown and captured held crate in one flush.
        saveToPrefs();
    }

    public void load(GameMode mode) {
        this.mode = mode;
        // Absent keys fall back to false flags, a full countdown of 20 and zero scores.
        allowed = prefs.getBoolean(allowedKey + "_" + mode.toString(), false);
        postPending = prefs.getBoolean(postKey + "_" + mode.toString(), false);
        pipeDropPending = prefs.getBoolean(cratePipeKey + "_" + mode.toString(), false);
        shelfDropPending = prefs.getBoolean(crateShelfKey + "_" + mode.toString(), false);
        heldHidden = prefs.getBoolean(heldHiddenKey + "_" + mode.toString(), false);
        countdown = prefs.getInteger(countdownKey + "_" + mode.toString(), fullCountdown);

        String heldCrateType = prefs.getString(heldCrateTypeKey + "_" + mode.toString(), "");
        // An empty string keeps the field's current value; a stored name that is not a TileType
        // constant makes valueOf throw IllegalArgumentException.
        if (!heldCrateType.isEmpty())
            this.heldCrateType = TileType.valueOf(heldCrateType);

        String crateType = prefs.getString(crateTypeKey + "_" + mode.toString(), "");
        if (!crateType.isEmpty())
            this.pendingCrateType = TileType.valueOf(crateType);

        gridSave = prefs.getString(gridKey + "_" + mode.toString(), "");
        // Without a stored grid there is nothing for undo to parse, so undo is turned off whatever
        // the stored flag said.
        if (gridSave.isEmpty()) {
            allowed = false;
        }

        score = prefs.getInteger(savedScoreKey + "_" + mode.toString(), 0);
        displayScore = prefs.getInteger(savedDisplayScoreKey + "_" + mode.toString(), 0);
        brokenCrates = prefs.getInteger(brokenCratesKey + "_" + mode.toString(), 0);
        highCombo = prefs.getInteger(highComboKey + "_" + mode.toString(), 0);
        highMatch = prefs.getInteger(highMatchKey + "_" + mode.toString(), 0);
        totalCrates = prefs.getInteger(totalCratesKey + "_" + mode.toString(), 0);
        totalMatches = prefs.getInteger(totalMatchesKey + "_" + mode.toString(), 0);
    }


    public void recordPipeDrop(String grid, TileType type) {
        // Accepts only when countdown is 19 or 20; otherwise the call is ignored and the earlier
        // snapshot stays. A fresh manager starts at 20, so its first drop passes this check.
        if (countdown >= fullCountdown - 1) {
            pipeDropPending = true;
            // Pipe and shelf pending flags are kept exclusive; recordShelfDrop sets them the other
            // way round.
            shelfDropPending = false;
            pendingCrateType = type;
            gridSave = grid;
            allowed = true;
            captureScores();
            saveToPrefs();
        }
    }

    public void setAllowed(boolean val) {
        allowed = val;
        prefs.putBoolean(allowedKey + "_" + mode.toString(), allowed);
        prefs.flush();
    }

    public float getCountdownFraction() {
        return (float) countdown / fullCountdown;
    }

    public void recordShelfDrop(String grid, TileType type) {
        if (countdown >= fullCountdown - 1) {
            pipeDropPending = false;
            shelfDropPending = true;
            pendingCrateType = type;
            gridSave = grid;
            allowed = true;
            captureScores();
            saveToPrefs();
        }
    }

    public void tickCountdown() {
        // Stops at fullCountdown, so ticks after reaching 20 write nothing.
        if (countdown < fullCountdown) {
            countdown++;
            prefs.putInteger(countdownKey + "_" + mode.toString(), countdown);
            prefs.flush();
        }
    }

    /**
     * Clears postPending and returns the crate type and hidden flag kept by the last undo; the
     * type is null if no undo has run or been loaded.
     */
    public Pair<TileType, Boolean> takeHeldCrate() {
        postPending = false;
        prefs.putBoolean(postKey + "_" + mode.toString(), postPending);
        prefs.flush();
        return new Pair<>(heldCrateType, heldHidden);
    }

    public boolean isAllowed() {
        return allowed;
    }

    public boolean isPostPending() {
        return postPending;
    }

    public boolean isPipeDropPending() {
        return pipeDropPending;
    }

    public boolean isShelfDropPending() {
        return shelfDropPending;
    }
}

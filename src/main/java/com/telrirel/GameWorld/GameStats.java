/*
 * Holds one process-wide set of game statistics behind static methods, with the single instance
 * built in a static initializer. score is the real total, while displayScore is the shown value
 * and can be lowered on its own. Every change to displayScore rebuilds the cached,
 * locale-formatted scoreText, and reset returns every field to its start value.
 */
package com.telrirel.GameWorld;

import java.text.NumberFormat;

public class GameStats {
    private static GameStats instance;
    private int score;
    private int displayScore;
    private int totalMatches;
    private int highCombo;
    private int highMatch;
    private int totalCrates;
    private int brokenCrates;
    /**
     * The shown score formatted by the default locale's NumberFormat and followed by spaces, for
     * example "12,345   " for 12345 in an English locale.
     */
    private String scoreText;

    static {
        instance = new GameStats();
    }

    private GameStats() {
        initialize();
    }

    public static int getScore() { return instance.score; }
    public static void addScore(int amount) {
        instance.score += amount;
        instance.displayScore += amount;
        instance.scoreText = NumberFormat.getInstance().format(instance.displayScore) + "   ";
    }

    /**
     * Loads the counters and records only; the score is left as it is.
     */
    public static void restoreStats(int totalCrates, int totalMatches, int brokenCrates, int highCombo, int highMatch) {
        instance.totalCrates = totalCrates;
        instance.totalMatches = totalMatches;
        instance.brokenCrates = brokenCrates;
        instance.highCombo = highCombo;
        instance.highMatch = highMatch;
    }

    public static int getDisplayScore() { return instance.displayScore; }
    /**
     * Lowers only the shown score; getScore and getTier are unaffected.
     */
    public static void deductDisplayScore(int amount) {
        instance.displayScore -= amount;
        instance.scoreText = NumberFormat.getInstance().format(instance.displayScore) + "   ";
    }

    public static void reset() {
        instance.initialize();
    }

    /**
     * Puts the real and the shown score back in step.
     */
    public static void setScore(int score) {
        instance.score = score;
        instance.displayScore = score;
        instance.scoreText = NumberFormat.getInstance().format(score) + "   ";
    }

    /**
     * Tiers follow the real score in half-open bands: 999 gives tier 1, 1000 gives 2, 4999 gives
     * 3, 5000 gives 4, and 10000 or more gives 6.
     */
    public static int getTier() {
        int score = instance.score;
        int tier;
        if (score < 1000) {
            tier = 1;
        } else if (score < 2000) {
            tier = 2;
        } else if (score < 5000) {
            tier = 3;
        } else if (score < 6500) {
            tier = 4;
        } else if (score < 10000) {
            tier = 5;
        } else {
            tier = 6;
        }
        return tier;
    }

    public static void setDisplayScore(int displayScore) {
        instance.displayScore = displayScore;
        instance.scoreText = NumberFormat.getInstance().format(displayScore) + "   ";
    }
    public static int getTotalMatches() { return instance.totalMatches; }
    public static void addMatches(int matches) { instance.totalMatches += matches; }
    public static int getHighCombo() { return instance.highCombo; }
    /**
     * Keeps the largest combo seen; equal or smaller values are ignored.
     */
    public static void updateHighCombo(int combo) {
        if (combo > instance.highCombo)
            instance.highCombo = combo;
    }
    public static int getHighMatch() { return instance.highMatch; }
    public static void updateHighMatch(int matchSize) {
        if (matchSize > instance.highMatch)
            instance.highMatch = matchSize;
    }
    public static void incrementTotalCrates() { instance.totalCrates++; }
    public static int getTotalCrates() { return instance.totalCrates; }
    public static void incrementBrokenCrates() { instance.brokenCrates++; }
    public static int getBrokenCrates() { return instance.brokenCrates; }
    public static String getScoreText() { return instance.scoreText; }

    /**
     * Also zeroes highCombo and highMatch, so reset clears the records too.
     */
    private void initialize() {
        score = 0;
        displayScore = 0;
        totalMatches = 0;
        highCombo = 0;
        highMatch = 0;
        totalCrates = 0;
        brokenCrates = 0;
        scoreText = "0    ";
    }
}

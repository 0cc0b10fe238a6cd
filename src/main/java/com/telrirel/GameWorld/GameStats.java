package com.telrirel.GameWorld;

import java.text.NumberFormat;

/**
 * Process-wide stats, held in one instance that is built when the class loads. score drives the
 * tier. displayScore can be lowered on its own, and it is what scoreText shows.
 */
public class GameStats {
    private static GameStats instance;
    private int score;
    private int displayScore;
    private int chain;
    private int maxChain;
    private int maxCombo;
    private int clears;
    private int bonuses;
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
        // NumberFormat follows the default locale, so 12345 may read "12,345" or "12.345". Three
        // spaces are appended.
        instance.scoreText = NumberFormat.getInstance().format(instance.displayScore) + "   ";
    }

    /**
     * Leaves score and displayScore untouched.
     */
    public static void setRunState(int restoredClears, int restoredChain, int restoredBonuses, int restoredMaxChain, int restoredMaxCombo) {
        instance.clears = restoredClears;
        instance.chain = restoredChain;
        instance.bonuses = restoredBonuses;
        instance.maxChain = restoredMaxChain;
        instance.maxCombo = restoredMaxCombo;
    }

    public static int getDisplayScore() { return instance.displayScore; }
    public static void deductDisplayScore(int amount) {
        instance.displayScore -= amount;
        instance.scoreText = NumberFormat.getInstance().format(instance.displayScore) + "   ";
    }

    public static void reset() {
        instance.initialize();
    }

    public static void setScore(int score) {
        instance.score = score;
        instance.displayScore = score;
        instance.scoreText = NumberFormat.getInstance().format(score) + "   ";
    }

    /**
     * Each bound is an exclusive upper limit: 999 is tier 1, 1000 is tier 2, 6499 is tier 4, and
     * 10000 and above is tier 6.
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
    public static int getChain() { return instance.chain; }
    public static void addChain(int chainDelta) { instance.chain += chainDelta; }
    public static int getMaxChain() { return instance.maxChain; }
    /**
     * Only ever raises the record.
     */
    public static void updateMaxChain(int chain) {
        if (chain > instance.maxChain)
            instance.maxChain = chain;
    }
    public static int getMaxCombo() { return instance.maxCombo; }
    public static void updateMaxCombo(int combo) {
        if (combo > instance.maxCombo)
            instance.maxCombo = combo;
    }
    public static void incrementClears() { instance.clears++; }
    public static int getClears() { return instance.clears; }
    public static void incrementBonuses() { instance.bonuses++; }
    public static int getBonuses() { return instance.bonuses; }
    public static String getScoreText() { return instance.scoreText; }

    /**
     * Also zeroes maxChain and maxCombo, so reset clears the records too.
     */
    private void initialize() {
        score = 0;
        displayScore = 0;
        chain = 0;
        maxChain = 0;
        maxCombo = 0;
        clears = 0;
        bonuses = 0;
        scoreText = "0    ";
    }
}

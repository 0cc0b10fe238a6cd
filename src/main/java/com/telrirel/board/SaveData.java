/*
 * Stores the player's progress and settings in two libGDX Preferences stores, using static methods
 * that all act on one shared instance. Progress writers put a value, stamp dateTime, flush, and
 * most then call uploadSave. uploadSave serializes seventeen values as bracketed list text and
 * passes its UTF-8 bytes to the game callbacks, and restoreSave reads the same order back.
 * Settings are flushed but never uploaded. Per-mode stats use a base key plus an id, where an
 * empty id gives the basic key and "_" plus a GameMode gives that mode's key.
 */
package com.telrirel.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.telrirel.GameWorld.GameMode;
import com.telrirel.GameWorld.UndoManager;
import com.telrirel.crate.Game;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class SaveData {

    /**
     * Set once when the instance is built. Every dateTime and lastNewsCheck stamp stores this
     * moment, not the time of the write.
     */
    private Date startDate;
    /**
     * Progress values. These are what uploadSave sends and what restoreSave overwrites.
     */
    Preferences playerData;
    /**
     * Audio, sign-in, tutorial, theme and news-check settings. They are kept apart from progress,
     * so resetSave, which clears only playerData, leaves them untouched.
     */
    Preferences playerPrefs;

    /**
     * Built when the class is first used, so Gdx.app must already be available by then. The game is
     * looked up on each call, so the running one is reached after the app is opened again.
     */
    private static SaveData instance = new SaveData();

    public SaveData() {
        startDate = new Date();

        playerData = Gdx.app.getPreferences("playerData");
        playerPrefs = Gdx.app.getPreferences("playerPrefs");
    }

    /**
     * Credits both the spendable balance and the lifetime scoreSum. For example, addSavings(500)
     * with 1000 saved and a sum of 4000 leaves 1500 and 4500.
     */
    public static void addSavings(int amount) {
        instance.playerData.putInteger("currentSavings", getCurrentSavings() + amount);
        instance.playerData.putInteger("scoreSum", getScoreSum() + amount);
        instance.playerData.putLong("dateTime", instance.startDate.getTime());
        instance.playerData.flush();

        uploadSave();
    }

    /**
     * Lowers only currentSavings, so scoreSum keeps the lifetime total. The balance is not checked
     * first and can go below zero, so the caller decides whether the player can pay.
     */
    public static void spendSavings(int amount) {
        instance.playerData.putInteger("currentSavings", getCurrentSavings() - amount);
        instance.playerData.putLong("dateTime", instance.startDate.getTime());
        instance.playerData.flush();

        uploadSave();
    }

    /**
     * Adds one level with no upper limit. At level 5 or above, getBombStorageUpgradePrice returns
     * -1.
     */
    public static void upgradeBombStorage() {
        instance.playerData.putInteger("bombStorageCapacity", getBombStorageCapacity() + 1);
        instance.playerData.putLong("dateTime", instance.startDate.getTime());
        instance.playerData.flush();

        uploadSave();
    }

    public static void unlockShelf() {
        instance.playerData.putBoolean("isShelfUnlocked", true);
        instance.playerData.putLong("dateTime", instance.startDate.getTime());
        instance.playerData.flush();

        uploadSave();
    }

    public static void unlockBulldozer() {
        instance.playerData.putBoolean("isBulldozerUnlocked", true);
        instance.playerData.putLong("dateTime", instance.startDate.getTime());
        instance.playerData.flush();

        uploadSave();
    }

    /**
     * The id is appended to the key: "" reads highScore, while "_" plus a mode reads that mode's
     * score. A missing key reads as 0.
     */
    public static int getHighScore(String id) {
        return instance.playerData.getInteger("highScore"+id, 0);
    }

    public static int getScoreSum() {
        return instance.playerData.getInteger("scoreSum", 0);
    }

    public static int getCurrentSavings() {
        return instance.playerData.getInteger("currentSavings", 0);
    }

    public static int getGamesPlayed(String id) {
        return instance.playerData.getInteger("gamesPlayed"+id, 0);
    }

    public static int getHighCombo() {
        return instance.playerData.getInteger("highCombo", 0);
    }

    public static int getHighMatch() {
        return instance.playerData.getInteger("highMatch", 0);
    }

    public static int getBombStorageCapacity() {
        return instance.playerData.getInteger("bombStorageCapacity", 0);
    }

    public static boolean isShelfUnlocked() {
        return instance.playerData.getBoolean("isShelfUnlocked", false);
    }

    public static boolean isBulldozerUnlocked() {
        return instance.playerData.getBoolean("isBulldozerUnlocked", false);
    }

    public static long getLastDateTime() {
        return instance.playerData.getLong("dateTime");
    }

    /**
     * On the first request with no stored id, a random UUID is created and stored, so later calls
     * return the same id until resetSave replaces it.
     */
    public static String getUniqueSave() {
        String str = instance.playerData.getString("uniqueSave", "");
        if(str.isEmpty()) {
            createUniqueSave();
            str = instance.playerData.getString("uniqueSave");
        }
        return str;
    }

    /**
     * The callback receives every score, but the stored value changes only when the new score is
     * strictly greater. An equal score neither writes nor uploads.
     */
    public static void recordHighScore(int score, String id) {
        Game.getInstance().callbacks.setHighScore(score, id);
        if(score > instance.playerData.getInteger("highScore"+id, 0)) {
            instance.playerData.putInteger("highScore"+id, score);
            instance.playerData.putLong("dateTime", instance.startDate.getTime());
            instance.playerData.flush();

            uploadSave();
        }
    }

    /**
     * Same strictly-greater rule as recordHighScore, starting from 0 when unset.
     */
    public static void recordHighCombo(int combo) {
        if(combo > instance.playerData.getInteger("highCombo", 0)) {
            instance.playerData.putInteger("highCombo", combo);
            instance.playerData.putLong("dateTime", instance.startDate.getTime());
            instance.playerData.flush();

            uploadSave();
        }
    }

    public static void recordHighMatch(int match) {
        if(match > instance.playerData.getInteger("highMatch", 0)) {
            instance.playerData.putInteger("highMatch", match);
            instance.playerData.putLong("dateTime", instance.startDate.getTime());
            instance.playerData.flush();

            uploadSave();
        }
    }

    /**
     * Counts from 0 when the key is absent and uploads after every call.
     */
    public static void incrementGamesPlayed(String id) {
        instance.playerData.putInteger("gamesPlayed"+id, getGamesPlayed(id) + 1);
        instance.playerData.putLong("dateTime", instance.startDate.getTime());
        instance.playerData.flush();

        uploadSave();
    }

    /**
     * Reads positions of the list that uploadSave builds. Entries 0 to 6 are integers, and 7 and 8
     * are flags where only 1 means true; an absent flag becomes false. Entries 9 to 14 are
     * restored only when at least 15 exist, and 15 and 16 only when 17 or more exist; with 15 or
     * 16 entries, the overtime keys keep their current values. The list must hold at least 7
     * entries. The dateTime comes from the caller, not startDate, and nothing is uploaded.
     */
    public static void restoreSave(String uniqueSave, ArrayList<Integer> list, long dateTime) {
        instance.playerData.putString("uniqueSave", uniqueSave);
        instance.playerData.putInteger("highScore", list.get(0).intValue());
        instance.playerData.putInteger("scoreSum", list.get(1).intValue());
        instance.playerData.putInteger("currentSavings", list.get(2).intValue());
        instance.playerData.putInteger("gamesPlayed", list.get(3).intValue());
        instance.playerData.putInteger("highCombo", list.get(4).intValue());
        instance.playerData.putInteger("highMatch", list.get(5).intValue());
        instance.playerData.putInteger("bombStorageCapacity", list.get(6).intValue());
        if(list.size() > 7) instance.playerData.putBoolean("isShelfUnlocked", list.get(7).intValue() == 1);
        else instance.playerData.putBoolean("isShelfUnlocked", false);
        if(list.size() > 8) instance.playerData.putBoolean("isBulldozerUnlocked", list.get(8).intValue() == 1);
        else instance.playerData.putBoolean("isBulldozerUnlocked", false);
        if(list.size() > 14) {
            instance.playerData.putInteger("gamesPlayed_"+GameMode.HARD_MODE, list.get(9).intValue());
            instance.playerData.putInteger("highScore_"+GameMode.HARD_MODE, list.get(10).intValue());

            instance.playerData.putInteger("gamesPlayed_"+GameMode.DOUBLE_TROUBLE, list.get(11).intValue());
            instance.playerData.putInteger("highScore_"+GameMode.DOUBLE_TROUBLE, list.get(12).intValue());

            instance.playerData.putInteger("gamesPlayed_"+GameMode.SPIN_MODE, list.get(13).intValue());
            instance.playerData.putInteger("highScore_"+GameMode.SPIN_MODE, list.get(14).intValue());

            if(list.size() > 16) {
                instance.playerData.putInteger("gamesPlayed_"+GameMode.OVERTIME_MODE, list.get(15).intValue());
                instance.playerData.putInteger("highScore_"+GameMode.OVERTIME_MODE, list.get(16).intValue());
            }
        }
        instance.playerData.putLong("dateTime", dateTime);
        instance.playerData.flush();
    }

    /**
     * Settings setters flush immediately and are not part of the uploaded save.
     */
    public static void setMusicOn(boolean isMusicOn) {
        instance.playerPrefs.putBoolean("isMusicOn", isMusicOn);
        instance.playerPrefs.flush();
    }

    public static void setSoundOn(boolean isSoundOn) {
        instance.playerPrefs.putBoolean("isSoundOn", isSoundOn);
        instance.playerPrefs.flush();
    }

    public static void setAutoSignIn(boolean autoSignIn) {
        instance.playerPrefs.putBoolean("autoSignIn", autoSignIn);
        instance.playerPrefs.flush();
    }

    public static void setStartTutorial(boolean startTutorial) {
        instance.playerPrefs.putBoolean("startTutorial", startTutorial);
        instance.playerPrefs.flush();
    }

    /**
     * Sound, music, auto sign-in and the start tutorial all default to true until set.
     */
    public static boolean isMusicOn() {
        return instance.playerPrefs.getBoolean("isMusicOn", true);
    }

    public static boolean isSoundOn() {
        return instance.playerPrefs.getBoolean("isSoundOn", true);
    }

    public static boolean isAutoSignIn() {
        return instance.playerPrefs.getBoolean("autoSignIn", true);
    }

    /*
        Returns the last time the player viewed the news.

        @return the time of the last news check, or -1 if the news was never checked
     */
    public static long getLastNewsCheck() {
        return instance.playerPrefs.getLong("lastNewsCheck", -1L);
    }

    public static boolean isStartTutorial() {
        return instance.playerPrefs.getBoolean("startTutorial", true);
    }

    /**
     * Stores the session start from startDate, not the moment of the call.
     */
    public static void setLastNewsCheck() {
        instance.playerPrefs.putLong("lastNewsCheck", instance.startDate.getTime());
        instance.playerPrefs.flush();
    }

    /**
     * Capacity levels 0 to 4 map to upgrade prices from 10000 to 60000. Any other level returns -1.
     */
    public static int getBombStorageUpgradePrice() {
        int price = -1;
        switch(getBombStorageCapacity()) {
            case 0:
                price = 10000;
                break;
            case 1:
                price = 15000;
                break;
            case 2:
                price = 25000;
                break;
            case 3:
                price = 40000;
                break;
            case 4:
                price = 60000;
                break;

        }
        return price;
    }

    public static String getSelectedTheme() {
        return instance.playerPrefs.getString("selectedTheme", "00-default");
    }

    public static void setSelectedTheme(String theme) {
        instance.playerPrefs.putString("selectedTheme", theme);
        instance.playerPrefs.flush();
    }

    /**
     * The order matters. playerData is cleared first, so uploadSave sends the default values. A
     * fresh unique id is then created, and settings in playerPrefs survive. Finally the mode
     * returns to BASIC and the game screen's saved games are cleared.
     */
    public static void resetSave() {
        instance.playerData.clear();
        instance.playerData.flush();

        UndoManager.clearSavedUndo();

        uploadSave();

        createUniqueSave();

        Game.getInstance().callbacks.setMode(GameMode.BASIC);
        Game.getInstance().gameScreen.clearAllSaves();
    }

    /**
     * Builds seventeen entries in the fixed order restoreSave expects: basic high score, score
     * sum, savings, basic games played, high combo, high match, bomb capacity, then the shelf and
     * bulldozer flags as 1 or 0. After these come games played and high score for hard, double
     * trouble, spin and overtime modes, in pairs.
     */
    public static void uploadSave() {
        ArrayList<Integer> save = new ArrayList<Integer>();
        save.add(getHighScore(""));
        save.add(getScoreSum());
        save.add(getCurrentSavings());
        save.add(getGamesPlayed(""));
        save.add(getHighCombo());
        save.add(getHighMatch());
        save.add(getBombStorageCapacity());
        if(isShelfUnlocked()) save.add(1);
        else save.add(0);
        if(isBulldozerUnlocked()) save.add(1);
        else save.add(0);
        save.add(getGamesPlayed("_"+GameMode.HARD_MODE));
        save.add(getHighScore("_"+GameMode.HARD_MODE));
        save.add(getGamesPlayed("_"+GameMode.DOUBLE_TROUBLE));
        save.add(getHighScore("_"+GameMode.DOUBLE_TROUBLE));
        save.add(getGamesPlayed("_"+GameMode.SPIN_MODE));
        save.add(getHighScore("_"+GameMode.SPIN_MODE));
        save.add(getGamesPlayed("_"+GameMode.OVERTIME_MODE));
        save.add(getHighScore("_"+GameMode.OVERTIME_MODE));

        // ArrayList.toString gives text such as "[1200, 5000, 300]". restoreSave takes a list
        // again, so whatever reads these bytes must turn the text back into integers in the same
        // order.
        String saveText = save.toString();

        Game.getInstance().callbacks.saveBytes(saveText. getBytes(Charset.forName("UTF-8")));
    }

    /**
     * Called from getUniqueSave when no id is stored and from resetSave. It stamps dateTime but
     * does not upload.
     */
    private static void createUniqueSave() {
        String id = UUID.randomUUID().toString();
        instance.playerData.putString("uniqueSave", id);
        instance.playerData.putLong("dateTime", instance.startDate.getTime());
        instance.playerData.flush();
    }
}

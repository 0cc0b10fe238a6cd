/*
 * Feeds SaveData.restoreSave lists of 17, 7, 9 and 15 values. Each restore sets only what its
 * length covers and keeps earlier values for the rest. The restore adopts the given save name and
 * time and leaves the cloud's save list unchanged.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrirel.board.SaveData;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class RestoreSaveTest extends PlayGamesSession {
    @Test
    public void shorterCloudSavesRestoreWhatTheyHoldAndLeaveTheRest() throws Exception {
        // Waiting for the local save to reach the cloud lets the background write finish, so the
        // final list comparison does not race it.
        String local = SaveData.getUniqueSave();
        waitFor("local save written", () -> cloudSaves().contains(local));

        // A full list (17 entries) sets everything.
        SaveData.restoreSave("full", list(100, 200, 300, 4, 5, 6, 1, 1, 1, 10, 11, 12, 13, 14, 15, 16, 17), 5L);
        assertEquals(100, SaveData.getHighScore(""));
        assertTrue(SaveData.isShelfUnlocked() && SaveData.isBulldozerUnlocked());
        assertEquals(15, SaveData.getHighScore("_SPIN_MODE"));
        assertEquals(17, SaveData.getHighScore("_OVERTIME_MODE"));

        // 7 entries: both unlocks off; no mode stats touched.
        SaveData.restoreSave("seven", list(1, 2, 3, 4, 5, 6, 0), 6L);
        assertEquals(1, SaveData.getHighScore(""));
        assertEquals(6, SaveData.getHighMatch());
        assertFalse(SaveData.isShelfUnlocked() || SaveData.isBulldozerUnlocked());
        assertEquals(10, SaveData.getGamesPlayed("_HARD_MODE"));

        // 9 entries: the two flags, 1 meaning on.
        SaveData.restoreSave("nine", list(1, 2, 3, 4, 5, 6, 0, 1, 0), 7L);
        assertTrue(SaveData.isShelfUnlocked());
        assertFalse(SaveData.isBulldozerUnlocked());

        // 15 entries: Hard, Double Trouble and Spin, but not Overtime.
        SaveData.restoreSave("fifteen", list(1, 2, 3, 4, 5, 6, 0, 0, 0, 20, 21, 22, 23, 24, 25), 8L);
        assertEquals(20, SaveData.getGamesPlayed("_HARD_MODE"));
        assertEquals(22, SaveData.getGamesPlayed("_DOUBLE_TROUBLE"));
        assertEquals(25, SaveData.getHighScore("_SPIN_MODE"));
        assertEquals(16, SaveData.getGamesPlayed("_OVERTIME_MODE"));
        assertEquals(17, SaveData.getHighScore("_OVERTIME_MODE"));

        // The restore keeps the cloud save's name and time, and writes nothing back.
        assertEquals("fifteen", SaveData.getUniqueSave());
        assertEquals(8L, SaveData.getLastDateTime());
        // Sleeping and advancing give any background upload time to run; the cloud must still hold
        // only the original local save.
        Thread.sleep(300);
        advance(500);
        assertEquals(Arrays.asList(local), cloudSaves());
    }

    private static ArrayList<Integer> list(Integer... values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}

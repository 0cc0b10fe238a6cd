/*
 * Checks which game modes are locked, based on the recorded records.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrirel.board.SaveData;
import org.junit.Test;

public class ModeLockTest extends PlayerSession {
    @Test
    public void doubleTroubleOpensAtACombo5AndSpinAtAMatch7WhileBasicAndOvertimeAreAlwaysOpen() {
        GameModeAdapter modes = (GameModeAdapter) launcher.gameModeSpinner.getAdapter();
        // Basic (0) and Overtime (4) are enabled before any record exists.
        assertTrue(modes.isEnabled(0));
        assertTrue(modes.isEnabled(4));
        SaveData.recordHighCombo(4);
        SaveData.recordHighMatch(6);
        // A combo of 4 and a match of 6 are each one short of their thresholds, so Double Trouble
        // and Spin stay locked.
        assertFalse(modes.isEnabled(2));
        assertFalse(modes.isEnabled(3));
        SaveData.recordHighCombo(5);
        assertTrue(modes.isEnabled(2));
        assertFalse("a combo does not open Spin", modes.isEnabled(3));
        SaveData.recordHighMatch(7);
        // A match of 7 opens Spin; each mode depends only on its own record.
        assertTrue(modes.isEnabled(3));
    }
}

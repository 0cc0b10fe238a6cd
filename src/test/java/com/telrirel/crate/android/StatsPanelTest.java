package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.telrirel.board.SaveData;
import org.junit.Test;

/**
 * Checks that menu button 1 opens the stats tab with records written straight into SaveData per
 * mode. "" is BASIC's suffix, and the "_split" views show "_DOUBLE_TROUBLE". Games played and high
 * scores are kept apart: a mode can have a score and no games, or the reverse. Closing the panel
 * restores the mode picker.
 */
public class StatsPanelTest extends MenuSession {
    @Test
    public void theMenusStatsButtonShowsThePlayersRecordsPerMode() {
        // Earlier games left these records.
        SaveData.incrementGamesPlayed("");
        SaveData.incrementGamesPlayed("");
        SaveData.recordHighScore(12345, "");
        SaveData.incrementGamesPlayed("_HARD_MODE");
        SaveData.recordHighScore(2500, "_HARD_MODE");
        // This is a score with no game played, so "0" games shows beside "$3,100".
        SaveData.recordHighScore(3100, "_DOUBLE_TROUBLE");
        SaveData.incrementGamesPlayed("_SPIN_MODE");
        SaveData.incrementGamesPlayed("_SPIN_MODE");
        SaveData.incrementGamesPlayed("_SPIN_MODE");
        // Overtime likewise shows "0" games with "$1,200,000".
        SaveData.recordHighScore(1200000, "_OVERTIME_MODE");
        SaveData.recordHighMatch(7);
        SaveData.recordHighCombo(5);
        SaveData.addSavings(30000);
        // Total earnings keep 30,000, while current savings show 30,000 − 4,500 = 25,500.
        SaveData.spendSavings(4500);

        touchMenuButton(1);
        assertEquals(View.VISIBLE, launcher.statsView.getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.statTabHolder).getVisibility());
        assertEquals(View.INVISIBLE, launcher.findViewById(R.id.shopTabHolder).getVisibility());
        // While the panel is open, subMenuOpen is true and the mode picker is hidden.
        assertTrue(game.subMenuOpen);
        assertEquals(View.INVISIBLE, launcher.modePickerView.getVisibility());
        assertEquals("2", text(R.id.gamesPlayedValue));
        assertEquals("$12,345", text(R.id.highScoreValue));
        assertEquals("1", text(R.id.gamesPlayedValue_hard));
        assertEquals("$2,500", text(R.id.highScoreValue_hard));
        assertEquals("0", text(R.id.gamesPlayedValue_split));
        assertEquals("$3,100", text(R.id.highScoreValue_split));
        assertEquals("3", text(R.id.gamesPlayedValue_spin));
        // Spin has games and no score, so it shows "$0".
        assertEquals("$0", text(R.id.highScoreValue_spin));
        assertEquals("0", text(R.id.gamesPlayedValue_overtime));
        assertEquals("$1,200,000", text(R.id.highScoreValue_overtime));
        assertEquals("7", text(R.id.largestMatchValue));
        assertEquals("5", text(R.id.longestComboValue));
        assertEquals("$30,000", text(R.id.totalEarningsValue));
        // No bomb permit was bought, so the capacity is "0".
        assertEquals("0", text(R.id.overnightBombsValue));
        assertEquals("$25,500", text(R.id.currentSavingsValue));

        click(R.id.closeStatsButton);
        assertEquals(View.INVISIBLE, launcher.statsView.getVisibility());
        assertFalse(game.subMenuOpen);
        assertEquals(View.VISIBLE, launcher.modePickerView.getVisibility());
    }
}

/*
 * Checks the mode picker: one row per mode title, and Hard's lock text showing until the high
 * score reaches 10,000. Selecting an enabled mode switches the game screen to that mode and its
 * generator.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.telrirel.GameWorld.GameMode;
import com.telrirel.board.SaveData;
import com.telrirel.level.HardModeGenerator;
import org.junit.Test;

public class ModePickerTest extends MenuSession {
    @Test
    public void aLockedModeShowsItsLockTextUntilItsRecordAndAPickSwitchesTheGame() {
        GameModeAdapter modes = (GameModeAdapter) launcher.gameModeSpinner.getAdapter();
        int[] titles = {R.string.mode_basic_title, R.string.mode_hard_title, R.string.mode_double_title,
                R.string.mode_spin_title, R.string.mode_overtime_title};
        // The adapter holds exactly the five modes, in title order.
        assertEquals(titles.length, modes.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(launcher.getString(titles[i]), row(modes, i, R.id.game_mode_firstLine));
        }

        // Hard stays locked, with its lock text, until the high score reaches 10,000.
        SaveData.recordHighScore(9999, "");
        assertFalse(modes.isEnabled(1));
        assertEquals(launcher.getString(R.string.mode_hard_locked), row(modes, 1, R.id.game_mode_secondLine));
        SaveData.recordHighScore(10000, "");
        assertTrue(modes.isEnabled(1));
        assertEquals(launcher.getString(R.string.mode_hard_description), row(modes, 1, R.id.game_mode_secondLine));

        launcher.gameModeSpinner.setSelection(1);
        advance(500);
        // The selection reaches the game screen once the wait has let it apply.
        assertEquals(GameMode.HARD_MODE, game.gameScreen.loadGameMode());
        assertTrue(field(game.gameScreen, "mode") instanceof HardModeGenerator);
    }

    private String row(GameModeAdapter modes, int position, int line) {
        // The drop-down row is built fresh with a null convertView, so the text read is what the
        // adapter binds for that position.
        TextView text = modes.getDropDownView(position, null, launcher.gameModeSpinner).findViewById(line);
        return text.getText().toString();
    }
}

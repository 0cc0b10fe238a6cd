/*
 * Checks that after the intro the game is in the menu with both screens built and the mode picker
 * showing five modes.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.telrirel.crate.GameState;
import org.junit.Test;

public class StartTest extends PlayerSession {
    @Test
    public void introLoadsTheAssetsAndEndsInTheMenuWithTheModePicker() {
        assertTrue(game.isMenu());
        assertTrue(game.menuScreen != null && game.gameScreen != null);
        assertEquals(View.VISIBLE, launcher.modePickerView.getVisibility());
        assertEquals(5, launcher.gameModeSpinner.getAdapter().getCount());
    }
}

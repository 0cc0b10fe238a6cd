/*
 * Checks Back in each state: in a pause it resumes play, in a game it returns to the menu screen
 * without finishing, with settings open it only closes them, and at game over it goes to the menu
 * without counting the score or the bomb again; in the menu it finishes the activity.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.telrirel.board.SaveData;
import org.junit.Test;

public class BackKeyTest extends BoardSession {
    @Test
    public void backLeavesPauseForPlayAndTheGameAPanelAndGameOverForTheMenu() {
        play();
        // Pause through the options panel (GameWorldScreen's optionsButton at 870, bottomY; the
        // panel's pause button 160 in from exitButton's x - 40, bottomY + 110).
        float bottomY = game.height - 1133 - 90;
        touch(915, bottomY + 45);
        advance(300); // the panel fades in
        touch(915, bottomY + 110 + 85);
        assertTrue(game.isPaused());
        back();
        assertTrue(game.isRunning());
        back();
        assertTrue(game.isMenu());
        // Checks the screen actually shown, not just the state flag, so a menu state left on the
        // game screen fails here.
        assertSame(game.menuScreen, field(game, "currentScreen"));
        assertFalse("Back in a game keeps the app open", launcher.isFinishing());

        click(R.id.settingsButton);
        assertEquals(View.VISIBLE, launcher.settingsView.getVisibility());
        back();
        // The settings view is hidden with INVISIBLE rather than GONE, and the sub-menu flag must
        // be cleared as well.
        assertEquals(View.INVISIBLE, launcher.settingsView.getVisibility());
        assertFalse(game.isSubMenuOpen());
        assertTrue(game.isMenu());

        // A game over with 2,010 points and a bomb: Back counts neither a second time.
        play();
        matchFrom(1990, 0);
        fillBoard();
        assertTrue(game.isGameOver());
        // The match adds 20 to the 1990 set by matchFrom, giving 2010.
        assertEquals(2010, SaveData.getCurrentSavings());
        assertEquals(1, saves().getInt("storedBombs", 0));
        back();
        assertTrue(game.isMenu());
        assertSame(game.menuScreen, field(game, "currentScreen"));
        // The same 2010 and single bomb after Back show that leaving game over does not add the
        // result a second time.
        assertEquals(2010, SaveData.getCurrentSavings());
        assertEquals(1, saves().getInt("storedBombs", 0));
        back();
        assertTrue("Back in the menu leaves the app", launcher.isFinishing());
    }
}

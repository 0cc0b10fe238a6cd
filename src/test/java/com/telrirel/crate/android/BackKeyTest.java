package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;

public class BackKeyTest extends MenuSession {
    @Test
    public void backLeavesPauseForPlayAndTheGameAPanelAndGameOverForTheMenu() {
        play();
        // Pause through the options panel (GameWorldScreen's playButton at 870, bottomY; the
        // panel's pause button 160 in from fireButton's x - 40, bottomY + 110).
        float bottomY = game.height - 1133 - 90;
        touch(915, bottomY + 45);
        advance(300); // the panel fades in
        touch(915, bottomY + 110 + 85);
        assertTrue(game.isPaused());
        back();
        assertTrue(game.isRunning());
        back();
        assertTrue(game.isMenu());
        assertSame(game.menuScreen, field(game, "currentScreen"));

        click(R.id.settingsButton);
        assertEquals(View.VISIBLE, launcher.settingsView.getVisibility());
        back();
        assertEquals(View.INVISIBLE, launcher.settingsView.getVisibility());
        assertFalse(game.isSubMenuOpen());
        assertTrue(game.isMenu());

        play();
        touch(734, game.height - 1287); // the tutorial's Skip (623, height - 1325, 222 x 75)
        assertTrue(game.isGameOver());
        back();
        assertTrue(game.isMenu());
        assertSame(game.menuScreen, field(game, "currentScreen"));
        back();
        assertTrue("Back in the menu leaves the app", launcher.isFinishing());
    }

    /** The menu's Play on the game view, and the slide. */
    private void play() {
        touchMenuButton(0);
        advance(1500);
    }
}

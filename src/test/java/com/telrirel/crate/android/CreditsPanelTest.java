/*
 * Checks that menu button 2 shows the credits panel fully opaque over the menu and the close
 * button hides it again.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;

public class CreditsPanelTest extends MenuSession {
    @Test
    public void theMenusCreditsButtonShowsTheCreditsOverTheMenuUntilClosed() {
        touchMenuButton(2);
        assertEquals(View.VISIBLE, launcher.creditsView.getVisibility());
        assertEquals(1f, launcher.creditsView.getAlpha(), 0.01f);
        assertTrue(game.subMenuOpen);
        // While the panel is open the game view is disabled, so touches cannot reach the menu
        // under it.
        assertFalse(launcher.gameView.isEnabled());
        assertTrue(game.isMenu());

        click(R.id.closeCreditsButton);
        assertEquals(View.INVISIBLE, launcher.creditsView.getVisibility());
        // Closing clears the sub-menu flag and enables the game view again.
        assertFalse(game.subMenuOpen);
        assertTrue(launcher.gameView.isEnabled());
    }
}

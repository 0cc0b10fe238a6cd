/*
 * Opens settings from the menu and uses its controls in turn: the tutorial checkbox, the theme
 * spinner, the progress reset behind a confirmation dialog, sign-out, then close. After each step
 * it checks the saved settings and the game's state.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import com.telrirel.board.SaveData;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsPanelTest extends MenuSession {
    @Test
    public void theSettingsPanelSetsTheTutorialAndThemeResetsProgressAfterConfirmingAndSignsOut() {
        // Savings and an unlocked shelf are set first, so the reset has something to clear.
        SaveData.addSavings(8000);
        SaveData.unlockShelf();
        touchMenuButton("primaryToggleButton");
        assertEquals(View.VISIBLE, launcher.settingsView.getVisibility());
        assertTrue(game.subMenuOpen);

        // The first game started the tutorial and turned the setting off; the player turns it on.
        assertFalse(launcher.tutorialCheckBox.isChecked());
        click(R.id.tutorialCheckBox);
        assertTrue(SaveData.isStartTutorial());

        // The atlas before the theme change; a different object afterwards shows that the tiles
        // were reloaded.
        Object tiles = game.tileAtlas;
        Spinner themes = launcher.findViewById(R.id.themeSpinner);
        // The short advance lets the selection take effect before the saved theme is read.
        themes.setSelection(1);
        advance(100);
        assertEquals("01-dark", SaveData.getSelectedTheme());
        assertNotSame(tiles, game.tileAtlas);

        click(R.id.resetButton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Savings are still 8000 while the dialog is open, so nothing is cleared before
        // confirming.
        assertEquals(8000, SaveData.getCurrentSavings());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);
        assertEquals(0, SaveData.getCurrentSavings());
        assertFalse(SaveData.isShelfUnlocked());
        assertEquals(launcher.getString(R.string.settings_reset_complete), ShadowToast.getTextOfLatestToast());

        // start() waited for the sign-in lockout to end, so the player is signed in here.
        assertTrue(launcher.gameHelper.isSignedIn());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.signOutButton).getVisibility());
        click(R.id.signOutButton);
        assertFalse(launcher.gameHelper.isSignedIn());
        // Signing out also turns off auto sign-in, so the next start would ask to sign in.
        assertFalse(SaveData.isAutoSignIn());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.signInButton).getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.signOutButton).getVisibility());

        click(R.id.closeSettingsButton);
        assertEquals(View.INVISIBLE, launcher.settingsView.getVisibility());
        assertFalse(game.subMenuOpen);
    }
}

/*
 * Checks that a theme chosen in an earlier run is restored at startup and that declining the reset
 * dialog keeps the player's savings. start() writes the theme into the "playerPrefs" preferences
 * before the session is built. The test then expects the theme spinner, the first tile atlas
 * texture's path and SaveData to all agree on "01-dark".
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Spinner;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.telrirel.board.SaveData;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsRulesTest extends MenuSession {
    /** The player picked the night shift theme in an earlier run. */
    @Override
    protected void start() {
        // commit() writes synchronously, so the theme is stored before super.start() brings up the
        // launcher that reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("playerPrefs", Context.MODE_PRIVATE)
                .edit().putString("selectedTheme", "01-dark").commit();
        super.start();
    }

    @Test
    public void theSavedThemeComesBackAtStartAndCancellingTheResetKeepsTheProgress() {
        Spinner themes = launcher.findViewById(R.id.themeSpinner);
        assertEquals(1, themes.getSelectedItemPosition());
        FileTextureData tiles = (FileTextureData) game.tileAtlas.getTextures().first().getTextureData();
        // The atlas must load from the theme's own folder, so the path prefix proves the theme
        // reached the game's graphics as well as the spinner.
        assertTrue(tiles.getFileHandle().path().startsWith("themes/01-dark/"));
        assertEquals("01-dark", SaveData.getSelectedTheme());

        SaveData.addSavings(8000);
        touchMenuButton("primaryToggleButton");
        click(R.id.resetButton);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is the cancel choice, so the 8000 added just before must survive.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        advance(100);
        assertEquals(8000, SaveData.getCurrentSavings());
    }
}

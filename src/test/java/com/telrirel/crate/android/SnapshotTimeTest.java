/*
 * Checks the cloud save's time and when the save is written. The device's save must reach the
 * cloud with SaveData's last date-time as its progress value. A change made while signed out must
 * leave the cloud data unchanged. Signing back in finds the device's own save, with the same name
 * and time, so no save picker opens.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import com.google.android.gms.games.Games;
import com.telrirel.board.SaveData;
import org.junit.Test;

public class SnapshotTimeTest extends PlayGamesSession {
    @Test
    public void theSaveTimeMakesTheRoundTripAndSignedOutChangesAreNotWritten() throws Exception {
        String local = SaveData.getUniqueSave();
        // waitFor polls until the local save's name appears among the cloud saves.
        waitFor("local save written", () -> cloudSaves().contains(local));
        assertEquals(SaveData.getLastDateTime(), Games.Snapshots.getProgressValue(client(), local));
        // The cloud contents are kept so the later check can tell whether anything was rewritten.
        String written = cloudData(local);

        // Signed out, a change (a game of Overtime started) stays on the device.
        click(R.id.settingsButton);
        click(R.id.signOutButton);
        click(R.id.closeSettingsButton);
        // Position 4 is Overtime, as the "_OVERTIME_MODE" games-played count confirms.
        launcher.gameModeSpinner.setSelection(4);
        advance(500);
        click(R.id.playButton);
        advance(1500);
        assertEquals(1, SaveData.getGamesPlayed("_OVERTIME_MODE"));
        // Real time passes and frames are advanced so any pending write could run. Unchanged cloud
        // data then shows nothing was written.
        Thread.sleep(300);
        advance(500);
        assertEquals(written, cloudData(local));
        back();

        // Signing in again reads back this device's own save (same name and time): no picker.
        click(R.id.settingsButton);
        click(R.id.signInButton);
        // The save is read once the loading indicator is no longer visible.
        waitFor("cloud save read", () -> launcher.loadingIndicator.getVisibility() != View.VISIBLE);
        advance(500);
        assertEquals(View.INVISIBLE, launcher.savePickerView.getVisibility());
        assertFalse(game.overlayOpen);
    }
}

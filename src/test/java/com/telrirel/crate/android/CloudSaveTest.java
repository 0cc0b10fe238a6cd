package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.telrirel.board.SaveData;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class CloudSaveTest extends PlayGamesSession {
    @Test
    public void progressIsSavedToTheCloudAndTheSavePickerOffersTheCloudOrTheLocalSave() throws Exception {
        // Signed in at start with no cloud save: this device's save is written.
        String local = SaveData.getUniqueSave();
        waitFor("local save written", () -> cloudSaves().contains(local));

        // A change (a game of Overtime started) is written too.
        launcher.gameModeSpinner.setSelection(4);
        advance(500);
        click(R.id.playButton);
        waitFor("games played written", () -> cloudData(local).equals(
                "[0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0]"));
        back();

        // Another device saved: at sign-in the picker offers its save; continue restores it.
        writeCloudSave("other-device", "[12000, 499999, 700, 9, 4, 7, 2, 1, 0, 3, 3100, 0, 0, 0, 0]", 1234L);
        signOutAndIn();
        waitFor("save picker shown", () -> launcher.savePickerView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, launcher.settingsView.getVisibility());
        assertEquals("Cloud save: high score $12,000, 9 games played",
                ((TextView) launcher.findViewById(R.id.cloudSaveText)).getText().toString());
        click(R.id.cloudSaveButton);
        assertEquals(View.INVISIBLE, launcher.savePickerView.getVisibility());
        assertEquals(View.VISIBLE, launcher.settingsView.getVisibility());
        assertEquals("other-device", SaveData.getUniqueSave());
        assertEquals(1234L, SaveData.getLastDateTime());
        assertEquals(12000, SaveData.getHighScore(""));
        assertEquals(3100, SaveData.getHighScore("_HARD_MODE"));
        assertEquals(1, SaveData.getGamesPlayed("_OVERTIME_MODE"));
        assertTrue(SaveData.isShelfUnlocked());
        assertTrue(game.gameScreen.shelfEnabled);
        // Its stats earn Efficiency (largest match 7), not Chain Reaction (combo 4) or Big Earner.
        Set<String> unlocked = Games.Achievements.getUnlocked(client());
        assertEquals(Set.of(launcher.getString(R.string.achievement_efficiency)), unlocked);
        assertEquals(12000, Games.Leaderboards.getScore(client(), launcher.getString(R.string.leaderboard_basic)));

        // Yet another device saved; this time the player keeps this device's save.
        writeCloudSave("third-device", "[50, 50, 50, 1, 0, 3, 0]", 99L);
        signOutAndIn();
        waitFor("save picker shown", () -> launcher.savePickerView.getVisibility() == View.VISIBLE);
        click(R.id.localSaveButton);
        assertEquals(View.INVISIBLE, launcher.savePickerView.getVisibility());
        assertEquals(12000, SaveData.getHighScore(""));
        waitFor("cloud save deleted", () -> !cloudSaves().contains("third-device"));
        waitFor("local save written", () -> cloudData("other-device").startsWith("[12000, 499999, 700, 9, "));

        // Signed out, the app closed with Back and opened again in the same process, signed in
        // from the prompt: a reset goes to this launcher's mode picker and cloud save.
        click(R.id.signOutButton);
        back();
        back();
        new Instrumentation().callActivityOnPause(launcher);
        start();
        click(R.id.promptSignInButton);
        launcher.gameModeSpinner.setSelection(4);
        advance(500);
        click(R.id.settingsButton);
        click(R.id.resetButton);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(500);
        assertEquals(0, launcher.gameModeSpinner.getSelectedItemPosition());
        waitFor("reset written", () -> cloudSaves().contains(SaveData.getUniqueSave()));
    }

    private void signOutAndIn() {
        if (launcher.settingsView.getVisibility() != View.VISIBLE) {
            click(R.id.settingsButton);
        }
        click(R.id.signOutButton);
        assertFalse(launcher.gameHelper.isSignedIn());
        click(R.id.signInButton);
    }

    /** Commits a cloud save through the stand-in, as another device of the player would. */
    private void writeCloudSave(String name, String stats, long time) {
        GoogleApiClient device = client();
        device.connect();
        Snapshot snapshot = Games.Snapshots.open(device, name, true).await().getSnapshot();
        snapshot.getSnapshotContents().writeBytes(stats.getBytes(StandardCharsets.UTF_8));
        Games.Snapshots.commitAndClose(device, snapshot, new SnapshotMetadataChange.Builder().fromMetadata(snapshot.getMetadata()).setProgressValue(time).build());
    }
}

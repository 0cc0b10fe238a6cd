package com.google.savedgames;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

/**
 * The launcher's Play Games helper: signs the player in and out, reads, writes and deletes the
 * cloud save through the snapshot tasks, and submits scores and unlocks achievements. The tasks
 * run one after another in the order they are started.
 */
public class SnapshotManager {
    final GoogleApiClient apiClient;
    final SnapshotCallback callback;

    public SnapshotManager(Activity activity, SnapshotCallback callback) {
        this.apiClient = new GoogleApiClient(activity);
        this.callback = callback;
    }

    /** Signs the player in; true when signed in. */
    public boolean signIn() {
        apiClient.connect();
        return apiClient.isConnected();
    }

    public boolean isSignedIn() {
        return apiClient.isConnected();
    }

    public void signOut() {
        apiClient.disconnect();
    }

    /** The signed-in player's picture URL, or null. */
    public String getAvatarUrl() {
        Player player = Games.Players.getCurrentPlayer(apiClient);
        return player == null ? null : player.getIconImageUrl();
    }

    /** Loads the cloud save; the result reaches callback.onSnapshotRead on the UI thread. */
    public void refreshGames() {
        new ReadSnapshotTask(this).execute();
    }

    /**
     * The player keeps this device's save over the cloud save saveName: the cloud save is deleted,
     * and the caller uploads the local save right after, which runs after the delete.
     */
    public void deleteSnapshot(String saveName) {
        new DeleteSnapshotTask(this, saveName).execute();
    }

    public void saveSnapshot(String name, long time, byte[] data) {
        new WriteSnapshotTask(this, name, data, time).execute();
    }

    public void submitScore(String leaderboardId, int score) {
        Games.Leaderboards.submitScore(apiClient, leaderboardId, score);
    }

    public void unlockAchievement(String achievementId) {
        Games.Achievements.unlock(apiClient, achievementId);
    }

    /** The Play Games leaderboards screen, or null when signed out. */
    public Intent getLeaderboardsIntent() {
        return Games.Leaderboards.getAllLeaderboardsIntent(apiClient);
    }

    /** The Play Games achievements screen, or null when signed out. */
    public Intent getAchievementsIntent() {
        return Games.Achievements.getAchievementsIntent(apiClient);
    }
}

// Stands in for Play Games Services' Leaderboards (not served): keeps the player's best score per
// leaderboard id in the client's local store, and gives the Intent of its leaderboards screen.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;

public class Leaderboards {
    /** Keeps the score if it beats the best one; a signed-out player submits nothing. */
    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        if (client.isConnected() && score > getScore(client, leaderboardId)) {
            client.store().edit().putLong("score." + leaderboardId, score).apply();
        }
    }

    /** The best score submitted to the leaderboard, or -1 when none was. */
    public long getScore(GoogleApiClient client, String leaderboardId) {
        return client.store().getLong("score." + leaderboardId, -1);
    }

    /** The Intent of the screen that lists every leaderboard; a signed-out player gets none (null). */
    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return client.isConnected() ? new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS") : null;
    }
}

// Stands in for Play Games Services' Achievements (not served): keeps the set of unlocked
// achievement ids in the client's local store, and gives the Intent of its achievements screen.
package com.google.android.gms.games.achievement;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Achievements {
    /** Unlocks the achievement; a signed-out player unlocks nothing. */
    public void unlock(GoogleApiClient client, String achievementId) {
        if (client.isConnected()) {
            Set<String> unlocked = new HashSet<>(getUnlocked(client));
            unlocked.add(achievementId);
            client.store().edit().putStringSet("achievements", unlocked).apply();
        }
    }

    /** The unlocked achievement ids (read-only). */
    public Set<String> getUnlocked(GoogleApiClient client) {
        return client.store().getStringSet("achievements", Collections.emptySet());
    }

    /** The Intent of the achievements screen; a signed-out player gets none (null). */
    public Intent getAchievementsIntent(GoogleApiClient client) {
        return client.isConnected() ? new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS") : null;
    }
}

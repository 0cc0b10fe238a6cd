// Stands in for Play Games Services' Achievements (not served): keeps the set of unlocked
// achievement ids in the client's local store.
package com.google.android.gms.games.achievement;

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
}

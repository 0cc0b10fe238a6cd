// Stands in for Play Games Services' Players (not served): who is signed in.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
    /** The signed-in player, or null when signed out. */
    public Player getCurrentPlayer(GoogleApiClient client) {
        return client.isConnected() ? new Player() : null;
    }
}

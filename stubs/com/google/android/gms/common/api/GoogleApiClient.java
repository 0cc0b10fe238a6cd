// Stands in for Google Play Services' GoogleApiClient (not served): the connection to Play Games.
// It signs the player in at once; the player's Play Games data lives in a local store.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.SharedPreferences;

public class GoogleApiClient {
    private final Context context;
    private boolean connected;

    public GoogleApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Signs the player in, at once. */
    public void connect() {
        connected = true;
    }

    /** Signs the player out. */
    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The local store that stands in for the player's data on the Play Games servers. */
    public SharedPreferences store() {
        return context.getSharedPreferences("play_games", Context.MODE_PRIVATE);
    }
}

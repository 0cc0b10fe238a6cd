// Stands in for Play Games Services' Player (not served): the one stand-in player. Its picture is
// at the URL of the setting crate.avatar.url (unset: no picture).
package com.google.android.gms.games;

public class Player {
    public String getDisplayName() {
        return "Player";
    }

    public String getIconImageUrl() {
        return System.getProperty("crate.avatar.url");
    }
}

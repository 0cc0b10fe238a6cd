package com.telrirel.crate.android;

import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/**
 * A player session that also reads the Play Games stand-in's state (its own getters) and waits
 * for the app's background tasks (avatar download, snapshot reads and writes).
 */
abstract class PlayGamesSession extends PlayerSession {
    /** A client on the stand-in's store, to read what the app left there. */
    protected GoogleApiClient client() {
        return new GoogleApiClient(RuntimeEnvironment.getApplication());
    }

    protected List<String> cloudSaves() {
        return Games.Snapshots.getNames(client());
    }

    protected String cloudData(String name) {
        return new String(Games.Snapshots.getData(client(), name), StandardCharsets.UTF_8);
    }

    /** Runs the game until the condition holds (the tasks run on other threads), at most ~10 s. */
    protected void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            advance(16);
        }
        assertTrue(what, condition.getAsBoolean());
    }
}

/*
 * Plays one game to a full board and checks the game over screen: its stat lines and its three
 * full bars. It then checks the saved score, the share button's chooser intent, and the up button,
 * which starts a fresh game and counts it as played. A second game, ended with the down button,
 * goes to the menu, adds its score to the savings and leaves the high score alone.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.telrirel.GameWorld.GameStats;
import com.telrirel.board.Pair;
import com.telrirel.board.SaveData;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class GameOverTest extends BoardSession {
    @Test
    public void theFullBoardShowsTheRunSharesTheScoreRecordsItAndLeadsToANewGameOrTheMenu() {
        play();
        // Starting at 5000, the single 20-point match gives 5020.
        matchFrom(5000, 0);
        fillBoard();

        assertTrue(game.isGameOver());
        Object hud = field(game.gameScreen, "hud");
        List<String> lines = new ArrayList<String>();
        // Each stat line is a pair whose first element is the text shown.
        for (Object line : (List<?>) field(hud, "statLines")) {
            lines.add(((Pair<?, ?>) line).getFirst().toString());
        }
        assertEquals(Arrays.asList("Game Over!", "Total Crates: 38", "Matches Made: 1", "Crates Destroyed: 0",
                "Biggest Match: 3", "Longest Combo: 1"), lines);
        Object bars = field(hud, "chooser");
        int full = 0;
        for (Object bar : (Object[]) field(bars, "bars")) {
            // A bar counts as full only when its texture is the very same object as the chooser's
            // full texture.
            if (field(bar, "texture") == field(bars, "fullTexture")) full++;
        }
        assertEquals(3, full);
        assertEquals(5020, SaveData.getCurrentSavings());
        assertEquals(5020, SaveData.getHighScore(""));

        touchHud("shareButton");
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is just the score, formatted with the default locale's number format.
        assertEquals(NumberFormat.getInstance().format(5020), send.getStringExtra(Intent.EXTRA_TEXT));

        int played = SaveData.getGamesPlayed("");
        touchHud("upButton");
        assertTrue(game.isRunning());
        assertEquals(0, GameStats.getScore());
        for (int column = 0; column < 6; column++) {
            assertEquals(0, board().getColumnSize(column));
        }
        // Starting a new game from the game over screen counts one more game played.
        assertEquals(played + 1, SaveData.getGamesPlayed(""));

        // Setting the score to 1000 before filling the board makes this game's result easy to
        // trace.
        GameStats.setScore(1000);
        fillBoard();
        touchHud("downButton");
        assertTrue(game.isMenu());
        // The savings add up across games: 5020 + 1000 = 6020. The high score stays 5020 because
        // 1000 is lower.
        assertEquals(6020, SaveData.getCurrentSavings());
        assertEquals(5020, SaveData.getHighScore(""));
    }
}

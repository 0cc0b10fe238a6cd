/*
 * Plays the mode at picker position 4 to check two rules: a pipe crate dropped during the intro
 * leaves the crate total unchanged, and a column breaker adds time by what it crushes.
 */
package com.telrirel.crate.android;

import static com.telrirel.board.TileType.BLOCK;
import static com.telrirel.board.TileType.COL_BREAK;
import static com.telrirel.board.TileType.TIER_1;
import static com.telrirel.board.TileType.TIER_2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import com.telrirel.GameWorld.GameStats;
import org.junit.Test;

public class OvertimeRulesTest extends ModeSession {
    @Test
    public void noCrateIsTakenDuringTheIntroAndCrushesAddTime() {
        // Repeats ModeSession.play(4) without its trailing one-second advance, so the poll below
        // can catch introActive turning true.
        launcher.gameModeSpinner.setSelection(4);
        advance(500);
        play();
        // During the intro the pipe crate stays put.
        for (int wait = 0; wait < 200 && !(boolean) field(mode(), "introActive"); wait++) {
            advance(16);
        }
        advance(1000);
        assertTrue((boolean) field(mode(), "introActive"));
        // An unchanged total after the drop shows that no crate was taken.
        int totalCrates = GameStats.getTotalCrates();
        dropPipeCrate(TIER_1, 0);
        assertEquals(totalCrates, GameStats.getTotalCrates());
        // Lets the intro run out before the board is emptied for the timing checks.
        advance(2000);
        clearBoard();

        // A column breaker crushing a block adds 1 s, crushing another crate 0.5 s.
        stack(0, BLOCK);
        stack(1, TIER_2);
        // Timer and clock are read together, so the expected value is the old timer, minus the
        // seconds since the read, plus the bonus, within 0.05 s.
        float timer = timer();
        long clock = SystemClock.uptimeMillis();
        dropPipeCrate(COL_BREAK, 0);
        assertEquals(TIER_1, at(0, 0));
        assertEquals(timer - seconds(clock) + 1, timer(), 0.05f);

        timer = timer();
        clock = SystemClock.uptimeMillis();
        dropPipeCrate(COL_BREAK, 1);
        assertEquals(TIER_1, at(1, 0));
        assertEquals(timer - seconds(clock) + 0.5f, timer(), 0.05f);
    }

    private float timer() {
        return (float) field(mode(), "timer");
    }

    /**
     * Robolectric's idling moves SystemClock, so this follows advance(): 1,000 ms of advance gives
     * 1.0.
     */
    private static float seconds(long since) {
        return (SystemClock.uptimeMillis() - since) / 1000f;
    }
}

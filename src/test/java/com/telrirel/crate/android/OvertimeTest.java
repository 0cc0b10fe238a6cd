package com.telrirel.crate.android;

import static com.telrirel.board.TileType.TIER_1;
import static com.telrirel.board.TileType.TIER_2;
import static com.telrirel.board.TileType.TIER_3;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import com.telrirel.GameWorld.GameMode;
import com.telrirel.GameWorld.GameStats;
import org.junit.Test;

public class OvertimeTest extends ModeSession {
    @Test
    public void theTimerRunsGainsTimeFromCombosAndBombsAndEndsTheGame() {
        play(4);
        assertEquals(GameMode.OVERTIME_MODE, game.gameScreen.loadGameMode());
        advance(5000);

        // After the intro the timer counts down with the clock.
        float timer = timer();
        long clock = SystemClock.uptimeMillis();
        advance(1000);
        assertEquals(timer - seconds(clock), timer(), 0.05f);

        // A two-step combo: three tier 1 crates make a tier 2 that makes three tier 2 crates. Each
        // clear adds (size - 1) x its tier's weight (1 s for tier 1, 2 s for tier 2), the combo 2².
        clearBoard();
        stack(0, TIER_2, TIER_1, TIER_1);
        stack(1, TIER_2);
        timer = timer();
        clock = SystemClock.uptimeMillis();
        dropPipeCrate(TIER_1, 0);
        assertEquals(TIER_3, at(0, 0));
        assertEquals(timer - seconds(clock) + 1 + 2 + 4, timer(), 0.05f);

        // Passing 2,000 points earns a bomb, which adds 5 s (besides 1 s for the clear, 1 s for the combo).
        clearBoard();
        stack(0, TIER_1, TIER_1);
        GameStats.setScore(1990);
        timer = timer();
        clock = SystemClock.uptimeMillis();
        dropPipeCrate(TIER_1, 0);
        assertEquals(1, game.gameScreen.getBombCount());
        assertEquals(timer - seconds(clock) + 1 + 1 + 5, timer(), 0.05f);

        // The game goes on until the time runs out, then the end banner leads to game over.
        advance((long) (timer() * 1000) - 500);
        assertFalse(game.isGameOver());
        advance(3000);
        assertTrue(game.isGameOver());
    }

    private float timer() {
        return (float) field(mode(), "timer");
    }

    private static float seconds(long since) {
        return (SystemClock.uptimeMillis() - since) / 1000f;
    }
}

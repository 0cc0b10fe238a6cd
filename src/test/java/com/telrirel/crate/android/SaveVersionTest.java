/*
 * Plays a game with a crate in column 3 and score 700, then stores 1 as the save-state version. It
 * restarts and checks that the game is discarded and the stored version reads 2.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;

import com.telrirel.GameWorld.GameStats;
import com.telrirel.board.TileType;
import org.junit.Test;

public class SaveVersionTest extends BoardSession {
    @Test
    public void aSaveOfAnotherVersionIsIgnoredAndANewGameStarts() {
        play();
        GameStats.setScore(700);
        dropPipeCrate(TileType.TIER_2, 3);
        assertEquals(1, board().getColumnSize(3));
        back();
        saves().edit().putInt("saveStateVersion", 1).commit();

        restart();
        play();
        assertEquals(0, board().getColumnSize(3));
        assertEquals(0, GameStats.getScore());
        // Reading with default 0 makes a missing key fail rather than match.
        assertEquals(2, saves().getInt("saveStateVersion", 0));
    }
}

package com.telrirel.crate.android;

import static com.telrirel.board.TileType.BLOCK;
import static com.telrirel.board.TileType.TIER_1;
import static com.telrirel.board.TileType.TIER_2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telrirel.GameWorld.GameMode;
import com.telrirel.board.SaveData;
import com.telrirel.board.TileType;
import com.telrirel.level.Direction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class SpinModeTest extends ModeSession {
    @Test
    public void afterTenCratesTheBoardTurnsAndTheCratesFallAgain() {
        SaveData.recordHighMatch(7);
        assertTrue(((GameModeAdapter) launcher.gameModeSpinner.getAdapter()).isEnabled(3));
        play(3);
        assertEquals(GameMode.SPIN_MODE, game.gameScreen.loadGameMode());

        // Ten crates that never make a match: columns (A = tier 1, B = block, C = tier 2, bottom up)
        // ABC, BB, C, BAB, C.
        int[] columns = {0, 0, 0, 1, 1, 2, 3, 3, 3, 4};
        TileType[] types = {TIER_1, BLOCK, TIER_2, BLOCK, BLOCK, TIER_2, BLOCK, TIER_1, BLOCK, TIER_2};
        for (int i = 0; i < 9; i++) {
            dropPipeCrate(types[i], columns[i]);
        }
        assertEquals(Arrays.asList(TIER_1, BLOCK, TIER_2), column(0));
        ReflectionHelpers.setField(mode(), "direction", Direction.LEFT);
        dropPipeCrate(types[9], columns[9]);
        advance(5000);

        // Turned left: the bottom row is now the right column, the rows above it the columns before.
        for (int col = 0; col < 3; col++) {
            assertEquals(0, board().getColumnSize(col));
        }
        assertEquals(Arrays.asList(TIER_2, BLOCK), column(3));
        assertEquals(Arrays.asList(BLOCK, BLOCK, TIER_1), column(4));
        assertEquals(Arrays.asList(TIER_1, BLOCK, TIER_2, BLOCK, TIER_2), column(5));
        // The badge counts ten crates again, the one dealt after the turn included.
        assertEquals("10", ReflectionHelpers.getField(mode(), "countdownText"));
    }

    private List<TileType> column(int col) {
        List<TileType> types = new ArrayList<>();
        for (int row = 0; row < board().getColumnSize(col); row++) {
            types.add(at(col, row));
        }
        return types;
    }
}

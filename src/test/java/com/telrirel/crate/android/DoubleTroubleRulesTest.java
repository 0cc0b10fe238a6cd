package com.telrirel.crate.android;

import static com.telrirel.board.TileType.MATCHER;
import static com.telrirel.board.TileType.TIER_B1;
import static com.telrirel.board.TileType.TIER_B2;
import static com.telrirel.board.TileType.TIER_B4;
import static com.telrirel.board.TileType.TIER_B5;
import static org.junit.Assert.assertEquals;

import com.telrirel.GameWorld.GameStats;
import com.telrirel.board.SaveData;
import org.junit.Test;

public class DoubleTroubleRulesTest extends ModeSession {
    @Test
    public void bCratesClimbToTheTopTierAndClearAndTheWildCrateJoinsThem() {
        SaveData.recordHighCombo(5);
        play(2);

        // Three B4 make a B5, which falls beside two B5: the three clear away (combo 2).
        clearBoard();
        stack(0, TIER_B5, TIER_B5);
        stack(1, TIER_B4, TIER_B4);
        int score = GameStats.getScore();
        dropPipeCrate(TIER_B4, 1);
        assertEquals(0, board().getGrid().getCounts()[0]);
        assertEquals(score + 160 + (int) (350 * 1.25), GameStats.getScore());

        // The wild crate on two B1 makes the three a B2.
        stack(0, TIER_B1, TIER_B1);
        dropPipeCrate(MATCHER, 0);
        assertEquals(1, board().getColumnSize(0));
        assertEquals(TIER_B2, at(0, 0));
    }
}

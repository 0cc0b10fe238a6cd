package com.telrirel.crate.android;

import static com.telrirel.board.TileType.TIER_1;
import static com.telrirel.board.TileType.TIER_B1;
import static com.telrirel.board.TileType.TIER_B2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telrirel.GameWorld.GameMode;
import com.telrirel.GameWorld.GameStats;
import com.telrirel.GameWorld.GameWorldBase;
import com.telrirel.board.SaveData;
import com.telrirel.board.TileType;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class DoubleTroubleTest extends ModeSession {
    @Test
    public void bCratesMatchOnlyAmongThemselves() {
        SaveData.recordHighCombo(5);
        assertTrue(((GameModeAdapter) launcher.gameModeSpinner.getAdapter()).isEnabled(2));
        play(2);
        assertEquals(GameMode.DOUBLE_TROUBLE, game.gameScreen.loadGameMode());

        // A plain crate on two B crates, beside a plain one, makes no match.
        clearBoard();
        stack(0, TIER_B1, TIER_B1);
        stack(1, TIER_1);
        int score = GameStats.getScore();
        dropPipeCrate(TIER_1, 0);
        assertEquals(3, board().getColumnSize(0));
        assertEquals(1, board().getColumnSize(1));
        assertEquals(score, GameStats.getScore());

        // A third B crate beside them merges the three into a B crate of the next tier.
        dropPipeCrate(TIER_B1, 1);
        assertEquals(1, board().getColumnSize(0));
        assertEquals(TIER_1, at(0, 0));
        assertEquals(2, board().getColumnSize(1));
        assertEquals(TIER_B2, at(1, 1));
        assertEquals(score + 20, GameStats.getScore());

        // The mode deals B crates as well as plain ones (its own random source, seeded here).
        GameWorldBase mode = mode();
        ReflectionHelpers.setField(mode, "rng", new Random(1));
        Set<TileType> dealt = new HashSet<>();
        for (int i = 0; i < 40; i++) {
            dealt.add(mode.nextCrate().getFirst());
        }
        assertTrue(dealt.contains(TIER_1) && dealt.contains(TIER_B1));
    }
}

package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;

import com.telrirel.GameWorld.GameStats;
import com.telrirel.board.TileType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class CrateRulesTest extends BoardSession {
    @Test
    public void blocksNeverMatchGroupsDoNotWrapMatchersJoinAnyTierTier5VanishesAndBreakersCrush() {
        play();
        // Three blocks stay; a row's last cell is no neighbour of the next row's first.
        stack(0, TileType.BLOCK, TileType.BLOCK);
        stack(4, TileType.TIER_2, TileType.BLOCK, TileType.TIER_3);
        stack(5, TileType.TIER_1, TileType.BLOCK, TileType.TIER_3);
        dropPipeCrate(TileType.BLOCK, 0);
        dropPipeCrate(TileType.TIER_3, 0);
        assertEquals(Arrays.asList(4, 3, 3), sizes(0, 4, 5));
        assertEquals(0, GameStats.getScore());

        // A matcher joins four tier 2 crates, becomes the tier 3 (40 x 1.4); alone it turns tier 1.
        board().resetBoard();
        stack(1, TileType.TIER_2);
        stack(2, TileType.TIER_2);
        stack(4, TileType.TIER_2);
        dropPipeCrate(TileType.MATCHER, 3);
        assertEquals(Arrays.asList(0, 0, 1, 0), sizes(1, 2, 3, 4));
        assertEquals(TileType.TIER_3, board().getGrid().getCrate(3, 0).blockType);
        assertEquals(56, GameStats.getScore());
        stack(0, TileType.BLOCK);
        dropPipeCrate(TileType.MATCHER, 0);
        assertEquals(TileType.TIER_1, board().getGrid().getCrate(0, 1).blockType);

        // Three tier 5 leave nothing behind, for 350.
        board().resetBoard();
        stack(5, TileType.TIER_5, TileType.TIER_5);
        dropPipeCrate(TileType.TIER_5, 5);
        assertEquals(0, board().getColumnSize(5));
        assertEquals(406, GameStats.getScore());

        // A breaker crushes the block under it (+4) and stays on a tier 2; a column breaker crushes
        // any crate (+2, a block +5) and turns tier 1 on an unbreakable one or the floor.
        stack(0, TileType.TIER_2, TileType.BLOCK);
        stack(2, TileType.UNBREAKABLE, TileType.TIER_2);
        stack(4, TileType.BLOCK);
        dropPipeCrate(TileType.BREAKER, 0);
        dropPipeCrate(TileType.COL_BREAK, 2);
        dropPipeCrate(TileType.COL_BREAK, 4);
        assertEquals(Arrays.asList(TileType.TIER_2, TileType.BREAKER), types(0));
        assertEquals(Arrays.asList(TileType.UNBREAKABLE, TileType.TIER_1), types(2));
        assertEquals(Arrays.asList(TileType.TIER_1), types(4));
        assertEquals(417, GameStats.getScore());
    }

    private List<Integer> sizes(int... columns) {
        List<Integer> sizes = new ArrayList<Integer>();
        for (int column : columns) {
            sizes.add(board().getColumnSize(column));
        }
        return sizes;
    }

    private List<TileType> types(int column) {
        List<TileType> types = new ArrayList<TileType>();
        for (int row = 0; row < board().getColumnSize(column); row++) {
            types.add(board().getGrid().getCrate(column, row).blockType);
        }
        return types;
    }
}

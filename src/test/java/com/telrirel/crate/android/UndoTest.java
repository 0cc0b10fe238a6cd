/*
 * Checks undo. It takes back a merging drop together with its score, returns the dropped crate to
 * the pipe and allows only one undo. The crate that was in the pipe waits until the returned one
 * is dropped again.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrirel.GameObjects.CrateSprite;
import com.telrirel.GameWorld.GameStats;
import com.telrirel.board.TileType;
import com.telrirel.screen.Layout;
import org.junit.Test;

public class UndoTest extends BoardSession {
    @Test
    public void undoTakesBackTheLastDropWithItsScoreAndHandsItBackToThePipe() {
        play();
        CrateSprite pipe = (CrateSprite) field(game.gameScreen, "playerCrate");
        stack(0, TileType.TIER_1, TileType.TIER_1);
        // Two TIER_1 crates plus a dropped TIER_1 merge into one TIER_2 at (0, 0), which scores
        // 20.
        dropPipeCrate(TileType.TIER_1, 0);
        assertEquals(TileType.TIER_2, board().getGrid().getCrate(0, 0).blockType);
        assertEquals(20, GameStats.getScore());
        assertTrue(game.gameScreen.canUndo());

        // A different TIER_3 is put in the pipe so the test can see which crate the undo hands
        // back.
        pipe.reset(94f, Layout.bottomY, TileType.TIER_3, false);
        touchHud("undoButton");
        advance(1000);
        // The two stacked TIER_1 crates are back and the score returns to 0. The pipe holds the
        // TIER_1, and canUndo turns false.
        assertEquals(2, board().getColumnSize(0));
        assertEquals(TileType.TIER_1, board().getGrid().getCrate(0, 1).blockType);
        assertEquals(0, GameStats.getScore());
        assertEquals(0, GameStats.getDisplayScore());
        assertEquals(TileType.TIER_1, pipe.getBlockType());
        assertFalse(game.gameScreen.canUndo());

        // The crate that waited in the pipe comes back after the taken-back one is dropped again.
        dropPipeCrate(TileType.TIER_1, 3);
        // Once the TIER_1 is dropped on column 3, the waiting TIER_3 is back in the pipe.
        assertEquals(TileType.TIER_3, pipe.getBlockType());
    }
}

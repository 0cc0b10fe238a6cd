/*
 * Checks the bomb's rules on a running board. A bomb is earned only when the score reaches 2000.
 * Releasing it on an unbreakable crate or on column 5 leaves it unspent. An unused bomb is stored
 * at game over. Picking Overtime afterwards starts with no bomb but leaves the stored count alone.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrirel.GameWorld.GameMode;
import com.telrirel.GameWorld.GameStats;
import com.telrirel.board.TileType;
import org.junit.Test;

public class BombRulesTest extends BoardSession {
    /** Arms a bomb with the bomb button and lets go of it on the cell. */
    private void bomb(int column, int row) {
        // Arming goes through the HUD button; the assertion after it proves the touch reached that
        // button.
        touchHud("bombStartButton");
        assertTrue(game.gameScreen.isBombMode());
        // The offset of 60 aims inside the cell, away from its corner.
        touch(board().columnX(column) + 60f, board().rowY(row) + 60f);
        advance(1000);
        // Bomb mode ends after each release, whether or not the bomb was spent.
        assertFalse(game.gameScreen.isBombMode());
    }

    @Test
    public void aBombComesAtExactly2000IsSpentOnlyOnABreakableCrateAndOnlySwappingModesTakeTheStore() {
        play();
        matchFrom(1970, 1);
        assertEquals(0, game.gameScreen.getBombCount());
        // 1970 plus the 20-point match only reaches 1990, so no bomb; 1980 plus 20 lands on
        // exactly 2000, and that earns one.
        matchFrom(1980, 2);
        assertEquals(2000, GameStats.getScore());
        assertEquals(1, game.gameScreen.getBombCount());

        stack(0, TileType.UNBREAKABLE);
        bomb(0, 0);
        // Releasing on column 5's bottom cell spends nothing either.
        bomb(5, 0);
        assertEquals(1, board().getColumnSize(0));
        assertEquals(1, game.gameScreen.getBombCount());

        fillBoard();
        touchHud("downButton");
        // Ending the game through the down button keeps the one unspent bomb in the saved store.
        assertEquals(1, saves().getInt("storedBombs", 0));
        pick(4);
        assertEquals(GameMode.OVERTIME_MODE, game.gameScreen.loadGameMode());
        assertEquals(0, game.gameScreen.getBombCount());
        assertEquals(1, saves().getInt("storedBombs", 0));
    }
}

/*
 * In Hard mode, a bomb released on an unbreakable crate is not spent, while the same bomb released
 * on a block clears it.
 */
package com.telrirel.crate.android;

import static com.telrirel.board.TileType.BLOCK;
import static com.telrirel.board.TileType.TIER_1;
import static com.telrirel.board.TileType.UNBREAKABLE;
import static org.junit.Assert.assertEquals;

import com.telrirel.GameWorld.GameStats;
import com.telrirel.board.SaveData;
import org.junit.Test;

public class HardRulesTest extends ModeSession {
    @Test
    public void aBombCannotBlowAnUnbreakableCrateAndIsKeptForAnother() {
        // A high score of 10,000 is recorded so that Hard mode can be picked.
        SaveData.recordHighScore(10000, "");
        play(1);
        // A bomb earned by passing 2,000 points, beside an unbreakable crate and a block.
        clearBoard();
        stack(0, UNBREAKABLE);
        stack(1, BLOCK);
        stack(2, TIER_1, TIER_1);
        // 1990 plus the 20-point tier 1 match passes 2000 and earns the bomb.
        GameStats.setScore(1990);
        dropPipeCrate(TIER_1, 2);
        assertEquals(1, game.gameScreen.getBombCount());

        // Bomb mode is armed before each release, because the local bomb helper only touches and
        // waits.
        touchHud("bombStartButton");
        bomb(0, 0);
        assertEquals(UNBREAKABLE, at(0, 0));
        // The unbreakable crate stays and the bomb count is unchanged.
        assertEquals(1, game.gameScreen.getBombCount());

        touchHud("bombStartButton");
        bomb(1, 0);
        assertEquals(0, board().getColumnSize(1));
        assertEquals(0, game.gameScreen.getBombCount());
    }

    /**
     * Touches inside the cell, then waits 1.5 seconds for the bomb to resolve.
     */
    private void bomb(int column, int row) {
        touch(board().columnX(column) + 60, board().rowY(row) + 60);
        advance(1500);
    }
}

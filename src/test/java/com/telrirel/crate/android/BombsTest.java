/*
 * Follows bombs from earning to use after the bomb storage upgrade. Passing 2000 and then 4000
 * points gives two bombs. A full board saves both to the store. The next game starts with one bomb
 * and empties the store. A Pause that covers the bomb button arms nothing. A released bomb clears
 * a breakable crate.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrirel.board.SaveData;
import com.telrirel.board.TileType;
import org.junit.Test;

public class BombsTest extends BoardSession {
    @Test
    public void bombsAreEarnedStoredOvernightUpToThePermitAndBlowACrate() {
        // The upgrade is bought before the game starts, so that two bombs can be stored at game
        // over.
        SaveData.upgradeBombStorage();
        play();

        matchFrom(1990, 0);
        assertEquals(1, game.gameScreen.getBombCount());
        // 3990 plus the 20-point match passes 4000, the second 2000-point step.
        matchFrom(3990, 1);
        assertEquals(2, game.gameScreen.getBombCount());

        fillBoard();
        assertTrue(game.isGameOver());
        assertEquals(2, saves().getInt("storedBombs", 0));

        touchHud("upButton");
        // The game started with the up button holds one bomb, while the saved store drops to 0.
        assertEquals(1, game.gameScreen.getBombCount());
        assertEquals(0, saves().getInt("storedBombs", -1));

        // The options panel (HUD button at 870, bottomY) hides the bomb button: its Pause, which
        // lies over it, arms no bomb. The panel is closed again after the resume.
        float bottomY = game.height - 1133 - 90;
        touch(915, bottomY + 45);
        advance(300);
        // Once the panel has opened, this point lies over its Pause button rather than the bomb
        // button.
        touch(915, bottomY + 110 + 85);
        assertTrue(game.isPaused());
        // Back resumes the game; bomb mode must still be off, proving the Pause touch armed
        // nothing.
        back();
        assertFalse(game.gameScreen.isBombMode());
        touch(915, bottomY + 45);
        advance(300);

        stack(2, TileType.TIER_3);
        touchHud("bombStartButton");
        assertTrue(game.gameScreen.isBombMode());
        touch(board().columnX(2) + 60f, board().rowY(0) + 60f);
        advance(1000);
        // The tier 3 crate was breakable, so the bomb cleared column 2 and was used up.
        assertEquals(0, board().getColumnSize(2));
        assertEquals(0, game.gameScreen.getBombCount());
        assertFalse(game.gameScreen.isBombMode());
    }
}

/*
 * Checks that a spin interrupted by closing the app is finished after the restart in the same
 * direction. It lays the ten crates of SpinModeTest and forces the direction RIGHT. It drops the
 * tenth crate and restarts as soon as the mode's "spinnerShown" turns true. Then it checks the
 * turned board.
 */
package com.telrirel.crate.android;

import static com.telrirel.board.TileType.BLOCK;
import static com.telrirel.board.TileType.TIER_1;
import static com.telrirel.board.TileType.TIER_2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrirel.GameObjects.CrateSprite;
import com.telrirel.GameWorld.GameMode;
import com.telrirel.board.SaveData;
import com.telrirel.board.TileType;
import com.telrirel.level.Direction;
import com.telrirel.screen.Layout;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class SpinResumeTest extends ModeSession {
    @Test
    public void aTurnCutShortByClosingTheAppIsMadeAfterTheRestartInTheSameDirection() {
        // A best match of 7 enables the spin mode at picker position 3, as SpinModeTest confirms.
        SaveData.recordHighMatch(7);
        play(3);
        // The ten crates of SpinModeTest, then the turn starts (to the right) and the app is closed.
        int[] columns = {0, 0, 0, 1, 1, 2, 3, 3, 3, 4};
        TileType[] types = {TIER_1, BLOCK, TIER_2, BLOCK, BLOCK, TIER_2, BLOCK, TIER_1, BLOCK, TIER_2};
        for (int i = 0; i < 9; i++) {
            dropPipeCrate(types[i], columns[i]);
        }
        ReflectionHelpers.setField(mode(), "direction", Direction.RIGHT);
        CrateSprite pipe = (CrateSprite) field(game.gameScreen, "playerCrate");
        pipe.reset(pipe.getPosX(), pipe.getPosY(), types[9], false);
        drag(pipe.getPosX() + 60, pipe.getPosY() + 60, board().columnX(columns[9]) + 60, Layout.topY + 300);
        // The loop steps 16 ms frames, at most 200 of them, until the spin starts. The restart
        // must fall mid-turn.
        for (int wait = 0; wait < 200 && !(boolean) field(mode(), "spinnerShown"); wait++) {
            advance(16);
        }
        assertTrue((boolean) field(mode(), "spinnerShown"));
        // TIER_1 still at (0, 0) shows the board has not turned yet.
        assertEquals(TIER_1, at(0, 0));
        restart();
        assertEquals(GameMode.SPIN_MODE, game.gameScreen.loadGameMode());
        play();
        advance(5000);

        // Turned right: the bottom row, right to left, is now the first column, and so on.
        assertFalse((boolean) field(mode(), "spinnerShown"));
        // Before the turn the bottom row reads TIER_1, BLOCK, TIER_2, BLOCK, TIER_2. Read right to
        // left it becomes column 0, so (0, 0) is TIER_2 and (0, 4) is TIER_1. Row 1 holds only
        // BLOCK, BLOCK, TIER_1. Read right to left and with the gaps closed, it puts TIER_1 at (1,
        // 0).
        assertEquals(TIER_2, at(0, 0));
        assertEquals(TIER_1, at(0, 4));
        assertEquals(TIER_1, at(1, 0));
        assertEquals(TIER_2, at(2, 1));
        // No column was taller than three, so columns 3 to 5 end empty.
        assertEquals(0, board().getColumnSize(3) + board().getColumnSize(4) + board().getColumnSize(5));
    }
}

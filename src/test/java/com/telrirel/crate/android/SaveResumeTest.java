/*
 * Builds a basic game, leaves it, and picks the mode at position 4. It then restarts the app and
 * checks that each mode's game comes back exactly. Games are compared as text snapshots of the
 * board, the pipe crate and the score.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.telrirel.GameObjects.CrateSprite;
import com.telrirel.GameWorld.GameMode;
import com.telrirel.GameWorld.GameStats;
import com.telrirel.board.TileType;
import org.junit.Test;

public class SaveResumeTest extends BoardSession {
    /** The crates of each column, bottom up, then the pipe crate and the score. */
    private String game() {
        // Each of six columns lists its crates bottom up and ends with "| ", so an empty column
        // still leaves its separator and crates in different columns give different strings.
        StringBuilder text = new StringBuilder();
        for (int column = 0; column < 6; column++) {
            for (int row = 0; row < board().getColumnSize(column); row++) {
                text.append(board().getGrid().getCrate(column, row).blockType).append(' ');
            }
            text.append("| ");
        }
        CrateSprite pipe = (CrateSprite) field(game.gameScreen, "playerCrate");
        // A hidden pipe crate prints as "none", so its leftover type does not affect the
        // comparison.
        return text + "pipe " + (pipe.isVisible() ? pipe.getBlockType() : "none") + ", score " + GameStats.getScore();
    }

    @Test
    public void eachModesGameInProgressComesBackAfterTheAppStartsAgain() {
        play();
        GameStats.setScore(700);
        stack(0, TileType.TIER_2, TileType.BLOCK);
        dropPipeCrate(TileType.TIER_3, 1);
        String basic = game();
        back();
        assertTrue(game.isMenu());

        // Picking a mode from the menu loads its own game, which must differ from the basic one,
        // or the later checks could not tell the saves apart.
        pick(4);
        assertEquals(GameMode.OVERTIME_MODE, game.gameScreen.loadGameMode());
        String overtime = game();
        assertNotEquals(basic, overtime);

        // After the restart, both the picker position and the Overtime game must be restored.
        restart();
        assertEquals(GameMode.OVERTIME_MODE, game.gameScreen.loadGameMode());
        assertEquals(4, launcher.gameModeSpinner.getSelectedItemPosition());
        assertEquals(overtime, game());

        // Picking position 0 again brings back the basic game saved before the restart, and Play
        // must resume it unchanged.
        pick(0);
        assertEquals(basic, game());
        play();
        assertTrue(game.isRunning());
        assertEquals(basic, game());
    }
}

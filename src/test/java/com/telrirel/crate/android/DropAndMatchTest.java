/*
 * Drives one dropped crate through a chain of merges: three tier 1 crates become a tier 2, which
 * cascades into a tier 4 settled at row 0. The test then checks the score, the combo, the popup
 * and the column lamps. Finally it fills every cell but one with blocks, so that the next drop
 * ends the game.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.telrirel.GameObjects.Label;
import com.telrirel.GameWorld.GameStats;
import com.telrirel.board.TileType;
import com.telrirel.crate.Game;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class DropAndMatchTest extends BoardSession {
    @Test
    public void theDroppedCrateFallsMergesInACombosChainAndAFullBoardEndsTheGame() {
        play();
        stack(0, TileType.TIER_1, TileType.TIER_1);
        stack(1, TileType.TIER_2, TileType.TIER_3);
        stack(2, TileType.TIER_2, TileType.TIER_3);

        // Three tier 1 merge into a tier 2, which falls and merges with the tier 2 row, whose tier 3
        // falls and merges with the tier 3 row that came down: 20 + 40 x 1.25 + 80 x 1.5.
        dropPipeCrate(TileType.TIER_1, 0);
        // Three seconds let the falling and merging animations finish before the board is read.
        advance(3000);
        assertEquals(TileType.TIER_4, board().getGrid().getCrate(0, 0).blockType);
        // The crate must have come to rest on the bottom row, within half a unit.
        assertEquals(board().rowY(0), board().getGrid().getCrate(0, 0).y, 0.5f);
        assertEquals(Arrays.asList(1, 0, 0), Arrays.asList(board().getColumnSize(0),
                board().getColumnSize(1), board().getColumnSize(2)));
        // 20 + 50 + 120 = 190; the display score has caught up with the real score after the wait.
        assertEquals(190, GameStats.getScore());
        assertEquals(190, GameStats.getDisplayScore());
        // Each of the three merges in the chain counts towards the combo, giving 3.
        assertEquals(3, GameStats.getHighCombo());
        assertTrue(popupTexts().contains("Combo x3!"));
        // The lamp over the column where the chain happened shows red, while the lamp over column
        // 1 stays idle.
        assertTrue(lampShows(0, Game.LAMP_RED));
        assertTrue(lampShows(1, Game.LAMP_IDLE));

        // The last free cell taken ends the game.
        for (int column = 0; column < 6; column++) {
            // Each column holds 6 cells, and column 5 keeps one free. With column 0 holding the
            // tier 4, that is 6 - 1 = 5 blocks; column 5 gets 6 - 0 - 1 = 5.
            int free = 6 - board().getColumnSize(column) - (column == 5 ? 1 : 0);
            TileType[] blocks = new TileType[free];
            Arrays.fill(blocks, TileType.BLOCK);
            stack(column, blocks);
        }
        assertFalse(game.isGameOver());
        // This drop takes the one free cell left in column 5.
        dropPipeCrate(TileType.TIER_1, 5);
        assertTrue(game.isGameOver());
    }

    private List<String> popupTexts() {
        List<String> texts = new ArrayList<String>();
        // The labels are read by reflection from the private popups array inside the board's
        // popups object.
        for (Label label : (Label[]) field(field(board(), "popups"), "popups")) {
            texts.add(label.getText());
        }
        return texts;
    }

    /** The lamp over the column shows this region of the UI atlas. */
    private boolean lampShows(int column, String region) {
        // The lamp's sprite is compared with the atlas region by its texture coordinates, not by
        // object identity.
        Sprite lamp = (Sprite) field(((Object[]) field(board(), "lamps"))[column], "offSprite");
        return lamp.getU() == game.assets.findRegion(region).getU() && lamp.getV() == game.assets.findRegion(region).getV();
    }
}

/*
 * Checks the shelf's rules. It holds one crate, and a second crate dragged onto it returns to the
 * pipe. Dropping the shelf crate can be undone, and a shelf drop survives a restart. The helpers
 * read the game screen's private "playerCrate", "shelfCrate" and "shelfArea" fields by name, so
 * renaming those fields breaks this test.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrirel.GameObjects.CrateSprite;
import com.telrirel.GameObjects.GameRect;
import com.telrirel.board.SaveData;
import com.telrirel.board.TileType;
import com.telrirel.screen.Layout;
import org.junit.Test;

public class ShelfRulesTest extends BoardSession {
    @Test
    public void theShelfHoldsOneCrateItsDropCanBeUndoneAndADroppedShelfCrateStaysGoneAfterARestart() {
        // The shelf is unlocked before play() so the board opens with the shelf available.
        SaveData.unlockShelf();
        play();
        toShelf(TileType.TIER_3);
        // Taken: the second crate goes back to the pipe.
        toShelf(TileType.TIER_2);
        assertEquals(TileType.TIER_3, shelf().getBlockType());
        assertTrue(pipe().isVisible());
        // Back in the pipe means at Layout.bottomY, within half a pixel.
        assertEquals(Layout.bottomY, pipe().getBounds().getY(), 0.5f);

        // A shelf drop taken back returns the crate to the shelf.
        fromShelf(4);
        assertEquals(1, board().getColumnSize(4));
        touchHud("undoButton");
        advance(1000);
        // After the undo, column 4 is empty again and the TIER_3 crate is back on the shelf.
        assertEquals(0, board().getColumnSize(4));
        assertTrue(shelf().isVisible());
        assertEquals(TileType.TIER_3, shelf().getBlockType());

        fromShelf(4);
        restart();
        play();
        // After the restart, the TIER_3 sits at the bottom of column 4 and the shelf stays empty,
        // so the drop was saved.
        assertEquals(TileType.TIER_3, board().getGrid().getCrate(4, 0).blockType);
        assertFalse(shelf().isVisible());
    }

    private CrateSprite pipe() {
        return (CrateSprite) field(game.gameScreen, "playerCrate");
    }

    private CrateSprite shelf() {
        return (CrateSprite) field(game.gameScreen, "shelfCrate");
    }

    private void toShelf(TileType type) {
        GameRect shelfArea = (GameRect) field(game.gameScreen, "shelfArea");
        // The pipe crate is 120 x 120 at (94, Layout.bottomY), so the drag starts at its centre:
        // 94 + 60 = 154.
        pipe().reset(94f, Layout.bottomY, type, false);
        drag(154f, Layout.bottomY + 60f, shelfArea.getX() + 139f, shelfArea.getY() + 98f);
        advance(1500);
    }

    private void fromShelf(int column) {
        // The drag starts at the shelf crate's centre and lets go 300 above Layout.topY over the
        // column. The 3000 ms advance lets the crate fall and settle.
        drag(shelf().getPosX() + 60f, shelf().getPosY() + 60f, board().columnX(column) + 60f, Layout.topY + 300f);
        advance(3000);
    }
}

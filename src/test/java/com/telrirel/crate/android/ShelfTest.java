package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.telrirel.GameObjects.CrateSprite;
import com.telrirel.GameObjects.GameRect;
import com.telrirel.board.SaveData;
import com.telrirel.board.TileType;
import com.telrirel.screen.Layout;
import com.telrirel.ui.Button2;
import org.junit.Test;

public class ShelfTest extends BoardSession {
    @Test
    public void theLockedShelfOpensTheShopAndTheUnlockedShelfKeepsThePipeCrateForLater() {
        play();
        GameRect shelfArea = (GameRect) field(game.gameScreen, "shelfArea");
        CrateSprite pipe = (CrateSprite) field(game.gameScreen, "playerCrate");
        CrateSprite shelf = (CrateSprite) field(game.gameScreen, "shelfCrate");

        // Locked: a crate dragged there goes back to the pipe, and the unlock button opens the shop.
        pipe.reset(94f, Layout.bottomY, TileType.TIER_3, false);
        drag(154f, Layout.bottomY + 60f, shelfArea.getX() + 139f, shelfArea.getY() + 98f);
        advance(1000);
        assertFalse(shelf.isVisible());
        assertEquals(Layout.bottomY, pipe.getBounds().getY(), 0.5f);
        Button2 unlock = (Button2) field(game.gameScreen, "shelfButton");
        touch(unlock.getOriginX() + 60f, unlock.getOriginY() + 89f);
        advance(500);
        assertEquals(View.VISIBLE, launcher.statsView.getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.shopTabHolder).getVisibility());

        // Bought: closing the panel brings the shelf to the game.
        SaveData.unlockShelf();
        click(R.id.closeStatsButton);
        advance(500);
        drag(154f, Layout.bottomY + 60f, shelfArea.getX() + 139f, shelfArea.getY() + 98f);
        advance(1500);
        assertTrue(shelf.isVisible());
        assertEquals(TileType.TIER_3, shelf.getBlockType());
        assertEquals("TIER_3", saves().getString("shelfCrate", ""));
        assertTrue(pipe.isVisible());

        // Each mode's game shows its own shelf crate: none in a DOUBLE_TROUBLE game saved
        // without one, BASIC's again on the way back.
        back();
        pick(2);
        play();
        dropPipeCrate(TileType.TIER_1, 0);
        back();
        pick(0);
        assertTrue(shelf.isVisible());
        pick(2);
        assertFalse(shelf.isVisible());
        pick(0);
        play();
        assertEquals(TileType.TIER_3, shelf.getBlockType());

        // Later, from the shelf onto column 4.
        drag(shelf.getPosX() + 60f, shelf.getPosY() + 60f, board().columnX(4) + 60f, Layout.topY + 300f);
        advance(3000);
        assertFalse(shelf.isVisible());
        assertEquals(TileType.TIER_3, board().getGrid().getCrate(4, 0).blockType);
    }
}

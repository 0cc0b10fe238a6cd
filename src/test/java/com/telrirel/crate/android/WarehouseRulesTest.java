package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telrirel.GameObjects.GameRect;
import com.telrirel.GameObjects.ShopPanel;
import com.telrirel.GameWorld.GameStats;
import com.telrirel.board.SaveData;
import com.telrirel.board.TileType;
import java.util.Arrays;
import org.junit.Test;

public class WarehouseRulesTest extends BoardSession {
    @Test
    public void aFullColumnRefundsTheCrateTooLittleScoreBuysNothingAndABulldozerThatClearsNothingIsRefunded() {
        SaveData.unlockBulldozer();
        play();
        TileType[] unbreakable = new TileType[6];
        Arrays.fill(unbreakable, TileType.UNBREAKABLE);
        stack(2, unbreakable);
        stack(3, TileType.TIER_2);
        GameStats.setScore(700);
        ShopPanel warehouse = (ShopPanel) field(game.gameScreen, "warehouse");

        touchHud("warehouseButton");
        dragTo(warehouse.breakerSlot, 2, 0);
        assertEquals(700, GameStats.getDisplayScore());
        assertEquals(3, warehouse.getCount(TileType.BREAKER));
        assertEquals(6, board().getColumnSize(2));

        // 700 does not buy the 900 bulldozer: the warehouse stays open, the row and stock as they were.
        touchHud("warehouseButton");
        dragTo(warehouse.bulldozerSlot, 3, 0);
        assertTrue(warehouse.isShown());
        assertEquals(1, board().getColumnSize(3));
        assertEquals(2, warehouse.getBulldozerCount());
        assertEquals(700, GameStats.getDisplayScore());

        // Over a row with unbreakable crates only, the bulldozer comes back with its price.
        GameStats.setScore(1000);
        dragTo(warehouse.bulldozerSlot, 2, 1);
        assertEquals(6, board().getColumnSize(2));
        assertEquals(1000, GameStats.getDisplayScore());
        assertEquals(2, saves().getInt("warehouseBulldozer", -1));
    }

    /** Drags from the warehouse slot to the cell and lets go. */
    private void dragTo(GameRect slot, int column, int row) {
        drag(slot.getX() + 60f, slot.getY() + 60f, board().columnX(column) + 60f, board().rowY(row) + 60f);
        advance(1500);
    }
}

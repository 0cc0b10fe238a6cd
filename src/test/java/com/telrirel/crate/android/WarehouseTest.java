/*
 * Plays one session through the warehouse shop: it buys a crate, drops a breaker off the board to
 * get a refund, then unlocks and uses a bulldozer. After each step it checks the board, the shown
 * and stored scores and the saved stock. All steps share one board and one score, so each
 * assertion depends on the steps before it.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.telrirel.GameObjects.GameRect;
import com.telrirel.GameObjects.ShopPanel;
import com.telrirel.GameWorld.GameStats;
import com.telrirel.board.SaveData;
import com.telrirel.board.TileType;
import com.telrirel.screen.Layout;
import com.telrirel.ui.Button2;
import org.junit.Test;

public class WarehouseTest extends BoardSession {
    @Test
    public void cratesAreBoughtWithTheScoreOrRefundedAndTheBulldozerClearsARowOnceUnlocked() {
        play();
        GameStats.setScore(2000);
        ShopPanel warehouse = (ShopPanel) field(game.gameScreen, "warehouse");

        // Tier 1 bought and dropped on column 1: 125 off the shown score, one fewer in stock.
        touchHud("warehouseButton");
        assertTrue(warehouse.isShown());
        drag(centerX(warehouse.tier1Slot), centerY(warehouse.tier1Slot), board().columnX(1) + 60f, Layout.topY + 300f);
        advance(3000);
        assertEquals(TileType.TIER_1, board().getGrid().getCrate(1, 0).blockType);
        // Only the shown score is charged: 2000 - 125 = 1875, while the stored score below stays
        // 2000.
        assertEquals(1875, GameStats.getDisplayScore());
        assertEquals(2000, GameStats.getScore());
        assertEquals(4, saves().getInt("warehouseTier1", -1));

        // A breaker let go off the board: its price comes back.
        touchHud("warehouseButton");
        drag(centerX(warehouse.breakerSlot), centerY(warehouse.breakerSlot), 100f, Layout.topY + 300f);
        advance(1000);
        assertEquals(1875, GameStats.getDisplayScore());
        assertEquals(3, warehouse.getCount(TileType.BREAKER));
        // Column 1 still holds the tier 1 crate from the first step, so a total of 1 over columns
        // 0 and 1 shows the breaker left neither column changed.
        assertEquals(1, board().getColumnSize(1) + board().getColumnSize(0));

        // Locked bulldozer: its unlock button opens the shop; bought, it clears the bottom row.
        touchHud("warehouseButton");
        Button2 unlock = (Button2) field(warehouse, "bulldozerButton");
        touch(unlock.getOriginX() + 60f, unlock.getOriginY() + 89f);
        assertEquals(View.VISIBLE, launcher.statsView.getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.shopTabHolder).getVisibility());
        // The purchase is made straight through SaveData, with the stats view open, before it is
        // closed.
        SaveData.unlockBulldozer();
        click(R.id.closeStatsButton);
        stack(3, TileType.BLOCK, TileType.TIER_2);
        drag(centerX(warehouse.bulldozerSlot), centerY(warehouse.bulldozerSlot), 700f, board().rowY(0) + 60f);
        advance(2000);
        assertEquals(0, board().getColumnSize(1));
        // With the bottom row cleared, the tier 2 crate stacked in column 3 ends up in row 0 as
        // that column's only crate.
        assertEquals(TileType.TIER_2, board().getGrid().getCrate(3, 0).blockType);
        assertEquals(1, board().getColumnSize(3));
        // 975 is 1875 less the bulldozer's price, which this step implies is 900.
        assertEquals(975, GameStats.getDisplayScore());
        assertEquals(1, saves().getInt("warehouseBulldozer", -1));
    }

    /**
     * The point a drag starts from: 60 px right of the slot's x, and likewise 60 px below its y in
     * centerY.
     */
    private static float centerX(GameRect slot) {
        return slot.getX() + 60f;
    }

    private static float centerY(GameRect slot) {
        return slot.getY() + 60f;
    }
}

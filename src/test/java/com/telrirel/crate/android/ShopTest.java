/*
 * Checks buying in the shop tab. Menu button 3 opens the stats panel with only the shop tab
 * showing. The test buys the shelf, the bulldozer and the first bomb-permit level from 40,000 and
 * is refused when short. Closing the panel must then switch on the game screen's private
 * "shelfEnabled" and "bulldozerEnabled" flags.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.telrirel.board.SaveData;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends MenuSession {
    @Test
    public void theStoreSellsTheShelfBulldozerAndBombPermitForSavingsAndRefusesWhenShort() {
        // 40,000 covers shelf 5,000, bulldozer 20,000 and permit 10,000, leaving 5,000.
        SaveData.addSavings(40000);
        touchMenuButton(3);
        assertEquals(View.VISIBLE, launcher.statsView.getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.shopTabHolder).getVisibility());
        assertEquals(View.INVISIBLE, launcher.findViewById(R.id.statTabHolder).getVisibility());
        assertEquals("$40,000", text(R.id.currentSavingsValue2));
        assertEquals("Available", text(R.id.storageShelfAvailability));
        assertEquals("Buy for $10,000", text(R.id.overnightBombsButton));

        click(R.id.storageShelfButton);
        assertTrue(SaveData.isShelfUnlocked());
        assertEquals("$35,000", text(R.id.currentSavingsValue2));
        assertEquals("Purchased", text(R.id.storageShelfAvailability));
        // Once bought, the shelf's button shows "Not available".
        assertEquals("Not available", text(R.id.storageShelfButton));

        click(R.id.bulldozerButton);
        assertTrue(SaveData.isBulldozerUnlocked());
        // 35,000 − 15,000 = 15,000 left, so the bulldozer costs 20,000.
        assertEquals("$15,000", text(R.id.currentSavingsValue2));
        assertEquals("Purchased", text(R.id.bulldozerAvailability));

        click(R.id.overnightBombsButton);
        assertEquals(1, SaveData.getBombStorageCapacity());
        assertEquals("$5,000", text(R.id.currentSavingsValue2));
        assertEquals("Upgrade for $15,000", text(R.id.overnightBombsButton));

        // The next permit level costs 15,000: refused.
        click(R.id.overnightBombsButton);
        // 5,000 is short of 15,000, so a refusal toast shows and the capacity and savings stay as
        // they were.
        assertEquals(launcher.getString(R.string.purchase_refused), ShadowToast.getTextOfLatestToast());
        assertEquals(1, SaveData.getBombStorageCapacity());
        assertEquals(5000, SaveData.getCurrentSavings());

        // Closing the panel hands the unlocks to the game screen.
        click(R.id.closeStatsButton);
        // The short advance lets the game screen take up the unlocks after the panel closes.
        advance(100);
        assertEquals(true, field(game.gameScreen, "shelfEnabled"));
        assertEquals(true, field(game.gameScreen, "bulldozerEnabled"));
    }
}

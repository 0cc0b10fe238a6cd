/*
 * Checks the bomb permit's price ladder through the shop. The storage shelf is charged only once,
 * and buying stops at level five whatever the savings. Each level is checked for capacity,
 * remaining savings, the button label and the shown level.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;

import com.telrirel.board.SaveData;
import org.junit.Test;

public class ShopRulesTest extends MenuSession {
    @Test
    public void theBombPermitHasFiveLevelsAndNothingIsSoldTwice() {
        // This is 5,000 for the shelf plus the five permit levels, 10,000 + 15,000 + 25,000 +
        // 40,000 + 60,000 = 150,000.
        SaveData.addSavings(5000 + 150000);
        touchMenuButton(3);
        click(R.id.storageShelfButton);
        // The second click must charge nothing, which the 150,000 left proves.
        click(R.id.storageShelfButton);
        assertEquals(150000, SaveData.getCurrentSavings());

        // Levels 1 to 5 cost 10,000, 15,000, 25,000, 40,000 and 60,000; the last one takes the
        // savings to exactly nothing.
        String[] labels = {"Upgrade for $15,000", "Upgrade for $25,000", "Upgrade for $40,000",
                "Upgrade for $60,000", "Fully upgraded"};
        // Running totals: 150,000 − 10,000 = 140,000, then 125,000, 100,000, 60,000 and 0.
        int[] savings = {140000, 125000, 100000, 60000, 0};
        for (int level = 1; level <= 5; level++) {
            click(R.id.overnightBombsButton);
            assertEquals(level, SaveData.getBombStorageCapacity());
            assertEquals(savings[level - 1], SaveData.getCurrentSavings());
            assertEquals(labels[level - 1], text(R.id.overnightBombsButton));
            assertEquals(String.valueOf(level), text(R.id.overnightBombsValue));
        }

        // There is no sixth level, whatever the savings.
        SaveData.addSavings(100000);
        // At level five a click with 100,000 in hand leaves both the capacity and the savings
        // unchanged.
        click(R.id.overnightBombsButton);
        assertEquals(5, SaveData.getBombStorageCapacity());
        assertEquals(100000, SaveData.getCurrentSavings());
    }
}

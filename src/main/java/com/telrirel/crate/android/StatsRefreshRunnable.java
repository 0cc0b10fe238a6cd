/*
 * Fills the stats panel from SaveData, sets the labels of its three purchase buttons, and then
 * shows the panel in front while play, the mode spinner and the main menu are switched off. Each
 * run reads fresh values, so the labels only change when it runs again. Amounts go through one
 * default-locale NumberFormat, so 1234567 shows as 1,234,567 in an English locale.
 */
package com.telrirel.crate.android;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telrirel.board.SaveData;

import java.text.NumberFormat;

class StatsRefreshRunnable implements Runnable{
    AndroidLauncher launcher;

    StatsRefreshRunnable(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // One formatter serves every amount. Games played go into string_val and money into
        // currency_val as already formatted strings, while largest match, longest combo and bomb
        // capacity go into int_val without the formatter. The plain gamesPlayedValue and
        // highScoreValue views pass an empty suffix. The per-mode views pass _HARD_MODE,
        // _DOUBLE_TROUBLE, _SPIN_MODE or _OVERTIME_MODE, which are the GameMode constant names
        // with a leading underscore. Current savings is written to two separate views.
        NumberFormat formatter = NumberFormat.getInstance();
        ((TextView) launcher.findViewById(R.id.gamesPlayedValue))
                .setText(launcher
                        .getString(R.string.string_val, formatter
                                .format(SaveData.getGamesPlayed(""))));
        ((TextView) launcher.findViewById(R.id.highScoreValue))
                .setText(launcher
                        .getString(R.string.currency_val, formatter
                                .format(SaveData.getHighScore(""))));
        ((TextView) launcher.findViewById(R.id.largestMatchValue))
                .setText(launcher
                        .getString(R.string.int_val,
                                SaveData.getHighMatch()));
        ((TextView) launcher.findViewById(R.id.longestComboValue))
                .setText(launcher
                        .getString(R.string.int_val,
                                SaveData.getHighCombo()));
        ((TextView) launcher.findViewById(R.id.totalEarningsValue))
                .setText(launcher
                        .getString(R.string.currency_val, formatter
                                .format(SaveData.getScoreSum())));
        ((TextView) launcher.findViewById(R.id.overnightBombsValue))
                .setText(launcher
                        .getString(R.string.int_val,
                                SaveData.getBombStorageCapacity()));
        ((TextView) launcher.findViewById(R.id.currentSavingsValue))
                .setText(launcher
                        .getString(R.string.currency_val, formatter
                                .format(SaveData.getCurrentSavings())));
        ((TextView) launcher.findViewById(R.id.currentSavingsValue2))
                .setText(launcher
                        .getString(R.string.currency_val, formatter
                                .format(SaveData.getCurrentSavings())));
        ((TextView) launcher.findViewById(R.id.gamesPlayedValue_hard))
                .setText(launcher
                        .getString(R.string.string_val, formatter
                                .format(SaveData.getGamesPlayed("_HARD_MODE"))));
        ((TextView) launcher.findViewById(R.id.highScoreValue_hard))
                .setText(launcher
                        .getString(R.string.currency_val, formatter
                                .format(SaveData.getHighScore("_HARD_MODE"))));
        ((TextView) launcher.findViewById(R.id.gamesPlayedValue_split))
                .setText(launcher
                        .getString(R.string.string_val, formatter
                                .format(SaveData.getGamesPlayed("_DOUBLE_TROUBLE"))));
        ((TextView) launcher.findViewById(R.id.highScoreValue_split))
                .setText(launcher
                        .getString(R.string.currency_val, formatter
                                .format(SaveData.getHighScore("_DOUBLE_TROUBLE"))));
        ((TextView) launcher.findViewById(R.id.gamesPlayedValue_spin))
                .setText(launcher
                        .getString(R.string.string_val, formatter
                                .format(SaveData.getGamesPlayed("_SPIN_MODE"))));
        ((TextView) launcher.findViewById(R.id.highScoreValue_spin))
                .setText(launcher
                        .getString(R.string.currency_val, formatter
                                .format(SaveData.getHighScore("_SPIN_MODE"))));
        ((TextView) launcher.findViewById(R.id.gamesPlayedValue_overtime))
                .setText(launcher
                        .getString(R.string.string_val, formatter
                                .format(SaveData.getGamesPlayed("_OVERTIME_MODE"))));
        ((TextView) launcher.findViewById(R.id.highScoreValue_overtime))
                .setText(launcher
                        .getString(R.string.currency_val, formatter
                                .format(SaveData.getHighScore("_OVERTIME_MODE"))));

        // Bomb storage capacity picks the permit button text. At -1, or at 5 and above, the
        // upgrade is unavailable; 0 offers to buy the permit, and 1 to 4 offer an upgrade, both at
        // the formatted getBombStorageUpgradePrice. For example, capacity 3 shows the upgrade
        // offer and capacity 5 shows unavailable. A value below -1 skips the first two tests,
        // passes the < 5 test and shows the upgrade offer. Capacity is read again from SaveData
        // for each test.
        if(SaveData.getBombStorageCapacity() == -1){
            ((Button)launcher
                    .findViewById(R.id.overnightBombsButton))
                    .setText(launcher.getString(R.string.stats_upgrade_unavailable));
        }else if(SaveData.getBombStorageCapacity() == 0){
            ((Button)launcher
                    .findViewById(R.id.overnightBombsButton))
                    .setText(launcher
                            .getString(R.string.stats_buy_permit, formatter
                                    .format(SaveData.getBombStorageUpgradePrice())));
        }else if(SaveData.getBombStorageCapacity() < 5){
            ((Button)launcher
                    .findViewById(R.id.overnightBombsButton))
                    .setText(launcher
                            .getString(R.string.stats_upgrade_permit, formatter.format(SaveData.getBombStorageUpgradePrice())));
        }else{
            ((Button)launcher
                    .findViewById(R.id.overnightBombsButton))
                    .setText(launcher.getString(R.string.stats_upgrade_unavailable));
        }

        // Once the shelf is unlocked, its availability reads purchased and its button gets the
        // purchase-unavailable text; otherwise it reads available and the button offers the shelf
        // purchase.
        if(SaveData.isShelfUnlocked()){
            ((TextView)launcher
                    .findViewById(R.id.storageShelfAvailability))
                    .setText(R.string.purchased);
            ((Button)launcher
                    .findViewById(R.id.storageShelfButton))
                    .setText(R.string.stats_purchase_unavailable);
        }else{
            ((TextView)launcher
                    .findViewById(R.id.storageShelfAvailability))
                    .setText(R.string.available);
            ((Button)launcher
                    .findViewById(R.id.storageShelfButton))
                    .setText(R.string.stats_shelf_purchase);
        }

        // The bulldozer uses the same two-state labelling, driven by isBulldozerUnlocked.
        if(SaveData.isBulldozerUnlocked()){
            ((TextView) launcher
                    .findViewById(R.id.bulldozerAvailability))
                    .setText(R.string.purchased);
            ((Button) launcher
                    .findViewById(R.id.bulldozerButton))
                    .setText(R.string.stats_purchase_unavailable);
        }else{
            ((TextView) launcher
                    .findViewById(R.id.bulldozerAvailability))
                    .setText(R.string.available);
            ((Button) launcher
                    .findViewById(R.id.bulldozerButton))
                    .setText(R.string.stats_bulldozer_purchase);
        }
        // Every label is set before the panel is made visible below. Play and the spinner stay
        // disabled while the stats are up, and GameResetRunnable re-enables both and hides this
        // panel.
        launcher.gameView.setEnabled(false);
        launcher.gameModeSpinner.setEnabled(false);
        launcher.setMainMenuVisible(false);
        launcher.statsView.setVisibility(View.VISIBLE);
        // bringToFront draws the stats panel over its sibling views.
        launcher.statsView.bringToFront();
    }
}

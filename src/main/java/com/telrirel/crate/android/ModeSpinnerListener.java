/*
 * Spinner listener that turns the selected position into a GameMode and passes it, with true, to
 * Game.getInstance().callbacks.selectMode. Positions 0 to 4 map to BASIC, HARD_MODE,
 * DOUBLE_TROUBLE, SPIN_MODE and OVERTIME_MODE. SelectModeRunnable uses the same order in the other
 * direction, so both mappings must change together.
 */
package com.telrirel.crate.android;

import android.view.View;
import android.widget.AdapterView;

import com.telrirel.GameWorld.GameMode;
import com.telrirel.crate.Game;

class ModeSpinnerListener implements AdapterView.OnItemSelectedListener{
    AndroidLauncher launcher;

    ModeSpinnerListener(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

        // When no callbacks object is set, the selection is ignored.
        if(Game.getInstance().callbacks != null) {
            // A position outside 0 to 4 matches no case and selects no mode.
            switch (position) {
                case 0:
                    Game.getInstance().callbacks.selectMode(GameMode.BASIC, true);
                    break;
                case 1:
                    Game.getInstance().callbacks.selectMode(GameMode.HARD_MODE, true);
                    break;
                case 2:
                    Game.getInstance().callbacks.selectMode(GameMode.DOUBLE_TROUBLE, true);
                    break;
                case 3:
                    Game.getInstance().callbacks.selectMode(GameMode.SPIN_MODE, true);
                    break;
                case 4:
                    Game.getInstance().callbacks.selectMode(GameMode.OVERTIME_MODE, true);
                    break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
    }
}

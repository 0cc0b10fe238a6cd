/*
 * Runnable that moves the mode spinner to the position of the given GameMode, from BASIC at 0 to
 * OVERTIME_MODE at 4. This is the reverse of ModeSpinnerListener's mapping.
 */
package com.telrirel.crate.android;

import com.telrirel.GameWorld.GameMode;

class SelectModeRunnable implements Runnable{
    AndroidLauncher launcher;
    GameMode mode;

    SelectModeRunnable(AndroidLauncher launcher, GameMode mode){
        this.launcher = launcher;
        this.mode = mode;
    }
    @Override
    public void run() {
        // A mode with no case leaves the spinner unchanged, and a null mode makes the enum switch
        // throw a NullPointerException.
        switch (mode) {
            case BASIC:
                launcher.gameModeSpinner.setSelection(0);
                break;
            case HARD_MODE:
                launcher.gameModeSpinner.setSelection(1);
                break;
            case DOUBLE_TROUBLE:
                launcher.gameModeSpinner.setSelection(2);
                break;
            case SPIN_MODE:
                launcher.gameModeSpinner.setSelection(3);
                break;
            case OVERTIME_MODE:
                launcher.gameModeSpinner.setSelection(4);
                break;
        }
    }
}

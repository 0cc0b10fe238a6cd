/*
 * Runnable that writes the byte array given at construction through
 * launcher.gameHelper.saveSnapshot. It names the snapshot by SaveData.getUniqueSave and passes
 * SaveData.getLastDateTime alongside.
 */
package com.telrirel.crate.android;

import com.telrirel.board.SaveData;

class SaveDataRunnable implements Runnable {
    AndroidLauncher launcher;
    byte[] data;

    SaveDataRunnable(AndroidLauncher launcher, byte[] data){
        this.launcher = launcher;
        this.data = data;
    }

    @Override
    public void run() {
        launcher.gameHelper.saveSnapshot(SaveData.getUniqueSave(), SaveData.getLastDateTime(), data);
    }
}

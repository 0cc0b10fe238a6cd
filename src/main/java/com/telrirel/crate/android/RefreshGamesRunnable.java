/*
 * Runnable wrapper, so that launcher.gameHelper.refreshGames() can be posted and run later on a
 * thread's queue.
 */
package com.telrirel.crate.android;

class RefreshGamesRunnable implements Runnable{
    AndroidLauncher launcher;

    RefreshGamesRunnable(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.gameHelper.refreshGames();
    }
}

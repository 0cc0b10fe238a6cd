package com.telrirel.crate.android;

import android.view.View;

import com.telrirel.crate.Game;
import com.telrirel.board.SaveData;

class GameStartRunnable implements Runnable{
    AndroidLauncher launcher;

    GameStartRunnable(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // Re-enables play and the mode spinner and hides news, then clears the menu's news badge
        // and the unread markers of the news list.
        launcher.gameView.setEnabled(true);
        launcher.gameModeSpinner.setEnabled(true);
        launcher.newsView.setVisibility(View.INVISIBLE);
        if(launcher.newsLoaded){
            SaveData.setLastNewsCheck();
        }
        launcher.unreadNews = 0;
        Game.getInstance().setUnreadNewsCount(0);
        launcher.newsAdapter.hideUnreadAlerts();
    }
}

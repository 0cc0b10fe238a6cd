/*
 * Checks the app's state on a first run: a news check is already recorded at start, so the menu
 * badge counts zero and none of the feed's three rows shows an unread marker.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import com.telrirel.board.SaveData;
import org.junit.Test;

public class NewsFirstRunTest extends MenuSession {
    @Test
    public void atTheFirstRunTheWholeFeedCountsAsRead() {
        assertEquals(0, field(game.menuScreen, "count"));
        assertTrue(SaveData.getLastNewsCheck() > 0);
        touchMenuButton(4);
        ListView list = launcher.findViewById(R.id.newsList);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            // getChildAt only reaches laid-out rows, so each of the three rows must be on screen
            // for this check to run.
            assertEquals(View.INVISIBLE, list.getChildAt(i).findViewById(R.id.unreadAlert).getVisibility());
        }
    }
}

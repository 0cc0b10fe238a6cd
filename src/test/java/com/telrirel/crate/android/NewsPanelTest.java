/*
 * Stores a last-news-check time before the app starts, so two of the feed's three items are newer
 * and count as unread. The test then walks the news panel. The badge count survives opening and
 * closing Credits. The rows show their titles and unread markers. A body expands and collapses on
 * click. Closing the panel records a later check and clears the badge and the markers.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.telrirel.board.SaveData;
import java.time.Instant;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NewsPanelTest extends MenuSession {
    /**
     * Kept as a field so the final check can show the stored time moved past it.
     */
    private static final long LAST_CHECK = Instant.parse("2025-05-01T00:00:00Z").toEpochMilli();

    /** The player last read the news on 1 May 2025: two of the feed's three items came later. */
    @Override
    protected void start() {
        // Written straight into "playerPrefs" before super.start() builds the activity, so the app
        // reads it on its first load; commit() writes synchronously, so the value is in place
        // before start.
        RuntimeEnvironment.getApplication().getSharedPreferences("playerPrefs", Context.MODE_PRIVATE)
                .edit().putLong("lastNewsCheck", LAST_CHECK).commit();
        super.start();
    }

    @Test
    public void theFeedsItemsShowInTheNewsPanelWithTheUnreadOnesMarkedAndCountedOnTheBadge() {
        // The badge count is read from the menu screen's private field.
        assertEquals(2, field(game.menuScreen, "count"));
        // Credits, closed with Back: the menu shows again, and so does the badge.
        touchMenuButton(2);
        back();
        assertEquals(2, field(game.menuScreen, "count"));

        touchMenuButton(4);
        assertEquals(View.VISIBLE, launcher.newsView.getVisibility());
        assertTrue(game.subMenuOpen);
        ListView list = launcher.findViewById(R.id.newsList);
        assertEquals(3, list.getAdapter().getCount());
        String[] titles = {"Overtime mode is here", "New themes & colours", "Welcome"};
        int[] markers = {View.VISIBLE, View.VISIBLE, View.INVISIBLE};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
            assertEquals(markers[i], row.findViewById(R.id.unreadAlert).getVisibility());
        }
        // Row 1 is the second item: it shows a body text and a three-line cap, Integer.MAX_VALUE
        // after one click and three again after a second.
        TextView body = list.getChildAt(1).findViewById(R.id.body);
        assertEquals("Pick a new look for your crates in the settings.", body.getText().toString());
        assertEquals(3, body.getMaxLines());
        body.performClick();
        assertEquals(Integer.MAX_VALUE, body.getMaxLines());
        body.performClick();
        assertEquals(3, body.getMaxLines());

        // Closing marks the news read: the badge and the markers go.
        click(R.id.closeNewsButton);
        assertEquals(View.INVISIBLE, launcher.newsView.getVisibility());
        assertEquals(0, field(game.menuScreen, "count"));
        // Closing stores a new check time, which must exceed the seeded one.
        assertTrue(SaveData.getLastNewsCheck() > LAST_CHECK);
        // Row 0 was unread before closing; its marker must now be hidden on the same list.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.unreadAlert).getVisibility());
    }
}

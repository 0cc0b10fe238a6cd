/*
 * Points the feed URL at a closed local port so the fetch fails. The test then checks that the
 * menu shows no badge and that the news panel holds one fallback row with a title and an error
 * text. It also checks that closing leaves the stored news check at -1.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.telrirel.board.SaveData;
import java.net.ServerSocket;
import org.junit.BeforeClass;
import org.junit.Test;

public class NoNewsTest extends MenuSession {
    /** The feed's address is a port that nothing listens on. */
    @BeforeClass
    public static void closeFeed() throws Exception {
        // Port 0 lets the system pick a free port, and the socket closes at the end of the try
        // block, so nothing listens there; JUnit runs PlayerSession's startFeed first, so this
        // property replaces the one it set.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("crate.news.url", "http://127.0.0.1:" + socket.getLocalPort() + "/rss.xml");
        }
    }

    @Test
    public void anUnreachableFeedShowsTheNoNewsItemWithoutBadgeAndLeavesTheNewsUnchecked() {
        assertEquals(0, field(game.menuScreen, "count"));
        touchMenuButton(4);
        assertEquals(View.VISIBLE, launcher.newsView.getVisibility());
        ListView list = launcher.findViewById(R.id.newsList);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("No news to display", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("There may have been an error connecting to the network",
                ((TextView) row.findViewById(R.id.body)).getText().toString());

        // Nothing was read, so closing does not record a news check.
        click(R.id.closeNewsButton);
        assertEquals(View.INVISIBLE, launcher.newsView.getVisibility());
        // Neither the failed fetch at start nor closing the panel stores a check, so the value
        // stays -1.
        assertEquals(-1, SaveData.getLastNewsCheck());
    }
}

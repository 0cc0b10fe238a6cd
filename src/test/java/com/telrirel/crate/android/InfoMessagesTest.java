/*
 * Checks the long-press tooltip and the store's info buttons.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InfoMessagesTest extends MenuSession {
    @Test
    public void aLongPressShowsTheTooltipBelowTheButtonAndTheInfoButtonsShowTheirMessages() {
        View settingsButton = launcher.findViewById(R.id.settingsButton);
        TextView tooltip = launcher.toolTipView;
        // A long press on the settings button shows its tooltip after a short wait.
        assertTrue(settingsButton.performLongClick());
        advance(100);
        assertEquals(View.VISIBLE, tooltip.getVisibility());
        assertEquals(launcher.getString(R.string.tooltip_settings), tooltip.getText().toString());
        int[] button = new int[2];
        int[] tip = new int[2];
        settingsButton.getLocationInWindow(button);
        tooltip.getLocationInWindow(tip);
        // The tooltip's top edge sits at the button's bottom edge, within one pixel.
        assertEquals(button[1] + settingsButton.getHeight(), tip[1], 1);
        // The tooltip and the button share a horizontal centre, within one pixel.
        assertEquals(button[0] + settingsButton.getWidth() / 2f, tip[0] + tooltip.getWidth() / 2f, 1);
        // After another 1.5 seconds the tooltip is gone from the layout.
        advance(1500);
        assertEquals(View.GONE, tooltip.getVisibility());

        // Menu button 3 opens the store, whose tab holder becomes visible.
        touchMenuButton(3);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.shopTabHolder).getVisibility());
        click(R.id.bombInfoButton);
        // Each info button shows its message as a toast, so the latest toast text is compared with
        // the matching string.
        assertEquals(launcher.getString(R.string.message_bomb), ShadowToast.getTextOfLatestToast());
        click(R.id.shelfInfoButton);
        assertEquals(launcher.getString(R.string.message_shelf), ShadowToast.getTextOfLatestToast());
        click(R.id.bulldozerInfoButton);
        assertEquals(launcher.getString(R.string.message_bulldozer), ShadowToast.getTextOfLatestToast());
    }
}

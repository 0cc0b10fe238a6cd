/*
 * Button listener that clears settingsOpen, returning the options panel to its settings and pause
 * page.
 */
package com.telrirel.GameObjects;

import com.telrirel.ui.Listener;

class CloseSettingsListener implements Listener {
    final OptionsPanel panel;

    CloseSettingsListener(OptionsPanel opt) {
        panel = opt;
    }

    @Override
    public void onEvent() {
		  panel.settingsOpen = false;
	}
}

/*
 * Button listener that sets settingsOpen, switching the options panel to its back and restart
 * page.
 */
package com.telrirel.GameObjects;

import com.telrirel.ui.Listener;

class OpenSettingsListener implements Listener {
    final OptionsPanel panel;

    OpenSettingsListener(OptionsPanel opt) {
        panel = opt;
    }

    @Override
    public void onEvent() {
		  panel.settingsOpen = true;
	}
}

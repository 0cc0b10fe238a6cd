package com.telrirel.GameObjects;

import a.a.a_2;
import a.a.m;

/**
 * Runs at the end of the show() chain. It clears settingsOpen so the panel is on its first page.
 */
class PanelOpenFinishedCallback implements m {
    final OptionsPanel panel;

    PanelOpenFinishedCallback(OptionsPanel opt) {
        panel = opt;
    }

    @Override
    public void a(int i, a_2<?> aAnim) {
        panel.animating = false;
        panel.settingsOpen = false;
        panel.touchedOutside = false;
	}


}

package com.telrirel.GameObjects;

import a.a.a_2;
import a.a.m;

/**
 * Runs at the end of the hide() chain. Clearing settingsOpen means the next show starts on the
 * first page.
 */
class PanelCloseFinishedCallback implements m {
    final OptionsPanel panel;

    PanelCloseFinishedCallback(OptionsPanel opt) {
        panel = opt;
    }

    @Override
    public void a(int i, a_2<?> aAnim) {
        panel.animating = false;
        panel.settingsOpen = false;
        panel.touchedOutside = false;

    }


}

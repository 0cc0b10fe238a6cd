/*
 * Tween callback ending a show: clears animating, returns to the settings and pause page, and
 * drops any pending outside press.
 */
package com.telrirel.GameObjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class PanelOpenFinishedCallback implements TweenCallback {
    final OptionsPanel panel;

    PanelOpenFinishedCallback(OptionsPanel opt) {
        panel = opt;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        panel.animating = false;
        panel.settingsOpen = false;
        panel.touchedOutside = false;
	}


}

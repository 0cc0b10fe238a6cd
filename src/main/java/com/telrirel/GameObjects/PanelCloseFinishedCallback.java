/*
 * Tween callback ending a hide: clears animating, so draw stops applying alpha, and resets
 * settingsOpen and touchedOutside for the next open.
 */
package com.telrirel.GameObjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class PanelCloseFinishedCallback implements TweenCallback {
    final OptionsPanel panel;

    PanelCloseFinishedCallback(OptionsPanel opt) {
        panel = opt;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        panel.animating = false;
        panel.settingsOpen = false;
        panel.touchedOutside = false;

    }


}

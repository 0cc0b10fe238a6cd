/*
 * Runs when a lamp's fade-in completes: the new image moves to the front sprite with alphas
 * restored, and a counted fade lowers the shared activeCount, raising needsReset at zero so the
 * next blink round can start.
 */
package com.telrirel.GameObjects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ColumnLampCallback implements TweenCallback {
    final ColumnLamp lamp;
    final TextureRegion region;

    ColumnLampCallback(ColumnLamp lamp, TextureRegion region){
        this.lamp = lamp;
        this.region = region;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        lamp.onSprite.setRegion(region);
        lamp.onSprite.setAlpha(1);
        lamp.offSprite.setAlpha(0);

        if (lamp.lit || lamp.pending) {
            ColumnLamp.activeCount--;
            lamp.pending = lamp.lit;
        }

        if (ColumnLamp.activeCount == 0){
            ColumnLamp.needsReset = true;
        }

    }
}

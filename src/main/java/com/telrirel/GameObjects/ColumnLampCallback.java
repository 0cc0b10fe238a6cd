package com.telrirel.GameObjects;

import com.badlogic.gdx.graphics.g2d.ae;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ColumnLampCallback implements TweenCallback {
    final ColumnLamp lamp;
    final ae batch;

    ColumnLampCallback(ColumnLamp l, ae b){
        lamp = l;
        batch = b;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        lamp.onSprite.a(batch);
        lamp.onSprite.g(1);
        lamp.offSprite.g(0);

        // Only lamps counted in by animateWith decrement. The last one to finish raises
        // needsReset.
        if (lamp.lit || lamp.pending) {
            ColumnLamp.activeCount--;
            lamp.pending = lamp.lit;
        }

        if (ColumnLamp.activeCount == 0){
            ColumnLamp.needsReset = true;
        }

    }
}

package com.telrirel.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.h;

public class SpriteColorAccessor implements TweenAccessor<h> {

	public static final int RGB = 3;

	@Override
	public int getValues(h target, int type, float[] returnValues) {
		// Starting at -1 makes every type but RGB report failure without a default branch.
		int i = -1;
		switch (type) {
		case RGB:
			returnValues[0] = target.a().I;
			returnValues[1] = target.a().J;
			returnValues[2] = target.a().K;
			i = 3;
			break;
			
		}
		return i;
	}

	@Override
	public void setValues(h target, int type, float[] newValues) {
		switch (type) {
		case RGB:
			// The fourth argument is always 1f, so any earlier fourth value is replaced on each
			// write.
			target.a(new b(newValues[0], newValues[1], newValues[2], 1f));
			break;
		}
		
	}

}

/*
 * Tweens a NinePatch tint as three values: red, green, blue.
 */
package com.telrirel.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;

public class SpriteColorAccessor implements TweenAccessor<NinePatch> {

	public static final int RGB = 3;

	@Override
	public int getValues(NinePatch target, int type, float[] returnValues) {
		// Starts at -1 because the switch has no default. Any type other than RGB returns -1 and
		// fills nothing.
		int i = -1;
		switch (type) {
		case RGB:
			returnValues[0] = target.getColor().r;
			returnValues[1] = target.getColor().g;
			returnValues[2] = target.getColor().b;
			i = 3;
			break;
			
		}
		return i;
	}

	@Override
	public void setValues(NinePatch target, int type, float[] newValues) {
		switch (type) {
		case RGB:
			// Alpha is fixed at 1f here, so whatever alpha the patch had before is not kept.
			target.setColor(new Color(newValues[0], newValues[1], newValues[2], 1f));
			break;
		}
		
	}

}

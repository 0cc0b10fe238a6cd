/*
 * Lets the Universal Tween Engine animate a ShopPanel's alpha as one value in slot 0. It reads the
 * value with getAlpha and writes it back with setAlpha.
 */
package com.telrirel.tween;

import com.telrirel.GameObjects.ShopPanel;

import aurelienribon.tweenengine.TweenAccessor;

public class OpacityAccessor implements TweenAccessor<ShopPanel> {

	public static final int ALPHA = 2;

	@Override
	public int getValues(ShopPanel target, int type, float[] returnValues) {
		int i;
		switch (type) {

		case ALPHA:
			returnValues[0] = target.getAlpha();
			i = 1;
			break;

		// Any type other than ALPHA fills nothing and returns -1.
		default:
			i = -1;
			break;
		}
		return i;
	}

	@Override
	public void setValues(ShopPanel target, int type, float[] newValues) {
		switch (type) {

		case ALPHA:
			target.setAlpha(newValues[0]);
			break;
			

		default:
			break;
		}
	}

}

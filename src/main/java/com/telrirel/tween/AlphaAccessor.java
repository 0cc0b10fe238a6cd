/*
 * Lets the Universal Tween Engine animate an OptionsPanel's alpha. getValues puts the current
 * alpha in slot 0 and reports one value, and setValues writes slot 0 back.
 */
package com.telrirel.tween;

import com.telrirel.GameObjects.OptionsPanel;

import aurelienribon.tweenengine.TweenAccessor;

public class AlphaAccessor implements TweenAccessor<OptionsPanel> {
	
	public static final int ALPHA = 2;

	@Override
	public int getValues(OptionsPanel target, int type, float[] returnValues) {
		int i;
		switch (type) {
		case ALPHA:
			returnValues[0] = target.getAlpha();
			i = 1;
			break;

		// Any other type fills nothing and returns -1.
		default:
			i = -1;
			break;
		}
		return i;
	}

	@Override
	public void setValues(OptionsPanel target, int type, float[] newValues) {
		switch (type) {
		case ALPHA:
			target.setAlpha(newValues[0]);
			break;

		default:
			break;
		}
		
	}

}

package com.telrirel.tween;

import com.telrirel.GameObjects.Label;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Y_ALPHA packs two values, y then alpha. Reads and writes must keep that order, or the two
 * get swapped.
 */
public class SizeAccessor implements TweenAccessor<Label> {

	public static final int Y_ALPHA = 1;
	
	@Override
	public int getValues(Label target, int type, float[] returnValues) {
		int i;
		switch (type) {
		case Y_ALPHA:
			returnValues[0] = target.getY();
			returnValues[1] = target.getAlpha();
			i = 2;
			break;
			
		default:
			i = -1;
			break;
		}
		return i;
	}

	@Override
	public void setValues(Label target, int type, float[] newValues) {
		switch (type) {
		case Y_ALPHA:
			target.setY(newValues[0]);
			target.setAlpha(newValues[1]);
			break;
			
		default:
			break;
		}
	}
	
	

}

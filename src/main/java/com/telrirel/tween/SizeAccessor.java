package com.telrirel.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.telrirel.GameObjects.Label;

/**
 * SIZE packs two values, spacing then padding. Reads and writes must keep that order, or the two
 * get swapped.
 */
public class SizeAccessor implements TweenAccessor<Label> {

	public static final int SIZE = 1;
	
	@Override
	public int getValues(Label target, int type, float[] returnValues) {
		int i;
		switch (type) {
		case SIZE:
			returnValues[0] = target.getSpacing();
			returnValues[1] = target.getPadding();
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
		case SIZE:
			target.setSpacing(newValues[0]);
			target.setPadding(newValues[1]);
			break;
			
		default:
			break;
		}
	}
	
	

}

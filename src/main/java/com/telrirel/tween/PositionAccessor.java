/*
 * Tweens a GameRect's position as two values. getValues reads them with getX and getY, and
 * setValues applies both at once with setPosition.
 */
package com.telrirel.tween;

import com.telrirel.GameObjects.GameRect;

import aurelienribon.tweenengine.TweenAccessor;

public class PositionAccessor implements TweenAccessor<GameRect> {

	public static final int XY = 1;

	@Override
	public int getValues(GameRect target, int type, float[] returnValues) {
		int i;
		switch (type) {
		case XY:
			// Slot 0 is x and slot 1 is y, matching the argument order setValues passes to
			// setPosition.
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			i = 2;
			break;

		default:
			i = -1;
			break;
		}
		return i;
	}

	@Override
	public void setValues(GameRect target, int type, float[] newValues) {
		switch (type) {
		case XY:
			target.setPosition(newValues[0], newValues[1]);
			break;

		default:
			break;
		}
	}
}

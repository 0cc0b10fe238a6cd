/*
 * Tween accessor for a Crate's public x and y fields. It can read and write either axis alone or
 * both together.
 */
package com.telrirel.tween;

import com.telrirel.GameObjects.Crate;

import aurelienribon.tweenengine.TweenAccessor;

public class CrateAccessor implements TweenAccessor<Crate>{

	/**
	 * XY_ACC is 1 and moves two values, x then y. X_ACC and Y_ACC move one value each.
	 */
	public static final int X_ACC = 2, XY_ACC = 1, Y_ACC = 3;

	@Override
	public int getValues(Crate crate, int type, float[] returnValues) {
		// Starts at 1 because both single-axis cases return one value. XY_ACC raises it to 2, and
		// an unknown type sets it to -1.
		int i = 1;
		switch (type) {
		case X_ACC:
			returnValues[0] = crate.x;
			break;
			
		case Y_ACC:
			returnValues[0] = crate.y;
			break;
			
		case XY_ACC:
			returnValues[0] = crate.x;
			returnValues[1] = crate.y;
			i = 2;
			break;

		default:
			i = -1;
			break;
		}
		return i;
	}

	@Override
	public void setValues(Crate crate, int type, float[] newValues) {
		switch (type) {
		case X_ACC:
			crate.x = newValues[0];
			break;
			
		case Y_ACC:
			crate.y = newValues[0];
			break;
			
		case XY_ACC:
			crate.x = newValues[0];
			crate.y = newValues[1];
			break;

		default:
			break;
		}
	}
	
	
}

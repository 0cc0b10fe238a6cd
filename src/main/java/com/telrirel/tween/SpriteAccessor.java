package com.telrirel.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.v;

public class SpriteAccessor implements TweenAccessor<v> {
	
	/**
	 * Each constant selects which sprite values are read and written. Callers must size the array
	 * for the largest case they use, which is three floats for COLOR.
	 */
	public static final int POSITION = 1, ALPHA = 2, COLOR = 3, SPRITE_ALPHA = 4, SIZE = 5,
			ROTATION = 6, FLIP_X = 7, FLIP_Y = 8;

	@Override
	public int getValues(v target, int type, float[] returnValues) {
		int i;
		switch (type) {
		case POSITION:
			returnValues[0] = target.d();
			returnValues[1] = target.e();
			i = 2;
			break;
			
		case ALPHA:
			returnValues[0] = target.j();
			i = 1;
			break;
			
		case COLOR:
			returnValues[0] = target.l().I;
			returnValues[1] = target.l().J;
			returnValues[2] = target.l().K;
			i = 3;
			break;
						
		case SPRITE_ALPHA:
			// This value is written back as the fourth argument in the setter's SPRITE_ALPHA case,
			// so it round-trips as one value.
			returnValues[0] = target.l().L;
			i = 1;
			break;
		
		case SIZE:
			returnValues[0] = target.f();
			returnValues[1] = target.g();
			i = 2;
			break;
			
		case ROTATION:
			returnValues[0] = target.b();
			i = 1;
			break;
		
		case FLIP_X:
			returnValues[0] = target.d();
			i = 1;
			break;
			
		case FLIP_Y:
			returnValues[0] = target.e();
			i = 1;
			break;
			
		// Unknown types return -1, and the setter ignores them.
		default:
			i = -1;
			break;
		}
		return i;
	}

	@Override
	public void setValues(v target, int type, float[] newValues) {
		switch (type) {
		case POSITION:
			target.b(newValues[0], newValues[1]);
			break;
			
		case ALPHA:
			target.i(newValues[0]);
			break;
			
		case COLOR:
			// Passes the current fourth component back in, so only the first three change.
			target.b(newValues[0], newValues[1], newValues[2], target.l().L);
			break;
			
		// Keeps the first three components as they are and replaces only the fourth.
		case SPRITE_ALPHA:
			b color = target.l();
			target.b(color.I, color.J, color.K, newValues[0]);
			break;
			
		case SIZE:
			target.a(newValues[0], newValues[1]);
			break;
			
		case ROTATION:
			target.h(newValues[0]);
			break;
			
		case FLIP_X:
			target.a(newValues[0]);
			break;
			
		case FLIP_Y:
			target.b(newValues[0]);
			break;
			
		default:
			break;
		}
		
	}

}

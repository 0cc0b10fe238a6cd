/*
 * Tween accessor for a libGDX Sprite, covering position, scale, tint, alpha, size, rotation and
 * each axis alone. getValues fills the slots for the requested type and returns how many it used.
 * setValues reads the same slots in the same order.
 */
package com.telrirel.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {
	
	/**
	 * POSITION and SIZE use two slots, COLOR uses three, and every other code uses one.
	 */
	public static final int POSITION = 1, SCALE = 2, COLOR = 3, SPRITE_ALPHA = 4, SIZE = 5,
			ROTATION = 6, X = 7, Y = 8;

	@Override
	public int getValues(Sprite target, int type, float[] returnValues) {
		int i;
		switch (type) {
		case POSITION:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			i = 2;
			break;
			
		case SCALE:
			// Only scaleX is read, but setValues applies it with setScale(float), which sets both
			// axes. A sprite with unequal scales becomes uniform on its first update.
			returnValues[0] = target.getScaleX();
			i = 1;
			break;
			
		case COLOR:
			returnValues[0] = target.getColor().r;
			returnValues[1] = target.getColor().g;
			returnValues[2] = target.getColor().b;
			i = 3;
			break;
						
		case SPRITE_ALPHA:
			returnValues[0] = target.getColor().a;
			i = 1;
			break;
		
		case SIZE:
			returnValues[0] = target.getWidth();
			returnValues[1] = target.getHeight();
			i = 2;
			break;
			
		case ROTATION:
			returnValues[0] = target.getRotation();
			i = 1;
			break;
		
		case X:
			returnValues[0] = target.getX();
			i = 1;
			break;
			
		case Y:
			returnValues[0] = target.getY();
			i = 1;
			break;
			
		default:
			i = -1;
			break;
		}
		return i;
	}

	@Override
	public void setValues(Sprite target, int type, float[] newValues) {
		switch (type) {
		case POSITION:
			target.setPosition(newValues[0], newValues[1]);
			break;
			
		case SCALE:
			target.setScale(newValues[0]);
			break;
			
		case COLOR:
			// Only r, g and b change. The current alpha is passed back unchanged, so alpha is left
			// to SPRITE_ALPHA.
			target.setColor(newValues[0], newValues[1], newValues[2], target.getColor().a);
			break;
			
		case SPRITE_ALPHA:
			// r, g and b are read from the sprite's current color, so only alpha moves.
			Color color = target.getColor();
			target.setColor(color.r, color.g, color.b, newValues[0]);
			break;
			
		case SIZE:
			target.setSize(newValues[0], newValues[1]);
			break;
			
		case ROTATION:
			target.setRotation(newValues[0]);
			break;
			
		case X:
			target.setX(newValues[0]);
			break;
			
		case Y:
			target.setY(newValues[0]);
			break;
			
		default:
			break;
		}
		
	}

}

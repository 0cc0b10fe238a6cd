/*
 * Draws a button from a normal or pressed texture region and reports clicks to its Listener.
 * touchDown marks the button pressed when the point falls in the hit box. touchUp plays the click
 * sound and notifies the listener only when the release also lands inside after a press. When
 * animated is true, two highlight bars 4 wide slide out from the side edges on press and fade on
 * release. Tween timelines on the game's shared tweenManager drive them, and draw paints them over
 * the image.
 */
package com.telrirel.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.telrirel.crate.Game;
import com.telrirel.tween.SpriteAccessor;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

public class Button2 {
	
	private Sprite leftSprite, rightSprite;
	private boolean pressed = false, animated = false;
	private float originX, originY, width, height;
	private TextureRegion normalImage, pressedImage;
	/**
	 * Built once from the constructor bounds and never moved. Touch coordinates must be in the
	 * same space as originX and originY.
	 */
	private Rectangle hitBox;
	private Listener listener;
	/**
	 * The batch tint while this button draws. It starts as Color.WHITE and is shared with the bars
	 * by setColor.
	 */
	private Color color;
	
	public Button2(float originX, float originY, float width, float height,
					TextureRegion normalImage, TextureRegion pressedImage, Listener listener) {
		this.originX = originX;
		this.originY = originY;
		this.width = width;
		this.height = height;
		this.normalImage = normalImage;
		this.pressedImage = pressedImage;
		this.hitBox = new Rectangle(originX, originY, width, height);
		this.listener = listener;
		color = Color.WHITE;
		
		createSprites();
	}
	
	private void createSprites() {
		leftSprite = new Sprite(Game.getInstance().assets.findRegion(Game.highlight));
		rightSprite = new Sprite(Game.getInstance().assets.findRegion(Game.highlight));
		// Each bar is 4 wide and as tall as the button. That width is why showHighlight places the
		// right bar at originX+width-4, just inside the right edge.
		leftSprite.setSize(4, height);
		rightSprite.setSize(4, height);
	}	
	
	// slides the two side bars outwards from the button edges
	private void showHighlight() {
		// Position and alpha are reset on each press, so bars left faded by hideHighlight, or slid
		// out by an earlier press, start again from the edges.
		leftSprite.setPosition(originX, originY);
		leftSprite.setAlpha(1f);
		rightSprite.setPosition(originX+width-4, originY);
		rightSprite.setAlpha(1f);
		
		// Each bar moves 10 outward over a 0.1 duration. With originX 100 and width 60, the left
		// bar goes from 100 to 90 and the right bar from 156 to 166.
		Timeline.createParallel()
		.push(Tween.to(leftSprite, SpriteAccessor.X, 0.1f)
				.target(leftSprite.getX()-10f)
				.ease(TweenEquations.easeInCubic))
		.push(Tween.to(rightSprite, SpriteAccessor.X, 0.1f)
				.target(rightSprite.getX()+10f)
				.ease(TweenEquations.easeInCubic))
		.start(Game.getInstance().tweenManager);
		
	}
	
	// fades the side bars out
	private void hideHighlight() {
		// Only alpha is tweened, down to 0. The bars stay where showHighlight left them until the
		// next press.
		Timeline.createParallel()
		.push(Tween.to(leftSprite, SpriteAccessor.SPRITE_ALPHA, 0.1f)
				.target(0)
				.ease(TweenEquations.easeOutCubic))
		.push(Tween.to(rightSprite, SpriteAccessor.SPRITE_ALPHA, 0.1f)
				.target(0)
				.ease(TweenEquations.easeOutCubic))
		.start(Game.getInstance().tweenManager);	
	}
	
	public void notifyListener() {
		listener.onEvent();
	}
	
	public void setColor(Color color) {
		this.color = color;
		leftSprite.setColor(color);
		rightSprite.setColor(color);
	}
	
	public void draw(SpriteBatch batch) {
		// The batch color is copied before tinting and restored afterwards, so later draws on the
		// same batch do not pick up this button's color.
		Color previousColor = batch.getColor().cpy();
		batch.setColor(color);
		
		if (pressed) {
			batch.draw(pressedImage, originX, originY, width, height);
		}
		else {
			batch.draw(normalImage, originX, originY, width, height);
		}
		
		// The bars are drawn after the image so they appear on top. They are drawn only while
		// animated is true.
		if (animated) {
			leftSprite.draw(batch);
			rightSprite.draw(batch);
		}
		
		batch.setColor(previousColor);
	}
	
	public void setAnimated(boolean value) {
		animated = value;
	}
	
	public boolean touchDown(int screenX, int screenY) {
		// Returns true only for a touch inside the hit box. A miss leaves pressed as it was.
		boolean result = true;
		if (hitBox.contains(screenX, screenY)) {
			pressed = true;
			if (animated) {
				showHighlight();
			}
		}
		else {
			result = false;
		}
		return result;
	}
	
	public float getOriginX() {
		return originX;
	}
	
	public boolean touchUp(int screenX, int screenY) {
		boolean result = false;
		// The fade starts on every release while animated, even when the press began elsewhere.
		if (animated) {
			hideHighlight();
		}
		// A click needs a press inside and a release inside. Dragging out before release only
		// clears pressed and returns false.
		if (hitBox.contains(screenX, screenY) && pressed) {
			Game.playClickSound();
			pressed = false;
			notifyListener();
			result = true;
		}
		else {
			pressed = false;
		}
		return result;
	}

	public float getOriginY() {
		return originY;
	}
	
	

}

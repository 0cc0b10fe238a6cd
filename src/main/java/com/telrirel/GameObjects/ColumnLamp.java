/*
 * Shows one column's indicator lamp by cross-fading two stacked 60x60 sprites: the back sprite
 * takes the new image and fades in while the front fades out, then ColumnLampCallback moves the
 * image to the front sprite. The static activeCount and needsReset are shared by every lamp so
 * that lit lamps blink in step: each lit fade raises the count, each completion lowers it, and at
 * zero Board.updateLamps calls blink on all lamps.
 */
package com.telrirel.GameObjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telrirel.crate.Game;
import com.telrirel.tween.SpriteAccessor;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

public class ColumnLamp {
	// Indicator lamp shown above a board column

	static int activeCount = 0;
	public static boolean needsReset = false;

	Sprite onSprite;
	Sprite offSprite;
	Boolean lit;
	/**
	 * Blink alternation: 0 before the first blink, then flips between 1 (next image is alert) and
	 * -1 (next is idle).
	 */
	private int phase;

    /**
     * True while this lamp's lit fade is counted in activeCount, so the callback still lowers the
     * count even if the lamp was switched off meanwhile.
     */
    Boolean pending;

	public ColumnLamp(float x, float y){
		onSprite = new Sprite(Game.getInstance().assets.findRegion(Game.LAMP_IDLE));
		offSprite = new Sprite(Game.getInstance().assets.findRegion(Game.LAMP_IDLE));
		onSprite.setAlpha(1);
		offSprite.setAlpha(0);
		onSprite.setPosition(x,y);
		onSprite.setSize(60, 60);
		offSprite.setPosition(x,y);
		offSprite.setSize(60, 60);
		lit = false;
		pending = false;
		phase = 0;
	}
	
	private void animateWith(final TextureRegion region){
		// Create a new tween
		offSprite.setRegion(region);

		ColumnLampCallback cb = new ColumnLampCallback(this, region);
        // Only fades started while lit join the shared blink round.
        if (lit){
            activeCount++;
            pending = true;
        }

		Tween.to(onSprite, SpriteAccessor.SPRITE_ALPHA, 1f).target(0f).ease(TweenEquations.easeInExpo)
				.start(Game.getInstance().tweenManager);
		Tween.to(offSprite, SpriteAccessor.SPRITE_ALPHA, 1f).target(1f).ease(TweenEquations.easeOutExpo)
				.setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE)
				.start(Game.getInstance().tweenManager);
		
	}

	public static void resetAll(){
        activeCount = 0;
        needsReset = true;
    }
	
	//Behavior functions
	private void showIdle(){
        lit = false;
		animateWith(Game.getInstance().assets.findRegion(Game.LAMP_IDLE));
	}
	
	private void showRed(){
        lit = false;
		animateWith(Game.getInstance().assets.findRegion(Game.LAMP_RED));
	}
	
	private void showAlert(){
        lit = false;
    	animateWith(Game.getInstance().assets.findRegion(Game.LAMP_ALERT));
	}
	
	private void turnOn(){
		if (!lit) {
            lit = true;
            pending = false;
            phase = 1;
            animateWith(Game.getInstance().assets.findRegion(Game.LAMP_IDLE));
        }
	}

	private void showDim(){
        lit = false;
        animateWith(Game.getInstance().assets.findRegion(Game.LAMP_DIM));
	}
	
	public void blink(){
		if (lit) {
            // Start the alternation on the first blink
            if (phase == 0) {
                phase = 1;
            }
            animateWith(phase == 1 ? Game.getInstance().assets.findRegion(Game.LAMP_ALERT):Game.getInstance().assets.findRegion(Game.LAMP_IDLE));
            phase *= -1;
        }
	}
	
	/**
	 * Levels 1 to 3 and any negative value show red, 5 lights the lamp for blinking, and values
	 * above 6 leave the lamp unchanged.
	 */
	public void setLevel(int lvl){
		if (lvl == 0){
			showIdle();
		} else if (lvl <= 3){
			showRed();
		} else if (lvl == 4){
			showAlert();
		} else if (lvl == 5){
			turnOn();
		} else if (lvl == 6){
			showDim();
		}
	}
	
	public void reset(){
        // Killed tweens never reach their callback, so activeCount stays stale until resetAll
        // zeroes it.
        Game.getInstance().tweenManager.killTarget(onSprite);
        Game.getInstance().tweenManager.killTarget(offSprite);

        pending = false;
        lit = false;
        phase = 0;

		onSprite.setAlpha(1);
		offSprite.setAlpha(0);
	}

    public void applyTint(){
        onSprite.setColor(Game.getInstance().lampTint);
        offSprite.setColor(Game.getInstance().lampTint);
    }
}

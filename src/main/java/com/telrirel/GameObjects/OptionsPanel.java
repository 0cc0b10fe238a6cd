/*
 * A fading popup of four square buttons laid out in a two-by-two grid inside a framed background.
 * settingsOpen decides whether the top row holds settings and pause or back and restart; sound and
 * music stay live on both pages. The button listeners and tween callbacks in this package reach
 * into its package-private fields to flip pages, recolour toggles and end animations. show and
 * hide tween alpha over 0.2 seconds, and a press and release both outside the bounds closes the
 * panel.
 */
package com.telrirel.GameObjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.telrirel.crate.Game;
import com.telrirel.tween.AlphaAccessor;
import com.telrirel.ui.Button2;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

public class OptionsPanel {
	
	private Button2 settingsButton, pauseButton, backButton, restartButton;
    /**
     * Package-private so the sound and music listeners can recolour them after a toggle.
     */
    Button2 soundButton, musicButton;
	private GameRect settingsIcon, pauseIcon, soundIcon, musicIcon, restartIcon,
					backIcon;
	private boolean shown;
	private float buttonSize, width, height, x, y;
	private float alpha;
	/**
	 * Package-private so the listeners can reach gameScreen, panels and state through it.
	 */
	Game game;
	Sprite background;
    /**
     * Set by this class, the page listeners and both tween callbacks; animating controls whether
     * draw applies alpha, and touchedOutside carries the touch-down result to touchUp.
     */
    boolean animating, settingsOpen, touchedOutside;

    public OptionsPanel(Game g,float bsize,float x,float y) {
        game = g;
		buttonSize = bsize;
		alpha = 1f;
        // The panel is square: with bsize 80 it is 280 by 280, so a button at offset 160 ends at
        // 240 and leaves a 40-unit margin like the one on the left.
        width = 200f+bsize;
        height = 200f+bsize;
		this.x = x;
		this.y = y;
        background = new Sprite(game.pixelTexture);
		background.setPosition(x, y);
		background.setSize(width,height);
		shown = settingsOpen = touchedOutside = false;
		initButtons();
	}

    private void initButtons() {
		// Buttons sit at offsets 40 and 160 on each axis: settings and pause share y+40, sound and
		// music share y+160.
		settingsButton = new Button2(x+40,y+40,buttonSize,buttonSize,
				game.assets.findRegion(Game.buttonTexture),
				game.assets.findRegion(Game.buttonPressedTexture),
				new OpenSettingsListener(this));
		settingsIcon = new GameRect(settingsButton.getOriginX(),settingsButton.getOriginY(),
				buttonSize,buttonSize,game.assets.findRegion(Game.settingsTexture));
		settingsButton.setColor(Color.valueOf(Game.activeColor));
		pauseButton = new Button2(x+160,y+40,buttonSize,buttonSize,
				game.assets.findRegion(Game.buttonTexture),
				game.assets.findRegion(Game.buttonPressedTexture),
				new PauseListener(this));
		pauseIcon = new GameRect(pauseButton.getOriginX(),pauseButton.getOriginY(),
				buttonSize,buttonSize,game.assets.findRegion(Game.pauseTexture));
		pauseButton.setColor(Color.valueOf(Game.pauseColor));
		soundButton = new Button2(x+40,y+160,buttonSize,buttonSize,
				game.assets.findRegion(Game.buttonTexture),
				game.assets.findRegion(Game.buttonPressedTexture),
				new SoundToggleListener(this));
		soundIcon = new GameRect(soundButton.getOriginX(),soundButton.getOriginY(),
				buttonSize,buttonSize,game.assets.findRegion(Game.soundTexture));
		musicButton = new Button2(x+160,y+160,buttonSize,buttonSize,
				game.assets.findRegion(Game.buttonTexture),
				game.assets.findRegion(Game.buttonPressedTexture),
				new MusicToggleListener(this));
		musicIcon = new GameRect(musicButton.getOriginX(),musicButton.getOriginY(),
				buttonSize,buttonSize,game.assets.findRegion(Game.musicTexture));
		//intitialize but dont turn on quite yet
		restartButton = new Button2(pauseButton.getOriginX(),pauseButton.getOriginY(),
				buttonSize,buttonSize,
				game.assets.findRegion(Game.buttonTexture),
				game.assets.findRegion(Game.buttonPressedTexture),
				new ResetListener(this));
		restartIcon = new GameRect(restartButton.getOriginX(),restartButton.getOriginY(),
				buttonSize,buttonSize,game.assets.findRegion(Game.restartTexture));
		restartButton.setColor(Color.valueOf(Game.activeColor));
		// Back and restart reuse the settings and pause cells, so only the pair selected by
		// settingsOpen is drawn and given touches; back also reuses the settings icon.
		backButton = new Button2(settingsButton.getOriginX(),settingsButton.getOriginY(),
				buttonSize,buttonSize,
				game.assets.findRegion(Game.buttonTexture),
				game.assets.findRegion(Game.buttonPressedTexture),
				new CloseSettingsListener(this));
		backIcon = new GameRect(backButton.getOriginX(),backButton.getOriginY(),
				buttonSize,buttonSize,game.assets.findRegion(Game.settingsTexture));
		backButton.setColor(Color.valueOf(Game.inactiveColor));
	}


	/**
	 * Recolours sound and music from game.gameScreen on every open, so the buttons match the stored
	 * state before the panel becomes visible.
	 */
	public void show() {
		if(game.gameScreen.isSoundOn())
			soundButton.setColor(Color.valueOf(Game.activeColor));
		else
			soundButton.setColor(Color.valueOf(Game.inactiveColor));
		if(game.gameScreen.isMusicOn())
			musicButton.setColor(Color.valueOf(Game.activeColor));
		else
			musicButton.setColor(Color.valueOf(Game.inactiveColor));
	    PanelOpenFinishedCallback openFinished = new PanelOpenFinishedCallback(this);
		// Alpha is forced to 0 rather than tweened from its current value, so the fade-in always
		// starts from transparent.
		alpha = 0;
		shown = true;
        animating = true;
		Tween.to(this, AlphaAccessor.ALPHA, 0.2f).target(1f)
			.ease(TweenEquations.easeOutExpo)
			.setCallback(openFinished)
			.setCallbackTriggers(TweenCallback.COMPLETE).start(game.tweenManager);
	}

    public void setAlpha(float newAlpha) {
        alpha = newAlpha;
	}

	/**
	 * Recomputed on every touch-down, so touchUp uses the last pressed position. Only the buttons
	 * of the current page receive the touch.
	 */
	public void touchDown(int screenX, int screenY) {
        // Bounds are inclusive: with x 100 and width 280, screenX 380 counts as inside and 381 as
        // outside.
        touchedOutside = (screenX < x || screenX > x + width || screenY < y || screenY > y + height);
        if(settingsOpen){
			backButton.touchDown(screenX, screenY);
			restartButton.touchDown(screenX, screenY);
		}
		else{
			settingsButton.touchDown(screenX, screenY);
			pauseButton.touchDown(screenX, screenY);
		}
		// Sound and music receive the press on either page, after the page-specific pair.
		musicButton.touchDown(screenX, screenY);
		soundButton.touchDown(screenX, screenY);

	}
	public void draw(SpriteBatch batch){
        // Alpha is applied only during a tween; otherwise the batch's current colour is used, and
        // the batch is reset to white at the end either way.
        if (animating)
			batch.setColor(1f, 1f, 1f, alpha);
		background.draw(batch);
		// Inset by 20 on every side, leaving a 20-unit band of the background sprite around the
		// filled area.
		game.fillRect(x+20,y+20,width-40,height-40);
		if(settingsOpen){
			backButton.draw(batch);
			backIcon.draw(batch);
			restartButton.draw(batch);
			restartIcon.draw(batch);
		}
		else{
			settingsButton.draw(batch);
			settingsIcon.draw(batch);
			pauseButton.draw(batch);
			pauseIcon.draw(batch);
		}
		musicButton.draw(batch);
		musicIcon.draw(batch);
		soundButton.draw(batch);
		soundIcon.draw(batch);
		batch.setColor(Color.WHITE);
	}

    public void hide() {
		PanelCloseFinishedCallback closeFinished = new PanelCloseFinishedCallback(this);
        // Alpha starts from 1 so the fade-out always begins fully opaque, and shown drops at once
        // rather than when the tween ends.
        alpha = 1f;
		shown = false;
        animating = true;
		Tween.to(this, AlphaAccessor.ALPHA, 0.2f).target(0f)
			.ease(TweenEquations.easeInExpo)
			.setCallback(closeFinished)
			.setCallbackTriggers(TweenCallback.COMPLETE).start(game.tweenManager);
	}

	public void touchUp(int screenX, int screenY) {
        // Hides only when both the press and the release fell outside; a press outside that ends
        // inside is treated as a normal release and reaches the buttons.
        if(touchedOutside && (screenX < x || screenX > x + width || screenY < y || screenY > y + height)){
			hide();
		}
        else{
            touchedOutside = false;
            // The page is chosen before any button runs its listener, so a listener that flips
            // settingsOpen affects only the next touch.
            if (settingsOpen) {
				backButton.touchUp(screenX, screenY);
				restartButton.touchUp(screenX, screenY);
			} else {
				 settingsButton.touchUp(screenX, screenY);
                // Pause reacts to a release only while the mode allows pausing.
                if (game.gameScreen.canPause())
					pauseButton.touchUp(screenX, screenY);
			}
			musicButton.touchUp(screenX, screenY);
			soundButton.touchUp(screenX, screenY);


		}
	}

	public boolean isShown() {
		return shown;
	}
	public boolean isAnimating() {
	    return animating;
    }
	public float getAlpha() {
		return alpha;
	}
}

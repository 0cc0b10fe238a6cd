package com.telrirel.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.telrirel.crate.Game;
import com.telrirel.tween.SpriteAccessor;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

public class IntroScreen implements Screen {

    Game game;
    private Sprite logo;
    private boolean introStarted;

    /**
     * Intro screen that shows the logo before moving on to the menu
     *
     * @param game application
     */
    public IntroScreen(Game game) {
        this.game = game;

        logo = new Sprite(game.logoTexture);
        logo.setAlpha(1);
        float width = game.width;
        float height = game.height;

        // Scales the logo to 70% of the screen width while keeping its aspect. For example, screen
        // width 1000 and logo width 500 give scale 1.4.
        float scaleLogo = (0.7f * width)/logo.getWidth();
        logo.setSize(logo.getWidth() * scaleLogo, logo.getHeight() * scaleLogo);
        // The logo is centred using its scaled size, so this must come after the resize above.
        logo.setPosition(width/2 - logo.getWidth()/2, height/2 - logo.getHeight()/2);

        introStarted = false;
    }


    @Override
    public void show() {
    }

    /**
     * Draw the logo and start the intro sequence on the first frame.
     *
     * @param delta the time in seconds since the last render
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(255f, 255f, 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        game.batch.begin();
        {
            logo.draw(game.batch);
        }
        game.batch.end();

        // This runs only once, after the first frame with the logo has been drawn, so loadAssets
        // starts with the logo already visible.
        if (!introStarted) {
            startIntro();
            introStarted = true;
        }
    }

    /**
     * Start the intro by loading the assets and sequence the tween
     */
    private void startIntro() {
        game.loadAssets();
        Tween.to(logo, SpriteAccessor.SPRITE_ALPHA, 1f)
                .target(0)
                .delay(2.5f)
                .setCallback(new IntroFinishedListener(this))
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .start(game.screenTweenManager);
    }

    @Override
    public void resize(int width, int height) { }

    @Override
    public void pause() { }

    @Override
    public void resume() { }

    @Override
    public void dispose() { }

    @Override
    public void hide() {}
}

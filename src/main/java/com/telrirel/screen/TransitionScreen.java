/*
 * Animates a switch between two screens. setScreens records the source and the destination, and
 * show renders each of them once into an offscreen framebuffer and keeps the images as sprites. A
 * bounce tween then slides the destination image over the still source image. When the tween
 * completes, TransitionFinishedListener makes toScreen the game's active screen, and hide frees
 * both framebuffers.
 */
package com.telrirel.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.telrirel.crate.Game;
import com.telrirel.tween.SpriteAccessor;
import java.util.Random;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

public class TransitionScreen implements Screen {

    /**
     * Read from Gdx.graphics when the class loads, so the class must not be used before the
     * graphics backend exists; each slide starts one full window width or height away.
     */
    public static final float SLIDE_X = Gdx.graphics.getWidth();
    public static final float SLIDE_Y = Gdx.graphics.getHeight();

    Game game;
    private Screen fromScreen;
    Screen toScreen;
    private Sprite fromSprite;
    private Sprite toSprite;
    private FrameBuffer fromBuffer, toBuffer;

    /** Screen for transition between states/screens */
    public TransitionScreen(Game game) {
        this.game = game;
    }

    /**
     * setScreens must be called first, because fromScreen and toScreen are null until then. Each
     * screen is drawn once into a game-sized fbo and kept as a still sprite; hide() releases both
     * fbos.
     */
    @Override
    public void show() {
        float duration;
        // Rendering between fbo.begin and fbo.end sends the output to the buffer's texture instead
        // of the window, giving a still image of the destination screen.
        FrameBuffer fbo = new FrameBuffer(Pixmap.Format.RGBA8888, (int) game.width, (int) game.height, false);
        fbo.begin();
        toScreen.render(Gdx.graphics.getDeltaTime());
        fbo.end();
        toSprite = new Sprite(fbo.getColorBufferTexture());
        toBuffer = fbo;

        Random rand = new Random();
        // nextInt(3) yields only 0, 1 or 2, so the default branch is never taken; the sideways
        // slides last 0.6 s and the slide from below lasts 1.0 s.
        int path = rand.nextInt(3);

        switch (path) {
            case 0: // From the right
                toSprite.setPosition(SLIDE_X, 0);
                duration = 0.6f;
                break;
            case 1: // From the left
                toSprite.setPosition(-SLIDE_X, 0);
                duration = 0.6f;
                break;
            case 2: // From below
                toSprite.setPosition(0, -SLIDE_Y);
                duration = 1.0f;
                break;

            default: // From the right
                toSprite.setPosition(SLIDE_X, 0);
                duration = 0.6f;
                break;
        }

        fbo = new FrameBuffer(Pixmap.Format.RGBA8888, (int) game.width, (int) game.height, false);
        fbo.begin();
        fromScreen.render(Gdx.graphics.getDeltaTime());
        fbo.end();
        this.fromSprite = new Sprite(fbo.getColorBufferTexture());
        fromBuffer = fbo;
        this.fromSprite.setPosition(0, 0);

        // The destination sprite bounces from its off-screen start to the origin, where it covers
        // the source image at full size.
        Tween.to(toSprite, SpriteAccessor.POSITION, duration)
                .target(0f, 0).ease(TweenEquations.easeOutBounce)
                .setCallback(new TransitionFinishedListener(this)).setCallbackTriggers(TweenCallback.COMPLETE)
                .start(game.screenTweenManager);

    }

    @Override
    public void render(float delta) {
        game.batch.begin();
        {
            // The source is drawn first so the sliding destination image is painted over it.
            this.fromSprite.draw(game.batch);
            toSprite.draw(game.batch);
        }
        game.batch.end();
    }

    @Override
    public void resize(int width, int height) { }

    /** Configuration method to map screens to transition the game state between */
    public void setScreens(Screen fromScreen, Screen toScreen) {
        this.fromScreen = fromScreen;
        this.toScreen = toScreen;
    }

    @Override
    public void pause() { }

    @Override
    public void resume() { }

    @Override
    public void dispose() { }

    @Override
    public void hide() {
        fromBuffer.dispose();
        toBuffer.dispose();
    }
}

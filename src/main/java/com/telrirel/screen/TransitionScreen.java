package com.telrirel.screen;

import com.telrirel.crate.Game;
import java.util.Random;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

public class TransitionScreen implements com.badlogic.gdx.t {

    public static final float SLIDE_X = com.badlogic.gdx.h.b.a();
    public static final float SLIDE_Y = com.badlogic.gdx.h.b.b();

    Game game;
    private com.badlogic.gdx.t fromScreen;
    com.badlogic.gdx.t toScreen;
    private com.badlogic.gdx.graphics.g2d.v fromSprite;
    private com.badlogic.gdx.graphics.g2d.v toSprite;
    private com.badlogic.gdx.graphics.glutils.d fromBuffer, toBuffer;

    /** Screen for transition between states/screens */
    public TransitionScreen(Game game) {
        this.game = game;
    }

    /**
     * setScreens must be called first, because fromScreen and toScreen are null until then. Each
     * screen is drawn once into a game-sized fbo and kept as a still sprite; d() releases both
     * fbos.
     */
    @Override
    public void a() {
        TransitionFinishedListener listener = new TransitionFinishedListener(this);

        float duration;
        com.badlogic.gdx.graphics.glutils.d
                fbo = new com.badlogic.gdx.graphics.glutils.d(com.badlogic.gdx.graphics.p.RGBA8888, (int) game.width, (int) game.height, false);
        fbo.f();
        toScreen.a(com.badlogic.gdx.h.b.c());
        fbo.h();
        toSprite = new com.badlogic.gdx.graphics.g2d.v(fbo.i());
        toBuffer = fbo;

        Random rand = new Random();
        // nextInt(3) picks 0 to 2, so the default branch is never taken. The slide from below
        // lasts 1.0 s, against 0.6 s for the sides.
        int path = rand.nextInt(3);

        switch (path) {
            case 0: // From the right
                toSprite.b(SLIDE_X, 0);
                duration = 0.6f;
                break;
            case 1: // From the left
                toSprite.b(-SLIDE_X, 0);
                duration = 0.6f;
                break;
            case 2: // From below
                toSprite.b(0, -SLIDE_Y);
                duration = 1.0f;
                break;

            default: // From the right
                toSprite.b(SLIDE_X, 0);
                duration = 0.6f;
                break;
        }

        fbo = new com.badlogic.gdx.graphics.glutils.d(com.badlogic.gdx.graphics.p.RGBA8888, (int) game.width, (int) game.height, false);
        fbo.f();
        fromScreen.a(com.badlogic.gdx.h.b.c());
        fbo.h();
        this.fromSprite = new com.badlogic.gdx.graphics.g2d.v(fbo.i());
        fromBuffer = fbo;
        // The outgoing image stays at the origin, while toSprite starts one screen size away and
        // the tween targets 0, 0.
        this.fromSprite.b(0, 0);

        Tween.to(toSprite, 1, duration)
                .target(0f, 0).ease(TweenEquations.easeOutBounce)
                .setCallback(listener).setCallbackTriggers(8)
                .start(game.stage);

    }

    @Override
    public void a(float delta) {
        game.batch.d();
        {
            // The incoming sprite is drawn second so it covers the outgoing one.
            this.fromSprite.a(game.batch);
            toSprite.a(game.batch);
        }
        game.batch.e();
    }

    @Override
    public void a(int width, int height) { }

    /** Configuration method to map screens to transition the game state between */
    public void setScreens(com.badlogic.gdx.t fromScreen, com.badlogic.gdx.t toScreen) {
        this.fromScreen = fromScreen;
        this.toScreen = toScreen;
    }

    @Override
    public void b() { }

    @Override
    public void c() { }

    @Override
    public void d() {
        fromBuffer.c();
        toBuffer.c();
    }
}

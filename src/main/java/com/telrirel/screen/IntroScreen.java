package com.telrirel.screen;

import com.telrirel.crate.Game;
import aurelienribon.tweenengine.Tween;

public class IntroScreen implements com.badlogic.gdx.t {

    Game game;
    private com.badlogic.gdx.graphics.g2d.v logo;
    private boolean introStarted;

    /**
     * Intro screen that shows the logo before moving on to the menu
     *
     * @param game application
     */
    public IntroScreen(Game game) {
        this.game = game;

        logo = new com.badlogic.gdx.graphics.g2d.v(game.logoTexture);
        logo.g(1);
        float width = game.width;
        float height = game.height;

        // Scales the logo to 70% of the screen width while keeping its aspect. For example, screen
        // width 1000 and logo width 500 give scale 1.4.
        float scaleLogo = (0.7f * width)/logo.f();
        logo.a(logo.f() * scaleLogo, logo.g() * scaleLogo);
        // The logo is centred using its scaled size, so this must come after the resize above.
        logo.b(width/2 - logo.f()/2, height/2 - logo.g()/2);

        introStarted = false;
    }


    @Override
    public void a() {
    }

    /**
     * Draw the logo and start the intro sequence on the first frame.
     *
     * @param delta the time in seconds since the last render
     */
    @Override
    public void a(float delta) {
        com.badlogic.gdx.h.g.glClearColor(255f, 255f, 255f, 1);
        com.badlogic.gdx.h.g.glClear(16384);

        game.batch.d();
        {
            logo.a(game.batch);
        }
        game.batch.e();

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
        IntroFinishedListener listener = new IntroFinishedListener(this);

        Tween.to(logo, 4, 1f)
                .target(0)
                .delay(2.5f)
                .setCallback(listener)
                .setCallbackTriggers(8)
                .start(game.stage);
    }

    @Override
    public void a(int width, int height) { }

    @Override
    public void b() { }

    @Override
    public void c() { }

    @Override
    public void d() {}
}

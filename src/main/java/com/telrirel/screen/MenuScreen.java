/*
 * Main menu screen. The constructor lays out a column of wide buttons, small music, sound and
 * store buttons, and a row with a bomb icon and two panel toggles, all offset from yStart. show
 * creates the looping menu music and colours the music and sound buttons from the game screen's
 * flags. render draws everything with one shared batch, and the touch methods forward input to the
 * same buttons render shows. hide stops and disposes the music, so each show and hide pair owns
 * one Music instance.
 */
package com.telrirel.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.telrirel.GameObjects.GameRect;
import com.telrirel.crate.Game;
import com.telrirel.tween.SpriteAccessor;
import com.telrirel.ui.Button2;
import java.util.ArrayList;
import java.util.List;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

public class MenuScreen implements Screen {

    /**
     * Package-private so the menu's listener classes can reach it as screen.game; it supplies the
     * batch, assets, fonts, panels and the game screen whose flags the menu mirrors.
     */
    Game game;

    private Sprite title;
    /**
     * One cache holds the text of every wide button; it is built once in the constructor and drawn
     * after all buttons so the words sit on top.
     */
    BitmapFontCache labels;

    /**
     * Package-private because MusicToggleListener and SoundToggleListener recolour these buttons
     * directly.
     */
    Button2 musicButton;
    Button2 soundButton;

    private GameRect bombIcon;
    private Button2 primaryToggleButton;
    private GameRect primaryToggleIcon;
    private Button2 secondaryToggleButton;
    private GameRect secondaryToggleIcon;

    /**
     * Reuses the wide button region, stretched to a 100 by 100 square and tinted dim; it shows
     * count over the last 100 units of the News button.
     */
    private Sprite countBadge;
    /**
     * Shown only when positive; setCount caps it at 99 and hide resets it to 0.
     */
    private int count;
    /**
     * X where the count text starts, computed in setCount to centre the text on the badge.
     */
    private float countX;
    /**
     * Holds only the five main buttons, indexed in add order; the music, sound and panel toggle
     * buttons are separate fields.
     */
    private List<Button2> buttons;

    private GameRect musicIcon;
    private GameRect soundIcon;
    private GameRect storeIcon;

    /**
     * Null until the first show; created in show and disposed in hide.
     */
    private Music music;
    private GlyphLayout glyphLayout;


    /**
     * Buttons are kept by index, so the order of adds matters: setCount and hide() reach the News
     * button as index 4.
     */
    public MenuScreen(Game game) {
        this.game = game;

        // Every vertical position below is an offset from this value. For example, with a height
        // of 1920, yStart is 820, so Play sits at 820 and the panel toggles at 1438.
        float yStart = this.game.height/2 - 140;

        // Player Title image
        title = new Sprite(game.assets.findRegion(Game.TITLE_TEXTURE));
        // Centred at half the width and at yStart - 240; the 0.6 scale is applied around the
        // sprite's origin, which defaults to its centre, so the centre stays in place.
        title.setCenter(game.width/2, yStart - 240);
        title.setScale(0.6f);
        // Button text
        labels = new BitmapFontCache(this.game.getFont(0.9f));
        labels.setColor(Color.BLACK);

        buttons = new ArrayList<Button2>();

        // 0 - Play Button
        buttons.add(new Button2(262f,
                yStart,
                500f,
                100f,
                game.assets.findRegion(Game.BUTTON_WIDE),
                game.assets.findRegion(Game.BUTTON_WIDE),
                new PlayListener(this)));
        buttons.get(0).setColor(Color.valueOf(Game.COLOR_ON));
        buttons.get(0).setAnimated(true);
        // Each label sits at a fixed offset from its button's origin: an x shift per word and the
        // same y offset of 27 for every label.
        labels.addText("Play", buttons.get(0).getOriginX() + 181.2f, buttons.get(0).getOriginY() + 27f);

        // 1 - Stats Button
        buttons.add(new Button2(262f,
                yStart + 124f,
                500f,
                100f,
                game.assets.findRegion(Game.BUTTON_WIDE),
                game.assets.findRegion(Game.BUTTON_WIDE),
                new StatsListener(this)));
        buttons.get(1).setColor(Color.valueOf(Game.COLOR_OFF));
        buttons.get(1).setAnimated(true);
        labels.addText("Stats + Store", buttons.get(1).getOriginX() + 52.75f, buttons.get(1).getOriginY() + 27f);

        // 2 - Credits Button
        buttons.add(new Button2(262f,
                yStart + 248f,
                500f,
                100f,
                game.assets.findRegion(Game.BUTTON_WIDE),
                game.assets.findRegion(Game.BUTTON_WIDE),
                new CreditsListener(this)));
        buttons.get(2).setColor(Color.valueOf(Game.COLOR_DIM));
        buttons.get(2).setAnimated(true);
        labels.addText("Credits", buttons.get(2).getOriginX() + 136.45f, buttons.get(2).getOriginY() + 27f);

        // 3 - Store Button
        buttons.add(new Button2(612f,
                yStart + 500f,
                100f,
                100f,
                game.assets.findRegion(Game.BUTTON_SMALL),
                game.assets.findRegion(Game.BUTTON_SMALL_PRESSED),
                new StoreListener(this)));
        // The Store button has no label and is not animated. storeIcon covers it at the same
        // origin and size.
        buttons.get(3).setColor(Color.valueOf(Game.COLOR_ON));
        // Icon inside Store Button
        storeIcon = new GameRect(buttons.get(3).getOriginX(),
                buttons.get(3).getOriginY(),
                100f,
                100f,
                game.assets.findRegion(Game.CRATE_TEXTURE));

        // 4 - News Button
        buttons.add(new Button2(262f,
                yStart + 372f,
                500f,
                100f,
                game.assets.findRegion(Game.BUTTON_WIDE),
                game.assets.findRegion(Game.BUTTON_WIDE),
                new NewsListener(this)));
        buttons.get(4).setColor(Color.valueOf(Game.COLOR_ON));
        buttons.get(4).setAnimated(true);
        labels.addText("News", buttons.get(4).getOriginX() + 161.17f, buttons.get(4).getOriginY() + 27f);

        countBadge = new Sprite(game.assets.findRegion(Game.BUTTON_WIDE));
        countBadge.setSize(100f, 100f);
        // Resting place of the badge, 400 past the News origin and so over the last 100 of that
        // 500-wide button; setCount animates the badge back to this spot.
        countBadge.setPosition(400f + buttons.get(4).getOriginX(), buttons.get(4).getOriginY());
        countBadge.setColor(Color.valueOf(Game.COLOR_DIM));
        // Zero keeps the badge hidden in render until setCount is given a positive value.
        count = 0;

        // Music Button
        musicButton = new Button2(312f,
                yStart + 500f,
                100f,
                100f,
                game.assets.findRegion(Game.BUTTON_SMALL),
                game.assets.findRegion(Game.BUTTON_SMALL_PRESSED),
                new MusicToggleListener(this));
        // Icon inside Music Button
        musicIcon = new GameRect(musicButton.getOriginX(),
                musicButton.getOriginY(),
                100f,
                100f,
                game.assets.findRegion(Game.ICON_MUSIC));

        // Sound Button
        soundButton = new Button2(462f,
                yStart + 500f,
                100f,
                100f,
                game.assets.findRegion(Game.BUTTON_SMALL),
                game.assets.findRegion(Game.BUTTON_SMALL_PRESSED),
                new SoundToggleListener(this));
        // Icon inside Sound Button
        soundIcon = new GameRect(soundButton.getOriginX(),
                soundButton.getOriginY(),
                100f,
                100f,
                game.assets.findRegion(Game.ICON_SOUND));

        // Bomb Icon
        bombIcon = new GameRect(312f,
                yStart + 618f,
                100f,
                100f,
                game.assets.findRegion(Game.ICON_BOMB));

        // Primary Panels Button
        primaryToggleButton = new Button2(462f,
                yStart + 618f,
                100f,
                100f,
                game.assets.findRegion(Game.BUTTON_SMALL),
                game.assets.findRegion(Game.BUTTON_SMALL_PRESSED),
                new PrimaryToggleListener(this));
        primaryToggleButton.setColor(Color.valueOf(Game.COLOR_OFF));
        // Icon inside Primary Panels Button
        primaryToggleIcon = new GameRect(primaryToggleButton.getOriginX(),
                primaryToggleButton.getOriginY(),
                100f,
                100f,
                game.assets.findRegion(Game.ICON_SHELF));

        // Secondary Panels Button
        secondaryToggleButton = new Button2(612f,
                yStart + 618f,
                100f,
                100f,
                game.assets.findRegion(Game.BUTTON_SMALL),
                game.assets.findRegion(Game.BUTTON_SMALL_PRESSED),
                new SecondaryToggleListener(this));
        secondaryToggleButton.setColor(Color.valueOf(Game.COLOR_OFF));
        // Icon inside Secondary Panels Button
        secondaryToggleIcon = new GameRect(secondaryToggleButton.getOriginX(),
                secondaryToggleButton.getOriginY(),
                100f,
                100f,
                game.assets.findRegion(Game.ICON_WAREHOUSE));

        glyphLayout = new GlyphLayout();
    }

    @Override
    public void show() {
        // Panels are reset first, and the menu is marked active only at the end, so the menu opens
        // with the panels in their reset state.
        game.panels.reset();

        // Passing false lets the platform handle the back key while the menu is up, instead of the
        // app catching it.
        Gdx.input.setCatchKey(Input.Keys.BACK, false);
        // A new Music is made on every show, paired with the dispose in hide; looping keeps it
        // repeating until it is stopped.
        music = Gdx.audio.newMusic(Gdx.files.internal("audio/QuirkyDog.ogg"));
        music.setLooping(true);

        // The music button colour and autoplay follow the game screen's music flag, and the sound
        // button colour follows its sound flag.
        if (game.gameScreen.isMusicOn()) {
            musicButton.setColor(Color.valueOf(Game.COLOR_ON));
            // Plays at once only when the game screen's music flag is on; otherwise the track
            // stays loaded but silent.
            playMusic();
        } else {
            musicButton.setColor(Color.valueOf(Game.COLOR_DIM));
        }
        if (game.gameScreen.isSoundOn()) {
            soundButton.setColor(Color.valueOf(Game.COLOR_ON));
        } else {
            soundButton.setColor(Color.valueOf(Game.COLOR_DIM));
        }
        game.panels.setMenuActive(true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        game.batch.begin();
        {
            // Blending is off while the background is drawn opaque, and back on before the title,
            // buttons and icons, which need alpha.
            game.batch.disableBlending();
            game.drawBackground();
            game.batch.enableBlending();

            title.draw(game.batch);

            for (int i = 0; i < buttons.size(); i++) {
                buttons.get(i).draw(game.batch);
            }
            // Drawn after the button list so the crate icon appears over the Store button.
            storeIcon.draw(game.batch);

            // A zero or negative count draws neither the badge nor its text.
            if (count > 0) {
                countBadge.draw(game.batch);
                // The text starts at countX, 27 above the badge's y, the same vertical offset the
                // button labels use.
                game.getFont(0.9f).draw(game.batch, "" + count, countX, countBadge.getY() + 27f);
            }

            musicButton.draw(game.batch);
            musicIcon.draw(game.batch);
            soundButton.draw(game.batch);
            soundIcon.draw(game.batch);
            // The bomb icon and both panel toggles are drawn only while the panels are expanded;
            // the touch handlers use the same check.
            if (game.panels.isExpanded()) {
                bombIcon.draw(game.batch);
                primaryToggleButton.draw(game.batch);
                primaryToggleIcon.draw(game.batch);
                secondaryToggleButton.draw(game.batch);
                secondaryToggleIcon.draw(game.batch);
            }

            // Labels come last so each button's text lies on top of its button.
            labels.draw(game.batch);
        }
        game.batch.end();
    }

    /** Set the count on the badge and animate it */
    public void setCount(int count) {
        // Values above 99 are clamped, so 150 shows as 99; values below zero pass through
        // unchanged and leave the badge hidden.
        if (count > 99) {
            this.count = 99;
        } else {
            this.count = count;
        }

        glyphLayout.setText(game.getFont(0.9f), "" + this.count);
        // Centres the text at origin + 450, the middle of the badge's resting span from origin +
        // 400 to origin + 500; a text 30 wide starts at origin + 435.
        countX = buttons.get(4).getOriginX() + 450f - glyphLayout.width/2;
        // Start state for the pop-in: x at origin + 500 with zero width, the same state hide
        // leaves it in.
        countBadge.setX(buttons.get(4).getOriginX() + 500f);
        // Both tweens run for 0.2 s in parallel. x falls by 100 while width grows by 100, so the
        // right edge stays at origin + 500 and the badge opens leftward.
        countBadge.setSize(0f, 100f);

        // The targets are origin + 400 and 100 by 100, the badge's resting values from the
        // constructor. The sequence runs on game.screenTweenManager.
        Timeline.createParallel()
            .push(Tween.to(countBadge, SpriteAccessor.X, 0.2f)
            .target(buttons.get(4).getOriginX() + 400))
            .push(Tween.to(countBadge, SpriteAccessor.SIZE, 0.2f)
            .target(100f, 100f))
            .start(game.screenTweenManager);
    }

    @Override
    public void resize(int width, int height) { }

    /**
     * show() must have run first, because music is null before then.
     */
    public void stopMusic(boolean pauseOnly) {
        // Pausing keeps the playback position so a later playMusic resumes from it; stop makes the
        // next play start from the beginning.
        if (pauseOnly) {
            music.pause();
        } else {
            music.stop();
        }
    }

    @Override
    public void pause() { }

    /** Handle on screen touch */
    public void onTouchDown(int screenX, int screenY) {
        // There is no hit test here: each button receives the same raw screen coordinates.
        for (Button2 button : buttons) {
            button.touchDown(screenX, screenY);
        }
        musicButton.touchDown(screenX, screenY);
        soundButton.touchDown(screenX, screenY);
        // The panel toggles get input only when the panels are expanded, matching what render
        // draws; the bomb icon has no button and takes no touch.
        if (game.panels.isExpanded()) {
            primaryToggleButton.touchDown(screenX, screenY);
            secondaryToggleButton.touchDown(screenX, screenY);
        }
    }

    @Override
    public void resume() { }

    @Override
    public void dispose() { }

    /** Handle on screen touch */
    public void onTouchUp(int screenX, int screenY) {

        // Uses the same targets and the same expanded-only check as onTouchDown, so up and down
        // events reach the same buttons when the panel state has not changed in between.
        for (Button2 button : buttons) {
            button.touchUp(screenX, screenY);
        }
        musicButton.touchUp(screenX, screenY);
        soundButton.touchUp(screenX, screenY);
        if (game.panels.isExpanded()) {
            primaryToggleButton.touchUp(screenX, screenY);
            secondaryToggleButton.touchUp(screenX, screenY);
        }
    }

    /**
     * Stops the music before calling dispose() on it, then returns the badge to the start state
     * that setCount uses.
     */
    @Override
    public void hide() {
        stopMusic(false);
        music.dispose();

        // Reset the count
        countBadge.setX(buttons.get(4).getOriginX() + 500f);
        countBadge.setSize(0f, 100f);
        // Zero hides the badge until setCount runs again.
        count = 0;

        // Mirrors the setMenuActive(true) call at the end of show.
        game.panels.setMenuActive(false);
    }

    /** Begin the menu music */
    public void playMusic() {
        // Needs the Music created in show, which calls this method when the music flag is on.
        music.play();
    }
}

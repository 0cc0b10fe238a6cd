package com.telrirel.crate;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.telrirel.GameObjects.Crate;
import com.telrirel.GameObjects.GameRect;
import com.telrirel.GameObjects.Label;
import com.telrirel.GameObjects.OptionsPanel;
import com.telrirel.GameObjects.ShopPanel;
import com.telrirel.board.EffectPool;
import com.telrirel.board.GameCallbacks;
import com.telrirel.board.InputHandler;
import com.telrirel.board.SaveData;
import com.telrirel.screen.GameScreen;
import com.telrirel.screen.IntroScreen;
import com.telrirel.screen.MenuScreen;
import com.telrirel.screen.TransitionScreen;
import com.telrirel.tween.AlphaAccessor;
import com.telrirel.tween.CrateAccessor;
import com.telrirel.tween.OpacityAccessor;
import com.telrirel.tween.PositionAccessor;
import com.telrirel.tween.SizeAccessor;
import com.telrirel.tween.SpriteAccessor;
import com.telrirel.tween.SpriteColorAccessor;

import java.util.Map;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

/**
 * The libGDX application and singleton: owns the batch, the art, the tween managers and the
 * screens, and keeps the game state. The world is 1024 units wide and y-down; its height follows
 * the screen's aspect. The launcher sets callbacks, services, panels and actionResolver right
 * after construction.
 */
public class Game implements ApplicationListener {

    // Regions of the UI atlas (atlas and assets)
    public static final String BUTTON_REGION = "button";
    public static final String BUTTON_PRESSED_REGION = "button-pressed";
    public static final String BUTTON_WIDE = "button";
    public static final String BUTTON_SMALL = "button";
    public static final String BUTTON_SMALL_PRESSED = "button-pressed";
    public static final String buttonTexture = "button";
    public static final String buttonPressedTexture = "button-pressed";
    public static final String SHELF_BUTTON_UP = "unlock";
    public static final String SHELF_BUTTON_DOWN = "unlock-pressed";
    public static final String unlockTexture = "unlock";
    public static final String unlockPressedTexture = "unlock-pressed";
    public static final String PANEL = "panel";
    public static final String PANEL_REGION = "panel";
    public static final String LEFT_ARROW = "arrow-left";
    public static final String LEFT_ARROW_PRESSED = "arrow-left-pressed";
    public static final String RIGHT_ARROW = "arrow-right";
    public static final String RIGHT_ARROW_PRESSED = "arrow-right-pressed";
    public static final String LEFT_PANEL = "help-page-1";
    public static final String RIGHT_PANEL = "help-page-2";
    public static final String SHIELD_REGION = "icon-shield";
    public static final String UP_REGION = "icon-up";
    public static final String DOWN_REGION = "icon-down";
    public static final String LEFT_REGION = "icon-left";
    public static final String RIGHT_REGION = "icon-right";
    public static final String MENU_REGION = "icon-menu";
    public static final String PLAY_REGION = "icon-play";
    public static final String PAUSE_REGION = "icon-pause";
    public static final String pauseTexture = "icon-pause";
    public static final String settingsTexture = "icon-settings";
    public static final String restartTexture = "icon-restart";
    public static final String ICON_MUSIC = "icon-music";
    public static final String musicTexture = "icon-music";
    public static final String ICON_SOUND = "icon-sound";
    public static final String soundTexture = "icon-sound";
    public static final String ICON_BOMB = "icon-bomb";
    public static final String ICON_SHELF = "icon-shelf";
    public static final String ICON_WAREHOUSE = "icon-warehouse";
    public static final String CRATE_TEXTURE = "icon-crate";
    public static final String BOMB_REGION = "bomb-button";
    public static final String BOMB_PRESSED_REGION = "bomb-button-pressed";
    public static final String BOMB_STOP_REGION = "bomb-stop";
    public static final String BOMB_STOP_PRESSED_REGION = "bomb-stop-pressed";
    public static final String BOMB = "bomb";
    public static final String BULLDOZER = "bulldozer";
    public static final String bulldozerTexture = "bulldozer";
    public static final String GRID = "grid";
    public static final String TIER_1 = "tier-1";
    public static final String BANNER_LEFT = "banner-left";
    public static final String BANNER_RIGHT = "banner-right";
    public static final String MASCOT = "mascot";
    public static final String SKIP_BUTTON = "skip";
    public static final String SKIP_BUTTON_PRESSED = "skip-pressed";
    public static final String NEXT_BUTTON = "next";
    public static final String NEXT_BUTTON_PRESSED = "next-pressed";
    public static final String SMALL_CRATE = "small-crate";
    public static final String POINTER = "pointer";
    public static final String TOP_FRAME_REGION = "frame-top";
    public static final String BOTTOM_FRAME_REGION = "frame-bottom";
    public static final String END_BANNER_REGION = "end-banner";
    public static final String TIMER_TEXTURE = "timer";
    public static final String FLASH_TEXTURE = "flash";
    public static final String HIGHLIGHT_TEXTURE = "highlight";
    public static final String highlight = "highlight";
    public static final String LAMP_IDLE = "lamp-idle";
    public static final String LAMP_RED = "lamp-red";
    public static final String LAMP_ALERT = "lamp-alert";
    public static final String LAMP_DIM = "lamp-dim";
    public static final String BAR_FULL = "bar-full";
    public static final String BAR_EMPTY = "bar-empty";
    public static final String TITLE_TEXTURE = "title";

    // Regions of the tile atlases (tileAtlas, tierBAtlas, defaultAtlas); CRATE is in the UI atlas too
    public static final String TILE_1_REGION = "tile-1";
    public static final String TILE_2_REGION = "tile-2";
    public static final String TILE_3_REGION = "tile-3";
    public static final String TILE_4_REGION = "tile-4";
    public static final String TILE_5_REGION = "tile-5";
    public static final String BREAKER_REGION = "breaker";
    public static final String MATCHER_REGION = "matcher";
    public static final String COL_BREAK_REGION = "col-break";
    public static final String BLOCK_REGION = "block";
    public static final String UNBREAKABLE_REGION = "unbreakable";
    public static final String HIDDEN_REGION = "hidden";
    public static final String CRATE = "crate";
    public static final String FLAGGED_CRATE = "flagged";

    // Regions of the theme atlas (themeAtlas)
    public static final String BACKGROUND = "background";
    public static final String BANNER = "banner";
    public static final String SHELF = "shelf";

    // Colours, as hex for Color.valueOf
    public static final String COLOR_ON = "58d68d";
    public static final String COLOR_OFF = "f5b041";
    public static final String COLOR_DIM = "aab7b8";
    public static final String activeColor = "58d68d";
    public static final String inactiveColor = "aab7b8";
    public static final String pauseColor = "f5b041";
    public static final String PRIMARY_COLOR = "5dade2";
    public static final String SECONDARY_COLOR = "af7ac5";
    public static final String SHARE_COLOR = "48c9b0";
    public static final String PROGRESS_COLOR = "58d68d";
    public static final String FULL_COLOR = "4caf50";
    public static final String HIGH_COLOR = "8bc34a";
    public static final String LOW_COLOR = "f0a030";

    /** Width of the world in game units. */
    private static final float WORLD_WIDTH = 1024f;
    /** Turns the small built-in font into world units: getFont(1) is about 95 units a line. */
    private static final float FONT_SCALE = 5.3f;
    /** The inner fill of fillRect, inside the panels' light border. */
    private static final Color FILL = Color.valueOf("2c3e50");

    private static Game instance;

    public GameCallbacks callbacks;
    public PlatformServices services;
    public MenuPanels panels;
    public ActionResolver actionResolver;

    /** True while a stats, settings, news or credits panel covers the menu; the launcher sets it. */
    public boolean subMenuOpen;
    /** True while the sign-in prompt, the save picker or a dialog is shown; the launcher sets it. */
    public boolean overlayOpen;

    /** Play Games achievement id of each Achievement, from callbacks.getAchievementIds(). */
    public Map<Enum, String> achievementMap;

    public SpriteBatch batch;
    /** Gameplay tweens. */
    public TweenManager tweenManager;
    /** Tweens of the intro, the menu and the screen transition. */
    public TweenManager screenTweenManager;

    /** The UI art; assets is the same atlas. */
    public TextureAtlas atlas, assets;
    /** Crate tiles and theme graphics of the selected theme. */
    public TextureAtlas tileAtlas, themeAtlas;
    /** Tiles of the Double Trouble "B" crates, and the default theme's tiles. */
    public TextureAtlas tierBAtlas, defaultAtlas;

    public Texture logoTexture, pixelTexture, coinTexture, bubbleTexture, ninePatchTexture, socialTexture,
            soundIconTexture, barTexture;

    public EffectPool effects;
    public GameScreen gameScreen;
    public MenuScreen menuScreen;

    /** The world size in game units. */
    public float width, height;
    /** The screen width in pixels. */
    public float screenWidth;

    /** Tint of the column lamps. */
    public Color lampTint = new Color(1f, 1f, 1f, 1f);
    /** Placed by the tutorial over the column to drop on. */
    public Sprite dropIndicator;
    /** The state set when the intro ends, just before MENU. */
    public GameState introState = GameState.INTRO;

    private GameState state = GameState.INTRO;
    private Screen currentScreen;
    private TransitionScreen transitionScreen;
    private BitmapFont font;
    private Sound clickSound;

    public Game() {
        instance = this;
    }

    public static Game getInstance() {
        return instance;
    }

    /** Plays the click of a button or Android control, when sound is on. */
    public static void playClickSound() {
        if (SaveData.isSoundOn()) {
            instance.clickSound.play();
        }
    }

    /**
     * Builds the batch, loads the logo and the click sound, registers the tween accessors and
     * shows the intro, which calls loadAssets on its first frame.
     */
    @Override
    public void create() {
        screenWidth = Gdx.graphics.getWidth();
        width = WORLD_WIDTH;
        height = WORLD_WIDTH * Gdx.graphics.getHeight() / screenWidth;

        batch = new SpriteBatch();
        OrthographicCamera camera = new OrthographicCamera();
        camera.setToOrtho(true, width, height);
        batch.setProjectionMatrix(camera.combined);

        logoTexture = new Texture(Gdx.files.internal("textures/logo.png"));
        clickSound = Gdx.audio.newSound(Gdx.files.internal("audio/click.ogg"));
        achievementMap = callbacks.getAchievementIds();

        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(NinePatch.class, new SpriteColorAccessor());
        Tween.registerAccessor(Crate.class, new CrateAccessor());
        Tween.registerAccessor(GameRect.class, new PositionAccessor());
        Tween.registerAccessor(Label.class, new SizeAccessor());
        Tween.registerAccessor(OptionsPanel.class, new AlphaAccessor());
        Tween.registerAccessor(ShopPanel.class, new OpacityAccessor());
        tweenManager = new TweenManager();
        screenTweenManager = new TweenManager();

        setScreen(new IntroScreen(this));
        setInputScale(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    /** Sets the InputHandler as the input processor, turning touches in pixels into game units. */
    private void setInputScale(int pixelWidth, int pixelHeight) {
        Gdx.input.setInputProcessor(new InputHandler(this, pixelWidth / width, pixelHeight / height));
    }

    /** Loads the rest of the art and builds the screens and the particle pools. */
    public void loadAssets() {
        atlas = assets = new TextureAtlas("ui/ui.atlas");
        tierBAtlas = new TextureAtlas("tiles/tier-b.atlas");
        defaultAtlas = new TextureAtlas("themes/00-default/tiles.atlas");
        reloadTheme(true);

        pixelTexture = new Texture(Gdx.files.internal("textures/pixel.png"));
        coinTexture = new Texture(Gdx.files.internal("textures/coin.png"));
        bubbleTexture = new Texture(Gdx.files.internal("textures/bubble.png"));
        ninePatchTexture = new Texture(Gdx.files.internal("textures/strip.png"));
        socialTexture = new Texture(Gdx.files.internal("textures/social.png"));
        soundIconTexture = new Texture(Gdx.files.internal("textures/sound-icon.png"));
        barTexture = new Texture(Gdx.files.internal("textures/bar.png"));

        font = new BitmapFont(true);
        dropIndicator = atlas.createSprite(POINTER);
        effects = new EffectPool(batch, loadEffect("effects/small.p"), loadEffect("effects/medium.p"),
                loadEffect("effects/large.p"));

        gameScreen = new GameScreen(this);
        menuScreen = new MenuScreen(this);
        transitionScreen = new TransitionScreen(this);
    }

    private ParticleEffect loadEffect(String path) {
        ParticleEffect effect = new ParticleEffect();
        effect.load(Gdx.files.internal(path), atlas);
        return effect;
    }

    /**
     * Loads the tiles and graphics of the theme saved in SaveData. After the first load, the old
     * ones are disposed and the game screen is laid out again with the new ones.
     */
    public void reloadTheme(boolean first) {
        TextureAtlas oldTiles = tileAtlas;
        TextureAtlas oldTheme = themeAtlas;
        String folder = "themes/" + SaveData.getSelectedTheme() + "/";
        tileAtlas = new TextureAtlas(folder + "tiles.atlas");
        themeAtlas = new TextureAtlas(folder + "theme.atlas");
        if (!first) {
            gameScreen.layoutBoard();
            oldTiles.dispose();
            oldTheme.dispose();
        }
    }

    /** The world keeps its size; touches are scaled to the new pixel size. */
    @Override
    public void resize(int pixelWidth, int pixelHeight) {
        screenWidth = pixelWidth;
        setInputScale(pixelWidth, pixelHeight);
        currentScreen.resize(pixelWidth, pixelHeight);
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        tweenManager.update(delta);
        screenTweenManager.update(delta);
        currentScreen.render(delta);
    }

    @Override
    public void pause() {
        currentScreen.pause();
    }

    @Override
    public void resume() {
        currentScreen.resume();
    }

    @Override
    public void dispose() {
        effects.dispose();
        batch.dispose();
        font.dispose();
        clickSound.dispose();
        for (TextureAtlas loaded : new TextureAtlas[]{atlas, tileAtlas, themeAtlas, tierBAtlas, defaultAtlas}) {
            loaded.dispose();
        }
        for (Texture loaded : new Texture[]{logoTexture, pixelTexture, coinTexture, bubbleTexture,
                ninePatchTexture, socialTexture, soundIconTexture, barTexture}) {
            loaded.dispose();
        }
    }

    /** Switches to the screen at once: the old one is hidden, the new one shown and sized. */
    public void setScreen(Screen screen) {
        if (currentScreen != null) {
            currentScreen.hide();
        }
        currentScreen = screen;
        screen.show();
        screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    /** Slides from the current screen to the given one through the transition screen. */
    public void showScreen(Screen screen) {
        transitionScreen.setScreens(currentScreen, screen);
        setScreen(transitionScreen);
    }

    public void startGame(GameScreen screen) {
        showScreen(screen);
    }

    /** Records the state; MENU at the end of the intro shows the menu. */
    public void setState(GameState state) {
        if (this.state == GameState.INTRO && state == GameState.MENU) {
            setScreen(menuScreen);
        }
        this.state = state;
    }

    public boolean isRunning() {
        return state == GameState.RUNNING;
    }

    /** Paused, with the help pages shown. */
    public boolean isPaused() {
        return state == GameState.PAUSE;
    }

    public boolean isGameOver() {
        return state == GameState.GAME_OVER;
    }

    public boolean isMenu() {
        return state == GameState.MENU;
    }

    /**
     * Always false: no state lies between play and game over, as GameScreen.endGame goes straight
     * to GAME_OVER.
     */
    public boolean isGameEnding() {
        return false;
    }

    public boolean isSubMenuOpen() {
        return subMenuOpen;
    }

    public boolean isOverlayOpen() {
        return overlayOpen;
    }

    /** True while an Android panel or overlay covers the game; the tutorial then hides its mascot. */
    public boolean isMenuOpen() {
        return subMenuOpen || overlayOpen;
    }

    /** The built-in font at this scale, in white. */
    public BitmapFont getFont(float scale) {
        font.getData().setScale(scale * FONT_SCALE);
        font.setColor(Color.WHITE);
        return font;
    }

    /** Draws the theme background over the whole world. */
    public void drawBackground() {
        batch.draw(themeAtlas.findRegion(BACKGROUND), 0, 0, width, height);
    }

    /** Fills the rectangle with FILL through the batch, keeping the batch's alpha. */
    public void fillRect(float rectX, float rectY, float rectWidth, float rectHeight) {
        Color previous = batch.getColor().cpy();
        batch.setColor(FILL.r, FILL.g, FILL.b, previous.a);
        batch.draw(pixelTexture, rectX, rectY, rectWidth, rectHeight);
        batch.setColor(previous);
    }

    /** Refreshes the shelf and bulldozer unlocks after the stats panel closes (from the UI thread). */
    public void refreshUnlocks() {
        Gdx.app.postRunnable(() -> gameScreen.refreshUnlocks());
    }

    /** Shows the count on the menu's News badge (from the UI thread). */
    public void setUnreadNewsCount(int count) {
        Gdx.app.postRunnable(() -> menuScreen.setCount(count));
    }
}

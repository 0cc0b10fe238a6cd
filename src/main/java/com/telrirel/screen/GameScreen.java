/*
 * Runs one play session of a crate-dropping match game on a six-column board. It builds the layout
 * and sprites, picks a GameWorldBase rule set for each GameMode, and forwards each frame's render
 * and update and each touch event. A touch starts a drag of the player crate, the shelf crate or a
 * warehouse purchase; moveDraggedCrate snaps the dragged sprite to a column or to the shelf, and
 * the settle methods in update then place it on the grid or tween it back. Any change to the grid
 * sets boardDirty, and update waits until the board reports it has settled before it spawns the
 * next player crate and saves. Progress goes into one Preferences file, and per-mode keys carry
 * modeSuffix so each mode keeps its own save.
 */
package com.telrirel.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.Pool;
import com.telrirel.GameObjects.Crate;
import com.telrirel.GameObjects.CrateSprite;
import com.telrirel.GameObjects.GameRect;
import com.telrirel.GameObjects.ShopPanel;
import com.telrirel.GameWorld.Board;
import com.telrirel.GameWorld.GameMode;
import com.telrirel.GameWorld.GameStats;
import com.telrirel.GameWorld.GameWorldBase;
import com.telrirel.GameWorld.GameWorldScreen;
import com.telrirel.GameWorld.Grid;
import com.telrirel.GameWorld.UndoManager;
import com.telrirel.board.MatchType;
import com.telrirel.board.SaveData;
import com.telrirel.board.TileMapper;
import com.telrirel.board.TileType;
import com.telrirel.crate.Achievement;
import com.telrirel.crate.Game;
import com.telrirel.crate.GameState;
import com.telrirel.level.DoubleTroubleGenerator;
import com.telrirel.level.HardModeGenerator;
import com.telrirel.level.OvertimeMode;
import com.telrirel.level.SpawnRules;
import com.telrirel.level.SpinMode;
import com.telrirel.level.TutorialStage;
import com.telrirel.tween.SpriteAccessor;
import com.telrirel.ui.ImageButton;

import java.util.ArrayList;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

public class GameScreen implements Screen {

    /**
     * Keys in the Preferences file named by saveFileKey. Most are joined with modeSuffix;
     * saveVersionKey, gameModeKey and storedBombsKey are shared by all modes.
     */
    private static final String saveFileKey = "saveGame";
    private static final String saveVersionKey = "saveStateVersion";
    private static final String activeGameKey = "hasActiveGame";
    private static final String gameModeKey = "gameMode";
    private static final String savedGridKey = "savedGrid";
    private static final String warehouseTier1Key = "warehouseTier1";
    private static final String warehouseTier2Key = "warehouseTier2";
    private static final String warehouseTier3Key = "warehouseTier3";
    private static final String warehouseBreakerKey = "warehouseBreaker";
    private static final String warehouseBulldozerKey = "warehouseBulldozer";
    private static final String savedBombsKey = "savedBombs";
    private static final String storedBombsKey = "storedBombs";
    private static final String pastCratesKey = "pastCrates";
    private static final String savedScoreKey = "savedScore";
    private static final String savedDisplayScoreKey = "savedDisplayScore";
    private static final String playerCrateKey = "playerCrate";
    private static final String playerCrateHiddenKey = "playerCrateHidden";
    private static final String shelfCrateKey = "shelfCrate";
    private static final String shelfCrateHiddenKey = "shelfCrateHidden";
    private static final String highComboKey = "highCombo";
    private static final String highMatchKey = "highMatch";
    private static final String totalCratesKey = "totalCrates";
    private static final String brokenCratesKey = "brokenCrates";
    private static final String totalMatchesKey = "totalMatches";

    /**
     * Supplies the Crate held by each of the three sprites and every crate placed on the grid;
     * releaseCrate hands crates back.
     */
    private final Pool<Crate> cratePool = new CratePoolFactory(this);

    Game game;
    /**
     * The current rule set, replaced only in setGameMode. Questions about the shelf, bombs, undo,
     * records and the end of a game are delegated to it.
     */
    private GameWorldBase mode;

    private boolean musicOn;
    private boolean soundOn;
    private Preferences prefs;
    /**
     * Empty for BASIC and "_" plus the mode name otherwise, so "HARD_MODE" gives "_HARD_MODE". It
     * is appended to every per-mode key.
     */
    private String modeSuffix;

    /**
     * True while the current mode has an active game worth keeping. startNewGame sets it,
     * recordFinishedGame clears it, and setGameMode re-reads it from the mode's active flag.
     */
    public boolean hasSavedGame;
    /**
     * Prices in display-score units. onDrag deducts them on purchase, and settleWarehouseCrate or
     * onTouchUp gives them back when the bought item is not used.
     */
    private final int tier1Cost = 125;
    private final int tier2Cost = 450;
    private final int tier3Cost = 775;
    private final int breakerCost = 600;
    private final int bulldozerCost = 900;

    /**
     * Set by startNewGame when the game is not running yet, so that show() counts the game later.
     */
    private boolean gamesPlayedPending;

    private GameRect background;
    private GameRect gridArea;
    private GameRect shelfArea;
    private GameRect bannerArea;
    private ShopPanel warehouse;
    private GameWorldScreen hud;

    /**
     * Drag state. The dragging flags mark which sprite follows the finger. The drop flags mark
     * that the dragged sprite is over a column with room and will be placed on release. offsetX
     * and offsetY keep the gap between the touch point and the sprite's corner.
     */
    private boolean draggingPlayer;
    private int offsetX;
    private int offsetY;
    private boolean shelfCrateStored;
    private boolean draggingShelf;
    private boolean dropPlayer;
    private boolean dropShelfCrate;
    private boolean dropWarehouseCrate;
    private boolean bulldozing;
    private boolean draggingWarehouse;
    private boolean bombMode;
    private boolean bombDragging;
    private int bombs;
    /**
     * While true, update lets the board animate and skips spawning, settling and new drags until
     * grid.update reports that the board has settled.
     */
    private boolean boardDirty;
    private Music music;
    private Sound matchSound;
    private Sound crushSound;
    private Sound popSound;
    private Sound bounceOneSound;
    private Sound bounceTwoSound;

    private float backgroundHeight;
    private GameRect bombPreview;
    private GameRect bulldozerPreview;
    private float backgroundY;
    private Sprite dragHighlight;

    CrateSprite playerCrate;
    CrateSprite shelfCrate;
    private CrateSprite warehouseCrate;
    private Board grid;

    public boolean shelfEnabled;
    public boolean bulldozerEnabled;

    private ImageButton shelfButton;
    Json json;
    UndoManager undoManager;
    /**
     * Cleared while the player crate is being dragged. render combines it with the sprite's height
     * to decide when to draw the banner.
     */
    boolean playerCrateLanded = false;

    /**
     * Reads the sound settings and the last mode played, migrates old saves, builds the layout and
     * sprites, and then loads or starts a game in that mode.
     */
    public GameScreen(Game game) {
        this.game = game;

        musicOn = SaveData.isMusicOn();
        soundOn = SaveData.isSoundOn();

        prefs = Gdx.app.getPreferences(saveFileKey);
        // The mode is stored as the enum name. A name GameMode does not define makes valueOf
        // throw.
        modeSuffix = prefs.getString(gameModeKey, GameMode.BASIC.toString());
        GameMode startMode = GameMode.valueOf(modeSuffix);
        modeSuffix = modeSuffix.equals(GameMode.BASIC.toString()) ? "" : "_" + modeSuffix;
        int currentVersion = 2;
        // Saves written under any other version, including ones with no version key (read as 0),
        // are treated as absent in every mode, and version 2 is recorded in their place.
        if (prefs.getInteger(saveVersionKey, 0) == currentVersion) {
            hasSavedGame = prefs.getBoolean(activeGameKey + modeSuffix, false);
        } else {
            hasSavedGame = false;
            // Clears the active flag of every mode, building each key the same way as modeSuffix,
            // so no mode later tries to load the old-format save.
            for (GameMode oldMode : GameMode.values()) {
                prefs.putBoolean(activeGameKey + (oldMode == GameMode.BASIC ? "" : "_" + oldMode), false);
            }
            prefs.putInteger(saveVersionKey, currentVersion);
            prefs.flush();
        }
        gamesPlayedPending = false;

        // Must run before initLayout, which places the grid at Layout.topY.
        Layout.update(game.height);

        draggingPlayer = false;
        offsetX = 0;
        offsetY = 0;
        draggingShelf = false;
        shelfCrateStored = false;
        draggingWarehouse = false;
        bombMode = false;
        bombDragging = false;

        // The previews follow the finger while a bomb or a bulldozer is being aimed. onTouchDown
        // and onDrag subtract 100 from the touch point, which centres the 200-unit bomb preview.
        bombPreview = new GameRect(0f, 0f, 200f, 200f, game.atlas.findRegion(Game.BOMB));
        bulldozerPreview = new GameRect(0f, 0f, 192f, 120f, game.atlas.findRegion(Game.BULLDOZER));
        // A dark, translucent 120-unit cell drawn where a dragged crate would land;
        // moveDraggedCrate sets its position and the touch handlers set its texture.
        dragHighlight = new Sprite();
        dragHighlight.setSize(120f, 120f);
        dragHighlight.setColor(0.25f, 0.25f, 0.25f, 0.6f);
        initLayout();

        // Each sprite owns its own pooled crate. The player crate's bounds are resized by 8 units
        // on each side, and these are the bounds onTouchDown tests.
        playerCrate = new CrateSprite(120f, 120f, cratePool.obtain(), this);

        playerCrate.getBounds().resize(-8f, -8f, 8f, 8f);

        shelfCrate = new CrateSprite(120f, 120f, cratePool.obtain(), this);
        warehouseCrate = new CrateSprite(120f, 120f, cratePool.obtain(), this);
        // A board of six columns with 120-unit cells, so it spans x 282 to 1002 (6 × 120 = 720
        // wide). The touch handlers test against these figures.
        grid = new Board(this, 6, 120f, Layout.topY, 282f);

        shelfEnabled = SaveData.isShelfUnlocked();
        bulldozerEnabled = SaveData.isBulldozerUnlocked();
        // The button sits 81 units right of the shelf and 48 below it. It is drawn and touched
        // only when the mode has a shelf that is still locked.
        shelfButton = new ImageButton(shelfArea.getX() + 81f, shelfArea.getY() - 48f, 120f, 178f,
                game.atlas.findRegion(Game.SHELF_BUTTON_UP), game.atlas.findRegion(Game.SHELF_BUTTON_DOWN),
                new ShelfToggleListener(this));

        json = new Json();
        undoManager = new UndoManager();

        // Called last because loading a save touches the grid, the sprites, shelfArea, json and
        // undoManager.
        setGameMode(startMode, true);
    }

    private void initLayout() {
        // The 720-unit drop zone that moveDraggedCrate tests. It is resized by 60 units
        // horizontally and by 240 vertically.
        gridArea = new GameRect(282f, Layout.topY, 720f, 720f, game.atlas.findRegion(Game.GRID));
        gridArea.resize(-60f, -240f, 60f, 240f);
        // On the first call warehouse and hud are still null, so layoutBoard skips refreshing
        // them. hud is built after it because it needs backgroundY.
        layoutBoard();
        warehouse = new ShopPanel(game, game.height - 1113f);
        hud = new GameWorldScreen(game, this, backgroundY);
    }

    /**
     * Restores a saved game from the current mode's keys. setGameMode calls it only when the
     * active flag is set and the saved grid is not empty. It ends by marking the player crate
     * landed, so no settle tween starts.
     */
    private void loadGame() {
        String savedGrid = prefs.getString(savedGridKey + modeSuffix);
        if (!savedGrid.isEmpty()) {
            grid.setGrid(json.fromJson(Grid.class, savedGrid));
        }
        // Undo history is loaded per mode, using the rule set's mode.
        undoManager.load(mode.mode);

        int score = prefs.getInteger(savedScoreKey + modeSuffix);
        GameStats.setScore(score);
        // Falls back to the real score when no separate display score was saved.
        GameStats.setDisplayScore(prefs.getInteger(savedDisplayScoreKey + modeSuffix, score));

        bombs = prefs.getInteger(savedBombsKey + modeSuffix);

        // An empty string means no crate was in hand when the game was saved, and the sprite is
        // left as it is. Otherwise the crate returns to its rest spot at x 94, Layout.bottomY.
        if (!prefs.getString(playerCrateKey + modeSuffix).isEmpty()) {
            TileType type = TileType.valueOf(prefs.getString(playerCrateKey + modeSuffix));
            playerCrate.reset(94f, Layout.bottomY, type, prefs.getBoolean(playerCrateHiddenKey + modeSuffix, false));
        }

        String shelfType = prefs.getString(shelfCrateKey + modeSuffix, "");
        // A saved shelf crate is dropped when the shelf is no longer unlocked.
        if (!shelfType.isEmpty() && shelfEnabled) {
            TileType type = TileType.valueOf(shelfType);
            shelfCrate.reset(shelfArea.getX() + 81f, shelfArea.getY() + 10f, type, prefs.getBoolean(shelfCrateHiddenKey + modeSuffix, false));
        } else {
            shelfCrate.hide();
        }

        // The crate history is stored as a JSON list of Booleans. It is set before
        // restoreSavedState runs.
        mode.setBlockHistory(json.fromJson(ArrayList.class, Boolean.class, prefs.getString(pastCratesKey + modeSuffix)));
        mode.restoreSavedState();

        // Missing counts fall back to the starting stock of 5, 4, 3, 3 and 2.
        warehouse.setCounts(
                prefs.getInteger(warehouseTier1Key + modeSuffix, 5),
                prefs.getInteger(warehouseTier2Key + modeSuffix, 4),
                prefs.getInteger(warehouseTier3Key + modeSuffix, 3),
                prefs.getInteger(warehouseBreakerKey + modeSuffix, 3),
                prefs.getInteger(warehouseBulldozerKey + modeSuffix, 2));

        GameStats.restoreStats(
                prefs.getInteger(totalCratesKey + modeSuffix, 0),
                prefs.getInteger(totalMatchesKey + modeSuffix, 0),
                prefs.getInteger(brokenCratesKey + modeSuffix, 0),
                prefs.getInteger(highComboKey + modeSuffix, 0),
                prefs.getInteger(highMatchKey + modeSuffix, 0));

        playerCrateLanded = true;
    }

    /**
     * Moves the player crate onto an empty, usable shelf with its type and hidden flag, and writes
     * the shelf keys without flushing them. If the shelf is locked or already holds a crate,
     * nothing moves; the request is still cleared.
     */
    private void moveToShelf() {
        if (shelfEnabled && !shelfCrate.isVisible()) {
            shelfCrate.reset(shelfArea.getX() + 82f, shelfArea.getY() + 10f, playerCrate.getBlockType(), playerCrate.isFlagged());
            playerCrate.hide();
            prefs.putString(shelfCrateKey + modeSuffix, shelfCrate.getBlockType().toString());
            prefs.putBoolean(shelfCrateHiddenKey + modeSuffix, shelfCrate.isFlagged());
        }
        shelfCrateStored = false;
    }

    /**
     * Ends a game for good. It hides any crate left in hand and cancels its drag, banks savings
     * and a high score, shows the game-over text, submits the score and checks the 500,000
     * achievement. It then moves unused bombs into the shared store and wipes the mode's save.
     */
    private void recordFinishedGame() {
        if (playerCrate.isVisible()) {
            playerCrate.hide();
            dropPlayer = false;
            draggingPlayer = false;
        }
        hasSavedGame = false;
        // Savings and high scores are recorded only for modes that count toward records.
        if (mode.countsTowardRecords()) {
            SaveData.addSavings(GameStats.getDisplayScore());
            SaveData.recordHighScore(GameStats.getDisplayScore(), modeSuffix);
        }
        hud.updateStats(mode.getGameOverText());
        // The score is submitted in every mode, including modes that don't count toward records.
        game.services.submitScore(GameStats.getDisplayScore());
        if (SaveData.getScoreSum() >= 500_000) {
            game.services.unlockAchievement(game.achievementMap.get(Achievement.Big_Earner));
        }
        // storedBombsKey has no suffix, so bombs left over in any mode go into one pool; for
        // example, 2 stored plus 3 unused leaves 5. startNewGame draws on this pool in modes that
        // use stored bombs.
        prefs.putInteger(storedBombsKey, prefs.getInteger(storedBombsKey, 0) + bombs);
        prefs.flush();
        clearSavedState();
    }

    /**
     * Resets every saved-game key of the current mode, including its active flag, and flushes.
     * Warehouse counts are not touched here; startNewGame rewrites them.
     */
    private void clearSavedState() {
        prefs.putString(savedGridKey + modeSuffix, "");
        prefs.putInteger(savedScoreKey + modeSuffix, 0);
        prefs.putInteger(savedDisplayScoreKey + modeSuffix, 0);
        prefs.putString(playerCrateKey + modeSuffix, "");
        prefs.putBoolean(activeGameKey + modeSuffix, false);
        prefs.putBoolean(playerCrateHiddenKey + modeSuffix, false);
        prefs.putString(shelfCrateKey + modeSuffix, "");
        prefs.putBoolean(shelfCrateHiddenKey + modeSuffix, false);
        prefs.putString(pastCratesKey + modeSuffix, "");
        prefs.putInteger(savedBombsKey + modeSuffix, 0);
        prefs.putInteger(highComboKey + modeSuffix, 0);
        prefs.putInteger(highMatchKey + modeSuffix, 0);
        prefs.putInteger(totalMatchesKey + modeSuffix, 0);
        prefs.putInteger(totalCratesKey + modeSuffix, 0);
        prefs.putInteger(brokenCratesKey + modeSuffix, 0);
        prefs.flush();
    }

    /**
     * A null entry moves on to the next column, and each type is placed in the current column. So
     * [A, B, null, C] stacks A and B in column 0 and puts C in column 1.
     */
    private void dealInitialCrates() {
        ArrayList<TileType> tiles = mode.getCrateTypes();
        boardDirty = true;
        int column = 0;
        for (TileType tile : tiles) {
            if (tile == null) { ++column; continue; }
            grid.placeCrate(column, cratePool.obtain().init(0f, 0f, tile), false, false);
        }
    }

    /**
     * Marks the board dirty so update lets it animate, then hands the sprite's crate and hidden
     * flag to the board. It hides the sprite, clears all three drop flags and tells the mode which
     * type was dropped.
     */
    private void placeCrateOnGrid(int col, CrateSprite crateSprite) {
        boardDirty = true;
        grid.placeCrate(col, crateSprite.getCrate(), crateSprite.isFlagged(), true);
        crateSprite.hide();
        dropPlayer = false;
        dropShelfCrate = false;
        dropWarehouseCrate = false;
        mode.onCrateDropped(crateSprite.getCrate().blockType);
    }

    /**
     * Maps a screen x to a column from 0 to 5. For x 700 the offset is 418, and 418 / 120 = 3.48,
     * which truncates to 3. Anything left of the grid gives 0, and an offset of 720 or more gives
     * 5.
     */
    private int columnAt(int x) {
        int offset = (int) (x - 282f);
        return offset < 0 ? 0 : offset >= 720f ? 5 : (int) (offset / 120f) % 6;
    }

    /**
     * No clamping is done here; every caller first checks that y lies between topY and topY + 720.
     */
    private int rowAt(int y) {
        // Row index runs opposite to y: the band from topY to topY+119 is row 5, and y =
        // topY+250 gives 250/120 = 2, so row 3.
        return 5 - (int) ((int) (y - Layout.topY) / 120f) % 6;
    }

    public boolean goldBecomesUnbreakable() {
        return mode.goldBecomesUnbreakable();
    }

    public boolean shouldEndGame() {
        return mode.shouldEndGame();
    }

    /**
     * Lets other objects make update wait for the board to settle.
     */
    public void markBoardDirty() { boardDirty = true; }
    public boolean isBoardDirty() { return boardDirty; }
    public Crate obtainCrate() { return cratePool.obtain(); }

    /**
     * Wipes the saved-game keys for only the three suffixes listed. The unsuffixed BASIC keys, the
     * tutorial and overtime keys, and the shared bomb store are left alone. The loop variable mode
     * hides the field of that name.
     */
    public void clearAllSaves() {
        for (String mode : new String[]{"_HARD_MODE", "_DOUBLE_TROUBLE", "_SPIN_MODE"}) {
            prefs.putString(savedGridKey + mode, "");
            prefs.putInteger(savedScoreKey + mode, 0);
            prefs.putInteger(savedDisplayScoreKey + mode, 0);
            prefs.putString(playerCrateKey + mode, "");
            prefs.putBoolean(activeGameKey + mode, false);
            prefs.putBoolean(playerCrateHiddenKey + mode, false);
            prefs.putString(shelfCrateKey + mode, "");
            prefs.putBoolean(shelfCrateHiddenKey + mode, false);
            prefs.putString(pastCratesKey + mode, "");
            prefs.putInteger(savedBombsKey + mode, 0);
            prefs.putInteger(highComboKey + mode, 0);
            prefs.putInteger(highMatchKey + mode, 0);
            prefs.putInteger(totalMatchesKey + mode, 0);
            prefs.putInteger(totalCratesKey + mode, 0);
            prefs.putInteger(brokenCratesKey + mode, 0);
        }
        prefs.flush();
    }

    /**
     * All three checks must pass, but undoLastDrop tests only the first two.
     */
    public boolean canUndo() { return undoManager.isAllowed() && mode.hasUndo() && !mode.isUndoBlocked(); }

    public float getUndoCountdown() { return undoManager.getCountdownFraction(); }

    public boolean hasUndo() { return mode.hasUndo(); }

    /**
     * Restores the grid saved before the last placement and gives the crate back to where it came
     * from: a pipe drop goes to the player crate, a shelf drop to the shelf. Progress, the player
     * crate and the lamps are saved or reset afterwards, even when no drop was pending.
     */
    public void undoLastDrop() {
        if (undoManager.isAllowed() && mode.hasUndo()) {
            if (undoManager.isPipeDropPending()) {
                undoManager.undo(grid.getGrid(), playerCrate);
                game.effects.spawnMedium(94f, Layout.bottomY);
            } else if (undoManager.isShelfDropPending()) {
                undoManager.undo(grid.getGrid(), shelfCrate);
                game.effects.spawnMedium(shelfCrate.getPosX(), shelfCrate.getPosY());
            }
            saveProgress();
            savePlayerCrate();
            grid.resetLamps();
        }
    }

    /**
     * Rebuilds the themed background, banner and shelf from themeAtlas. The background height is
     * scaled to the screen width: a region 1440 wide and 3200 high on a 720-wide screen gives 3200
     * / 2 = 1600, anchored to the top edge. It may be called again after construction, and then it
     * also refreshes the crate sprites, warehouse icons and hud.
     */
    public void layoutBoard() {
        TextureRegion region = game.themeAtlas.findRegion(Game.BACKGROUND);
        backgroundHeight = region.getRegionHeight() / (region.getRegionWidth() / game.width);
        backgroundY = game.height - backgroundHeight;
        background = new GameRect(0f, backgroundY, region.getRegionWidth(), region.getRegionHeight(), region);
        // The banner sits just above the player crate's rest row (bottomY + 119).
        bannerArea = new GameRect(59f, Layout.bottomY + 120f - 1f, 188f, 140f, game.themeAtlas.findRegion(Game.BANNER));
        shelfArea = new GameRect(0f, game.height - 287f, 278f, 197f, game.themeAtlas.findRegion(Game.SHELF));
        if (playerCrate != null) playerCrate.refreshSprite();
        if (shelfCrate != null) shelfCrate.refreshSprite();
        if (warehouse != null) warehouse.resetSlotIcons();
        if (hud != null) hud.onShow();
    }

    /**
     * Leaves for the menu only when the mode allows it; otherwise the call does nothing.
     */
    public void returnToMenuIfDone() {
        if (mode.canExitToMenu()) {
            game.setScreen(game.menuScreen);
            game.setState(GameState.MENU);
        }
    }

    public boolean canExitToMenu() { return mode.canExitToMenu(); }
    public boolean canPause() { return mode.canPause(); }

    /**
     * Cancels only the player crate's drag and drop; shelf and warehouse drags are unaffected.
     */
    public void cancelDrag() { dropPlayer = false; draggingPlayer = false; }

    @Override
    public void show() {
        // Keeps the Android back key from closing the app, so the game's own input handling
        // receives it.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        music = Gdx.audio.newMusic(Gdx.files.internal("audio/MonkeysSpinningMonkeys.ogg"));
        music.setLooping(true);
        if (musicOn) music.play();
        matchSound = Gdx.audio.newSound(Gdx.files.internal("audio/match.ogg"));
        crushSound = Gdx.audio.newSound(Gdx.files.internal("audio/crush.ogg"));
        popSound = Gdx.audio.newSound(Gdx.files.internal("audio/pop.ogg"));
        bounceOneSound = Gdx.audio.newSound(Gdx.files.internal("audio/bounce1.ogg"));
        bounceTwoSound = Gdx.audio.newSound(Gdx.files.internal("audio/bounce2.ogg"));
        if (!hasSavedGame) {
            startNewGame();
        }
        if (gamesPlayedPending && !SaveData.isStartTutorial()) {
            SaveData.incrementGamesPlayed(modeSuffix);
            gamesPlayedPending = false;
        } else if (gamesPlayedPending && SaveData.isStartTutorial()) {
            gamesPlayedPending = false;
            startNewGame();
        }
        refreshUnlocks();
        mode.onScreenShown();
        grid.resetLamps();
        game.services.setGameActive(true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.batch.begin();
        background.draw(game.batch);
        grid.render(game.batch, game.getFont(0.7f));

        // The shelf, or the button that unlocks it, is shown only in modes with a shelf during
        // play.
        if (!game.isGameOver() && !game.isPaused()) {
            hud.render(game.batch);
            if (mode.hasShelf()) {
                if (mode.isShelfAlwaysUnlocked() || shelfEnabled) {
                    if (shelfCrate.isVisible()) shelfCrate.draw(game.batch);
                } else {
                    shelfButton.draw(game.batch);
                }
                shelfArea.draw(game.batch);
            }
        }

        if (playerCrate.isVisible()) {
            playerCrate.draw(game.batch);
            // The banner appears only while a landed crate is above its rest y, which is true
            // during the drop-in that starts 120 units higher.
            if (playerCrateLanded && playerCrate.getBounds().getY() > Layout.bottomY) {
                bannerArea.draw(game.batch);
            }
        }

        // Shown only while a drag is over a column that has room.
        if (dropPlayer || dropShelfCrate || dropWarehouseCrate) {
            dragHighlight.draw(game.batch);
        }

        if (game.isGameOver() || game.isPaused()) {
            hud.render(game.batch);
        }

        if (warehouse.isShown() || warehouse.isAnimating()) {
            warehouse.draw(game.batch);
        }
        if (warehouseCrate.isVisible()) warehouseCrate.draw(game.batch);

        game.effects.update(delta);
        if (bombMode && bombDragging) bombPreview.draw(game.batch);
        if (bulldozing) bulldozerPreview.draw(game.batch);
        // The mode draws its own overlay last, and only while the game is running.
        if (game.isRunning()) mode.draw(game.batch);
        game.batch.end();
        update(delta);
    }

    /**
     * The mode is told each time bombs are awarded, whatever the count.
     */
    public void addBombs(int count) { bombs += count; mode.onBombAwarded(); }

    @Override
    public void pause() { }

    @Override
    public void resize(int width, int height) { }

    /**
     * The high match is recorded only in modes that count toward records, but the mode is told
     * about every match.
     */
    public void recordMatch(int size, MatchType matchType) {
        if (mode.countsTowardRecords()) SaveData.recordHighMatch(size);
        mode.onMatchCleared(size, matchType);
    }

    public void releaseCrate(Crate crate) { cratePool.free(crate); }

    /**
     * Replaces the rule set, recomputes modeSuffix, stores the mode name for the next launch and
     * reads that mode's active flag. With loadSaved, it loads the save when the flag is set and
     * the saved grid is not empty, and otherwise starts fresh. startNewGame calls it with false,
     * so switching modes there does not start a second game.
     */
    public void setGameMode(GameMode gameMode, boolean loadSaved) {
        switch (gameMode) {
            // Each rule set gets the current board. The constructor calls this last so that grid
            // already exists.
            case BASIC: mode = new SpawnRules(this, grid); break;
            case TUTORIAL: mode = new TutorialStage(this, grid); break;
            case DOUBLE_TROUBLE: mode = new DoubleTroubleGenerator(this, grid); break;
            case HARD_MODE: mode = new HardModeGenerator(this, grid); break;
            case SPIN_MODE: mode = new SpinMode(this, grid); break;
            case OVERTIME_MODE: mode = new OvertimeMode(this, grid); break;
            default: mode = new SpawnRules(this, grid); break;
        }
        modeSuffix = gameMode == GameMode.BASIC ? "" : "_" + gameMode.toString();
        prefs.putString(gameModeKey, gameMode.toString());
        prefs.flush();
        hasSavedGame = prefs.getBoolean(activeGameKey + modeSuffix, false);
        if (loadSaved) {
            if (hasSavedGame && !prefs.getString(savedGridKey + modeSuffix, "").isEmpty()) {
                loadGame();
            } else {
                startNewGame();
            }
        }
    }

    /**
     * The musicOn flag follows the request in every state. Only the menu screen or the running
     * game actually plays or pauses music.
     */
    public void setMusicPlaying(boolean playing) {
        if (playing) {
            if (game.isMenu()) game.menuScreen.playMusic();
            else if (game.isRunning()) music.play();
            musicOn = true;
        } else {
            if (game.isMenu()) game.menuScreen.stopMusic(true);
            else if (game.isRunning()) music.pause();
            musicOn = false;
        }
    }

    /**
     * While the board is dirty, it only advances the board. Once the board has settled: with a
     * crate in hand it saves any pending settle; without one it spawns and animates a new player
     * crate. Then the three settle methods place or return released crates. The mode's update and
     * the lamps run every frame.
     */
    public void update(float delta) {
        if (boardDirty) {
            // grid.update returns false while crates are still moving, which keeps boardDirty
            // true.
            boardDirty = !grid.update(delta);
        } else {
            if (playerCrate.isVisible() || mode.isCrateHeld()) {
                if (grid.isPendingSettle()) {
                    saveProgress();
                    savePlayerCrate();
                    grid.setPendingSettle(false);
                }
            } else {
                if (undoManager.isPostPending()) {
                    // After an undo, the crate taken back is offered again instead of a new one
                    // from the mode.
                    playerCrate.resetFromPair(94f, Layout.bottomY, undoManager.takeHeldCrate());
                } else {
                    playerCrate.resetFromPair(94f, Layout.bottomY, mode.nextCrate());
                }
                // The undo countdown advances once for each crate spawned.
                undoManager.tickCountdown();
                // The new crate starts 120 above its rest spot and is tweened down to
                // Layout.bottomY.
                playerCrate.move(0f, 120f);
                // Starts rotated to -70 degrees; the tween below turns it to 360.
                playerCrateLanded = true;
                playerCrate.getSprite().setRotation(-70f);

                // drop the new crate in with a bounce while it spins a full turn
                Timeline.createParallel()
                        .push(Timeline.createSequence()
                                .push(Tween.to(playerCrate.getSprite(), SpriteAccessor.POSITION, 0.25f).target(94f, Layout.bottomY - 150f).ease(TweenEquations.easeOutQuad))
                                .push(Tween.to(playerCrate.getSprite(), SpriteAccessor.POSITION, 0.1f).delay(0.1f).target(94f, Layout.bottomY).ease(TweenEquations.easeInCubic)))
                        .push(Tween.to(playerCrate.getSprite(), SpriteAccessor.ROTATION, 0.44f).target(360f).ease(TweenEquations.easeOutCubic))
                        .setCallback(new PlayerDropTween(this)).start(Game.getInstance().tweenManager);

                // The new crate is saved at once, so a restart resumes with the same crate in
                // hand.
                saveProgress();
                savePlayerCrate();
            }
            // Reached only when the board has settled, so a released crate never lands on a moving
            // board.
            settlePlayerCrate();
            settleShelfCrate();
            settleWarehouseCrate();
        }
        mode.update(delta);
        grid.updateLamps();
    }

    /**
     * The high combo is recorded only in modes that count toward records; the mode hears about
     * every settled board.
     */
    public void recordCombo(int combo) {
        if (mode.countsTowardRecords()) {
            SaveData.recordHighCombo(combo);
        }
        mode.onBoardSettled(combo);
    }

    /**
     * The warehouse, when open, and the hud always receive the touch. Gameplay handling follows
     * only while the game is running and the mode has not taken the touch.
     */
    public void onTouchDown(int x, int y) {
        if (warehouse.isShown()) warehouse.onTouchDown(x, y);
        hud.onTouchDown(x, y);
        if (game.isRunning() && !mode.interceptsTouchDown(x, y)) {
            if (!shelfEnabled && mode.hasShelf() && !mode.isShelfAlwaysUnlocked()) shelfButton.touchDown(x, y);
            if (!boardDirty) {
                // On a settled board, a touch on the visible player crate starts its drag unless a
                // shelf drag is active or the warehouse is open; otherwise a touch on the shelf
                // crate starts the shelf drag. Flagged crates show the HIDDEN texture in the
                // highlight.
                if (!draggingShelf && playerCrate.isVisible() && playerCrate.getBounds().contains(x, y) && !warehouse.isShown()) {
                    draggingPlayer = true;
                    // The gap from the touch point to the sprite corner. moveDraggedCrate adds it
                    // back so the crate doesn't jump under the finger: a crate at x 94 touched at
                    // x 130 gives -36.
                    offsetX = (int) playerCrate.getBounds().getX() - x;
                    offsetY = (int) playerCrate.getBounds().getY() - y;
                    if (playerCrate.isFlagged()) dragHighlight.setRegion(TileMapper.toTileTexture(TileType.HIDDEN));
                    else dragHighlight.setRegion(TileMapper.toTileTexture(playerCrate.getCrate().blockType));
                } else if (shelfCrate.isVisible() && shelfCrate.getBounds().contains(x, y)) {
                    draggingShelf = true;
                    offsetX = (int) shelfCrate.getBounds().getX() - x;
                    offsetY = (int) shelfCrate.getBounds().getY() - y;
                    if (shelfCrate.isFlagged()) dragHighlight.setRegion(TileMapper.toTileTexture(TileType.HIDDEN));
                    else dragHighlight.setRegion(TileMapper.toTileTexture(shelfCrate.getCrate().blockType));
                }
            } else if (bombMode) {
                if (x >= 282f && x <= 1002f && y >= Layout.topY && y <= Layout.topY + 720f) {
                    bombDragging = true;
                    bombPreview.setPosition(x - 100, y - 100);
                }
            }
        }
    }

    public void setSoundOn(boolean soundOn) { this.soundOn = soundOn; }

    @Override
    public void resume() { }

    @Override
    public void dispose() { }

    public void setBombMode(boolean active) { this.bombMode = active; }
    public void onCrateBroken(int points) { mode.onCrateBroken(points); }

    /**
     * The mode gets the release first while the game runs. A bomb or bulldozer action is then
     * resolved, the unlock button, hud and warehouse get the release, and all drag flags are
     * cleared; the settle methods place or return the released crate on the next settled update.
     */
    public void onTouchUp(int x, int y) {
        if (game.isRunning()) mode.onTouchUp(x, y);

        // A bomb removes the crate in the cell under the release point and costs one bomb only if
        // a crate was removed. Bomb mode ends either way.
        if (bombMode) {
            if (x >= 282f && x <= 1002f && y >= Layout.topY && y <= Layout.topY + 720f) {
                int col = columnAt(x);
                int row = rowAt(y);
                if (grid.removeCrateAt(col, row, true)) {
                    // Converts (col, row) back to the cell's corner: col 3, row 3 gives x = 642
                    // and y = topY + 240.
                    game.effects.spawnCentered(col * 120f + 282f, (5 - row) * 120f + Layout.topY);
                    playPopSound();
                    --bombs;
                    boardDirty = true;
                }
            }
            bombDragging = false;
            bombMode = false;
        } else if (bulldozing) {
            // The bulldozer clears every crate in the released row. If nothing was cleared,
            // because the release missed the grid or the row was empty, the bulldozer goes back
            // into stock.
            boolean cleared = false;
            if (x >= 282f && x <= 1002f && y >= Layout.topY && y <= Layout.topY + 720f) {
                int row = rowAt(y);
                for (int col = 0; col < 6; col++) {
                    if (grid.removeCrateAt(col, row, true)) {
                        // Uses the same column and row to corner conversion as the bomb case
                        // above.
                        game.effects.spawnMedium(col * 120f + 282f, (5 - row) * 120f + Layout.topY);
                        cleared = true;
                    }
                }
            }
            if (cleared) {
                playCrushSound();
                boardDirty = true;
            } else {
                warehouse.addBulldozer();
                grid.showPopup(320f, game.height - 1243f, "+$" + bulldozerCost);
                // Deducting a negative amount adds the 900 price back to the display score.
                GameStats.deductDisplayScore(-bulldozerCost);
            }
            // The remaining bulldozer count is stored whether it was used or returned.
            prefs.putInteger(warehouseBulldozerKey + modeSuffix, warehouse.getBulldozerCount());
            prefs.flush();
            bulldozing = false;
        }

        if (!shelfEnabled && mode.hasShelf() && !mode.isShelfAlwaysUnlocked()) shelfButton.touchUp(x, y);
        hud.onTouchUp(x, y);
        if (warehouse.isShown()) warehouse.onTouchUp(x, y);
        draggingPlayer = false;
        draggingShelf = false;
        draggingWarehouse = false;
    }

    @Override
    public void hide() {
        mode.onScreenHidden();
        music.stop();
        music.dispose();
        matchSound.dispose();
        crushSound.dispose();
        popSound.dispose();
        bounceOneSound.dispose();
        bounceTwoSound.dispose();
        game.services.setGameActive(false);
    }

    public void setWarehouseActive(boolean active) {
        if (active) warehouse.show();
        else warehouse.hide();
    }

    /**
     * The first drag after choosing a warehouse item buys it, if the display score covers the
     * price. A tier or breaker becomes a crate centred under the finger (the sprite is 120 wide,
     * hence -60), while a bulldozer arms bulldozing. Without a crate drag, the drag moves the
     * aiming preview; during a crate drag it moves the crate, resets the hud and cancels bomb
     * aiming.
     */
    public void onDrag(int x, int y) {
        int cost = 0;
        if (warehouse.isTouching()) {
            switch (warehouse.getSelectedTier()) {
                case TIER_1: cost = tier1Cost; break;
                case TIER_2: cost = tier2Cost; break;
                case TIER_3: cost = tier3Cost; break;
                case BREAKER: cost = breakerCost; break;
            }
            if (GameStats.getDisplayScore() >= cost) {
                draggingWarehouse = true;
                warehouseCrate.reset(x - 60f, y - 60f, warehouse.getSelectedTier(), false);
                dragHighlight.setRegion(TileMapper.toTileTexture(warehouseCrate.getCrate().blockType));
                // Stock is taken and the price deducted at purchase; settleWarehouseCrate gives
                // both back if the crate is not dropped on the grid.
                warehouse.useSelectedTier();
                grid.showPopup(320f, game.height - 1243f, "-$" + cost);
                GameStats.deductDisplayScore(cost);
                warehouse.hide();
            }
        } else if (warehouse.isBulldozerSelected()) {
            if (GameStats.getDisplayScore() >= bulldozerCost) {
                bulldozing = true;
                warehouse.useBulldozer();
                grid.showPopup(320f, game.height - 1243f, "-$" + bulldozerCost);
                GameStats.deductDisplayScore(bulldozerCost);
                warehouse.hide();
            }
        } else if (!draggingPlayer && !draggingShelf && !draggingWarehouse) {
            if (bombDragging) {
                // The 100-unit offset centres the preview on the finger.
                bombPreview.setPosition(x - 100, y - 100);
            } else if (bulldozing) {
                bulldozerPreview.setPosition(x - 100, y - 100);
            }
        } else {
            moveDraggedCrate(x, y);
            hud.reset();
            bombMode = false;
            bombDragging = false;
        }
    }

    /**
     * Resets the board and undo history and may switch modes: a pending tutorial forces TUTORIAL,
     * and leaving the tutorial or having no mode picks the mode selected in services. It then
     * deals the starting crates, resets stats, hides all sprites, restocks and stores the
     * warehouse, sets up bombs, marks the save active, counts the game and saves.
     */
    public void startNewGame() {
        grid.resetBoard();
        undoManager.load(mode.mode);
        undoManager.reset();
        if (SaveData.isStartTutorial()) {
            setGameMode(GameMode.TUTORIAL, false);
            modeSuffix = "_" + GameMode.TUTORIAL.toString();
            SaveData.setStartTutorial(false);
        } else if (modeSuffix.equals("_" + GameMode.TUTORIAL) || mode == null) {
            setGameMode(game.services.getSelectedMode(), false);
        }
        hasSavedGame = true;
        dealInitialCrates();
        GameStats.reset();
        updateScoreBar();
        playerCrate.hide();
        shelfCrate.hide();
        warehouseCrate.hide();
        warehouse.resetCounts();
        prefs.putInteger(warehouseTier1Key + modeSuffix, warehouse.getCount(TileType.TIER_1));
        prefs.putInteger(warehouseTier2Key + modeSuffix, warehouse.getCount(TileType.TIER_2));
        prefs.putInteger(warehouseTier3Key + modeSuffix, warehouse.getCount(TileType.TIER_3));
        prefs.putInteger(warehouseBreakerKey + modeSuffix, warehouse.getCount(TileType.BREAKER));
        prefs.putInteger(warehouseBulldozerKey + modeSuffix, warehouse.getBulldozerCount());
        if (mode.usesStoredBombs()) {
            // Stored bombs are moved into this game up to the storage capacity, and the store is
            // then zeroed. With 7 stored and a capacity of 5, the game gets 5 and the other 2 are
            // gone.
            bombs = prefs.getInteger(storedBombsKey, 0);
            if (bombs > SaveData.getBombStorageCapacity()) bombs = SaveData.getBombStorageCapacity();
            prefs.putInteger(savedBombsKey + modeSuffix, bombs);
            prefs.putInteger(storedBombsKey, 0);
        } else {
            bombs = 0;
        }
        prefs.putBoolean(activeGameKey + modeSuffix, true);
        // The saved grid stays empty only until saveProgress at the end of this method writes the
        // dealt board.
        prefs.putString(savedGridKey + modeSuffix, "");
        // Restarting from the game-over screen puts the game straight back into the running state.
        if (game.isGameOver()) game.setState(GameState.RUNNING);
        prefs.flush();
        if (mode.mode != GameMode.TUTORIAL) {
            // When the game is not running yet, the games-played count is deferred through
            // gamesPlayedPending to the next show() call.
            if (game.isRunning()) SaveData.incrementGamesPlayed(modeSuffix);
            else gamesPlayedPending = true;
        }
        // The mode is marked as not ended before the first save of the new game.
        mode.setEnded(false);
        saveProgress();
    }

    /**
     * Recomputes the drop target on every move, clearing all drop flags first so only the current
     * target is armed. Over an empty, usable shelf, a dragged player crate snaps to the shelf
     * spot. Over a column with room, the crate snaps above that column, the highlight marks the
     * next free cell and the drop is armed for whichever sprite is dragged. Elsewhere the crate
     * follows the finger plus the saved offset.
     */
    public void moveDraggedCrate(int x, int y) {
        dropPlayer = false;
        dropShelfCrate = false;
        dropWarehouseCrate = false;
        shelfCrateStored = false;

        if (mode.hasShelf() && (shelfEnabled || mode.isShelfAlwaysUnlocked()) && draggingPlayer && !shelfCrate.isVisible() && shelfArea.contains(x, y)) {
            x = (int) shelfArea.getX() + 82;
            y = (int) shelfArea.getY() + 10;
            shelfCrateStored = true;
        } else if (gridArea.contains(x, y)) {
            int col = columnAt(x);
            // Over a full column nothing is armed, and the sprite goes to the raw touch point
            // without the offset.
            if (!grid.isColumnFull(col)) {
                // Snaps to the column's left edge one cell below topY; x=700 gives column 3 and x
                // = 642. The highlight marks the next free cell in that column.
                x = (int) (col * 120f + 282f);
                y = (int) (Layout.topY - 120f);
                if (draggingPlayer) dropPlayer = true;
                else if (draggingShelf) dropShelfCrate = true;
                else if (draggingWarehouse) dropWarehouseCrate = true;
                dragHighlight.setPosition(x, grid.rowY(grid.getColumnSize(col)));
            }
        } else {
            x += offsetX;
            y += offsetY;
        }

        if (draggingPlayer) playerCrate.setPosition(x, y);
        else if (draggingShelf) shelfCrate.setPosition(x, y);
        else if (draggingWarehouse) warehouseCrate.setPosition(x, y);
    }

    /**
     * Runs on each settled update. When not dragging, an armed drop records an undo snapshot of
     * the grid before placement, or turns undo off for a flagged crate, and then places the crate.
     * A shelf store also turns undo off. A crate released anywhere else that is not at rest, and
     * has no tween running, slides back to x 94, bottomY.
     */
    public void settlePlayerCrate() {
        if (!draggingPlayer) {
            if (dropPlayer) {
                if (playerCrate.isFlagged()) {
                    undoManager.setAllowed(false);
                } else {
                    undoManager.recordPipeDrop(json.toJson(grid.getGrid(), Grid.class), playerCrate.getBlockType());
                }
                // The sprite's x was snapped to col × 120 + 282, so columnAt recovers the column
                // exactly: 642 gives 3.
                placeCrateOnGrid(columnAt((int) playerCrate.getBounds().getX()), playerCrate);
            } else if (shelfCrateStored) {
                undoManager.setAllowed(false);
                moveToShelf();
            } else if (!playerCrateLanded && (playerCrate.getBounds().getX() != playerCrate.getPosX() || playerCrate.getBounds().getY() != playerCrate.getPosY()) && !game.tweenManager.containsTarget(playerCrate.getSprite())) {
                Tween.to(playerCrate.getSprite(), SpriteAccessor.POSITION, 0.2f)
                        .target(94f, Layout.bottomY)
                        .ease(TweenEquations.easeInExpo)
                        .setCallback(new PlayerSettleListener(this)).start(Game.getInstance().tweenManager);
            }
        } else {
            // Marking the crate unlanded while it is dragged lets the return tween run after
            // release.
            playerCrateLanded = false;
        }
    }

    /**
     * The same steps as settlePlayerCrate, but a shelf crate released off the grid slides back to
     * its own rest position.
     */
    public void settleShelfCrate() {
        if (!draggingShelf) {
            if (dropShelfCrate) {
                if (shelfCrate.isFlagged()) {
                    undoManager.setAllowed(false);
                } else {
                    undoManager.recordShelfDrop(json.toJson(grid.getGrid(), Grid.class), shelfCrate.getBlockType());
                }
                placeCrateOnGrid(columnAt((int) shelfCrate.getBounds().getX()), shelfCrate);
            } else if ((shelfCrate.getBounds().getX() != shelfCrate.getPosX() || shelfCrate.getBounds().getY() != shelfCrate.getPosY()) && !game.tweenManager.containsTarget(shelfCrate.getSprite())) {
                Tween.to(shelfCrate.getSprite(), SpriteAccessor.POSITION, 0.2f)
                        .target(shelfCrate.getPosX(), shelfCrate.getPosY())
                        .ease(TweenEquations.easeInExpo)
                        .setCallback(new ShelfSettleListener(this)).start(Game.getInstance().tweenManager);
            }
        }
    }

    /**
     * Acts only on a visible warehouse crate that has been released. An armed drop places it and
     * stores its tier's remaining stock. A release anywhere else returns it: an effect plays, the
     * stock is restored and the price refunded. The sprite is hidden in both cases.
     */
    public void settleWarehouseCrate() {
        if (!draggingWarehouse && warehouseCrate.isVisible()) {
            if (dropWarehouseCrate) {
                placeCrateOnGrid(columnAt((int) warehouseCrate.getBounds().getX()), warehouseCrate);
                // The stock was already reduced by useSelectedTier in onDrag, so this is the count
                // after the purchase.
                int remaining = warehouse.getCount(warehouseCrate.getBlockType());
                switch (warehouseCrate.getBlockType()) {
                    case TIER_1: prefs.putInteger(warehouseTier1Key + modeSuffix, remaining); break;
                    case TIER_2: prefs.putInteger(warehouseTier2Key + modeSuffix, remaining); break;
                    case TIER_3: prefs.putInteger(warehouseTier3Key + modeSuffix, remaining); break;
                    case BREAKER: prefs.putInteger(warehouseBreakerKey + modeSuffix, remaining); break;
                }
                prefs.flush();
            } else {
                game.effects.spawnMedium(warehouseCrate.getBounds().getX(), warehouseCrate.getBounds().getY());
                int refund = 0;
                warehouse.addCount(warehouseCrate.getBlockType());
                switch (warehouseCrate.getBlockType()) {
                    case TIER_1: refund = tier1Cost; break;
                    case TIER_2: refund = tier2Cost; break;
                    case TIER_3: refund = tier3Cost; break;
                    case BREAKER: refund = breakerCost; break;
                }
                // A negative deduction refunds the price, for example +450 for TIER_2.
                grid.showPopup(320f, game.height - 1243f, "+$" + refund);
                GameStats.deductDisplayScore(-refund);
            }
            warehouseCrate.hide();
        }
    }

    /**
     * Each sound plays only while soundOn is set.
     */
    public void playMatchSound() { if (soundOn) matchSound.play(); }
    public void playCrushSound() { if (soundOn) crushSound.play(); }
    public void playPopSound() { if (soundOn) popSound.play(); }
    public void playBounceOneSound() { if (soundOn) bounceOneSound.play(); }
    public void playBounceTwoSound() { if (soundOn) bounceTwoSound.play(); }

    public boolean isBombMode() { return bombMode; }
    /**
     * Bombs are reported only in modes with bombs; otherwise the count reads as 0.
     */
    public int getBombCount() { return mode.hasBombs() ? bombs : 0; }

    /**
     * recordFinishedGame reads the final display score and the bombs before the mode resets for
     * the next game. The state changes to GAME_OVER last, after the hud's level bars are filled.
     */
    public void endGame() {
        recordFinishedGame();
        mode.setEnded(true);
        mode.resetForNextGame();
        hud.chooser.setFilled(mode.getLevelBarsFilled());
        game.setState(GameState.GAME_OVER);
    }

    /**
     * Re-read on every show so unlocks bought elsewhere take effect.
     */
    public void refreshUnlocks() {
        shelfEnabled = SaveData.isShelfUnlocked();
        bulldozerEnabled = SaveData.isBulldozerUnlocked();
    }

    /**
     * Writes the grid as JSON, the scores, bombs, shelf crate type (empty when there is none),
     * crate history and stats under the mode's keys, then flushes. It does not write the player
     * crate, the shelf hidden flag or warehouse counts, so callers pair it with savePlayerCrate.
     */
    public void saveProgress() {
        prefs.putString(savedGridKey + modeSuffix, json.toJson(grid.getGrid(), Grid.class));
        prefs.putInteger(savedScoreKey + modeSuffix, GameStats.getScore());
        prefs.putInteger(savedDisplayScoreKey + modeSuffix, GameStats.getDisplayScore());
        prefs.putInteger(savedBombsKey + modeSuffix, bombs);
        prefs.putString(shelfCrateKey + modeSuffix, shelfCrate.isVisible() ? shelfCrate.getBlockType().toString() : "");
        prefs.putString(pastCratesKey + modeSuffix, json.toJson(mode.getBlockHistory(), ArrayList.class, Boolean.class));
        prefs.putInteger(highComboKey + modeSuffix, GameStats.getHighCombo());
        prefs.putInteger(highMatchKey + modeSuffix, GameStats.getHighMatch());
        prefs.putInteger(totalMatchesKey + modeSuffix, GameStats.getTotalMatches());
        prefs.putInteger(totalCratesKey + modeSuffix, GameStats.getTotalCrates());
        prefs.putInteger(brokenCratesKey + modeSuffix, GameStats.getBrokenCrates());
        prefs.flush();
    }

    /**
     * A crate out of hand is saved as an empty type with the flag false, which loadGame reads as
     * no crate.
     */
    public void savePlayerCrate() {
        if (!playerCrate.isVisible()) {
            prefs.putString(playerCrateKey + modeSuffix, "");
            prefs.putBoolean(playerCrateHiddenKey + modeSuffix, false);
        } else {
            prefs.putString(playerCrateKey + modeSuffix, playerCrate.getBlockType().toString());
            prefs.putBoolean(playerCrateHiddenKey + modeSuffix, playerCrate.isFlagged());
        }
        prefs.flush();
    }

    public boolean isMusicOn() { return musicOn; }
    public boolean isSoundOn() { return soundOn; }
    public float getBombStartButtonY() { return hud.getBombStartButtonY(); }

    /**
     * The hud animation is refreshed only in modes that use bombs or show bomb progress.
     */
    public void updateScoreBar() {
        if (mode.hasBombs() || mode.isBombProgressShown()) {
            hud.updateAnimation();
        }
    }

    public boolean isWarehouseVisible() { return warehouse.isShown(); }

    /**
     * Reads the stored mode name, defaulting to BASIC; unlike the constructor, it leaves
     * modeSuffix unchanged.
     */
    public GameMode loadGameMode() {
        return GameMode.valueOf(prefs.getString(gameModeKey, "BASIC"));
    }

    public boolean hasWarehouse() { return mode.hasWarehouse(); }
}

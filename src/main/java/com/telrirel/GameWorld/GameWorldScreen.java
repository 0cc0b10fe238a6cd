/*
 * Builds the heads-up controls for one game view and then draws them and routes touches to them
 * according to the game state: a game-over panel with stats and share buttons, in-play controls
 * along a bottom strip, or a tutorial panel while paused. Positions come from game.width and
 * game.height in the constructor and do not change afterwards. render, onTouchDown and onTouchUp
 * each test the same state and player flags (hasUndo, canUndo, isBombMode, getBombCount,
 * optionsPanel.isShown), so a control takes touches only in the states where it is drawn.
 * updateStats must fill statLines before any game-over frame, and updateAnimation resizes the
 * score bar from the current score.
 */
package com.telrirel.GameWorld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telrirel.GameObjects.GameRect;
import com.telrirel.GameObjects.OptionsPanel;
import com.telrirel.GameObjects.TogglePanel;
import com.telrirel.crate.Game;
import com.telrirel.screen.GameScreen;
import com.telrirel.ui.Button2;
import com.telrirel.board.Pair;

import java.util.ArrayList;

public class GameWorldScreen {

    /**
     * Queried on every frame and every touch for mode flags; package-private so the listeners in
     * this package can call it through the screen.
     */
    GameScreen player;
    Game game;

    /**
     * Drawn and touched only while the game is paused.
     */
    private TogglePanel tutorial;

    /**
     * libGDX NinePatch borders are left 1, right 38, top 38, bottom 37; it is stretched to the
     * score strip each frame.
     */
    NinePatch background;

    OptionsPanel optionsPanel;
    private GameRect scoreBar;
    /**
     * Drawn only on the game-over panel; it is never touched here.
     */
    public ChainMeter chooser;

    private GameRect panel, shieldIcon, leftIcon, upIcon, rightIcon, downIcon, exitIcon, optionsIcon, warehouseIcon, undoIcon, menuIcon, soundIcon, shareIcon;
    GlyphLayout glyphLayout;

    Button2 upButton, downButton, leftButton, rightButton;

    Button2 shareButton, twitterButton;
    /**
     * Six entries of text and measured pixel width, filled by updateStats; render reads indices 0
     * to 5, so an empty list throws IndexOutOfBoundsException on the first game-over frame.
     */
    private ArrayList<Pair<String, Float>> statLines;
    float stripWidth, stripX, bottomY, buttonSize;

    Button2 bombStartButton, bombStopButton, menuButton, warehouseButton, exitButton, optionsButton, undoButton;

    /**
     * Gray track and progress-coloured fill behind undoButton while undo is cooling down.
     */
    Sprite upSprite, downSprite;

    /**
     * helpPanelY is used only to place the tutorial panel.
     */
    public GameWorldScreen(Game game, final GameScreen player, float helpPanelY) {
        this.game = game;
        this.player = player;

        tutorial = new TogglePanel(game.width, game.height, helpPanelY);

        // With game.width 1080 the panel is 984 wide at x 48, leaving 48 on each side; its top
        // sits at game.height - 189.
        float panelWidth = game.width - 96;
        float panelHeight = 944;
        float panelOffset = game.height - 1133;

        // With game.width 1080 the strip is 440 wide, so the score text ends at x 440.
        stripWidth = (game.width / 2) - 100;
        buttonSize = 90;
        stripX = 0;

        // The lower arrow row sits 694 above the panel's bottom (944 - 250).
        float arrowOffset = panelOffset + panelHeight - 250f;
        // The two lower buttons sit either side of the centre with a 30-unit gap; with width 1080,
        // leftOffset is 435 and rightOffset is 555.
        float leftOffset = (game.width / 2) - buttonSize - 15;
        float rightOffset = (game.width / 2) + 15;

        // The bottom strip is one button high and sits directly under the panel.
        bottomY = panelOffset - buttonSize;

        background = new NinePatch(game.ninePatchTexture, 1, 38, 38, 37);
        // Inset 16 from the strip's bottom and 58 square (90 - 32).
        soundIcon = new GameRect(50, bottomY + 16, buttonSize - 32, buttonSize - 32, new TextureRegion(game.soundIconTexture));
        // Starts 0 wide; updateAnimation sets its width. At height 5 it lines the strip's top
        // edge, from bottomY + 85 to bottomY + 90.
        scoreBar = new GameRect(0, bottomY + buttonSize - 5, 0, 5, new TextureRegion(game.barTexture));

        // Same row as leftButton but 120 to its left (leftOffset - 60 against leftOffset + 60).
        shieldIcon = new GameRect(leftOffset - 15 - buttonSize / 2, arrowOffset + buttonSize + 15, buttonSize, buttonSize, game.atlas.findRegion(Game.SHIELD_REGION));

        panel = new GameRect(48, panelOffset, panelWidth, panelHeight, game.atlas.findRegion(Game.PANEL_REGION));
        // upButton starts a new game and downButton returns to the menu; each icon shares its
        // button's rect and is drawn after it so it appears on top.
        upButton = new Button2(leftOffset, arrowOffset, buttonSize, buttonSize, game.atlas.findRegion(Game.BUTTON_REGION), game.atlas.findRegion(Game.BUTTON_PRESSED_REGION), new ResumeListener(this));
        upButton.setColor(Color.valueOf(Game.PRIMARY_COLOR));
        upIcon = new GameRect(leftOffset, arrowOffset, buttonSize, buttonSize, game.atlas.findRegion(Game.UP_REGION));
        downButton = new Button2(rightOffset, arrowOffset, buttonSize, buttonSize, game.atlas.findRegion(Game.BUTTON_REGION), game.atlas.findRegion(Game.BUTTON_PRESSED_REGION), new MenuListener(this));
        downButton.setColor(Color.valueOf(Game.PRIMARY_COLOR));
        downIcon = new GameRect(rightOffset, arrowOffset, buttonSize, buttonSize, game.atlas.findRegion(Game.DOWN_REGION));
        // The upper row is shifted 60 right (half a button plus 15) and 105 up from the lower row;
        // with leftOffset 435, leftButton sits at x 495 and rightButton at 615.
        leftButton = new Button2(leftOffset + 15 + buttonSize / 2, arrowOffset + buttonSize + 15, buttonSize, buttonSize, game.atlas.findRegion(Game.BUTTON_REGION), game.atlas.findRegion(Game.BUTTON_PRESSED_REGION), new PauseListener(this));
        leftButton.setColor(Color.valueOf(Game.SECONDARY_COLOR));
        leftIcon = new GameRect(leftOffset + 15 + buttonSize / 2, arrowOffset + buttonSize + 15, buttonSize, buttonSize, game.atlas.findRegion(Game.LEFT_REGION));
        rightButton = new Button2(rightOffset + 15 + buttonSize / 2, arrowOffset + buttonSize + 15, buttonSize, buttonSize, game.atlas.findRegion(Game.BUTTON_REGION), game.atlas.findRegion(Game.BUTTON_PRESSED_REGION), new ResumeGameListener(this));
        rightButton.setColor(Color.valueOf(Game.SECONDARY_COLOR));
        rightIcon = new GameRect(rightOffset + 15 + buttonSize / 2, arrowOffset + buttonSize + 15, buttonSize, buttonSize, game.atlas.findRegion(Game.RIGHT_REGION));

        // top of the upper button row, converted to screen units
        // Computed after arrowOffset, and passed in screen units rather than game units.
        game.actionResolver.setOffsetY((arrowOffset + buttonSize + 15) * (game.screenWidth / game.width));

        // The bottom-row buttons use fixed x values 510, 630, 750 and 870, which are 120 apart (90
        // wide plus a 30 gap) and do not scale with game.width.
        exitButton = new Button2(750, bottomY, buttonSize, buttonSize, game.atlas.findRegion(Game.BUTTON_REGION), game.atlas.findRegion(Game.BUTTON_PRESSED_REGION), new MenuButtonListener(this));
        exitButton.setColor(Color.valueOf(Game.PRIMARY_COLOR));
        exitIcon = new GameRect(750, bottomY, buttonSize, buttonSize, game.atlas.findRegion(Game.DOWN_REGION));

        // Placed 247 below panelOffset (1380 - 1133) and used only while paused, when it sets the
        // state back to RUNNING.
        menuButton = new Button2(863, game.height - 1380, 80, 80, game.atlas.findRegion(Game.BUTTON_REGION), game.atlas.findRegion(Game.BUTTON_PRESSED_REGION), new PlayListener(this));
        menuIcon = new GameRect(menuButton.getOriginX(), menuButton.getOriginY(), 80, 80, game.atlas.findRegion(Game.MENU_REGION));

        optionsButton = new Button2(870, bottomY, buttonSize, buttonSize, game.atlas.findRegion(Game.BUTTON_REGION), game.atlas.findRegion(Game.BUTTON_PRESSED_REGION), new ToggleHelpListener(this));
        optionsButton.setColor(Color.valueOf(Game.PRIMARY_COLOR));
        optionsIcon = new GameRect(870, bottomY, buttonSize, buttonSize, game.atlas.findRegion(Game.PLAY_REGION));

        // The listener toggles the warehouse, not sound; the button is only drawn and touched when
        // player.hasWarehouse().
        warehouseButton = new Button2(630, bottomY, buttonSize, buttonSize, game.atlas.findRegion(Game.BUTTON_REGION), game.atlas.findRegion(Game.BUTTON_PRESSED_REGION), new ToggleSoundListener(this));
        warehouseButton.setColor(Color.valueOf(Game.PRIMARY_COLOR));
        warehouseIcon = new GameRect(630, bottomY, buttonSize, buttonSize, game.atlas.findRegion(Game.PAUSE_REGION));

        // The listener calls undoLastDrop; the button is shown but not touchable while undo is
        // cooling down.
        undoButton = new Button2(510, bottomY, buttonSize, buttonSize, game.atlas.findRegion(Game.BUTTON_REGION), game.atlas.findRegion(Game.BUTTON_PRESSED_REGION), new ShowStatsListener(this));
        undoButton.setColor(Color.valueOf(Game.PRIMARY_COLOR));
        // negative width mirrors the icon horizontally
        undoIcon = new GameRect(510 + buttonSize, bottomY, -buttonSize, buttonSize, game.atlas.findRegion(Game.UP_REGION));

        upSprite = new Sprite(game.atlas.findRegion(Game.BUTTON_PRESSED_REGION));
        // Gray marks the unfilled part of the cooldown track.
        upSprite.setColor(Color.GRAY);
        upSprite.setSize(buttonSize, buttonSize);
        // Both fill sprites take undoButton's origin, so they must be built after undoButton and
        // will not follow it if it moves later.
        upSprite.setPosition(undoButton.getOriginX(), undoButton.getOriginY());

        downSprite = new Sprite(game.atlas.findRegion(Game.BUTTON_PRESSED_REGION));
        downSprite.setColor(Color.valueOf(Game.PROGRESS_COLOR));
        downSprite.setSize(buttonSize, buttonSize);
        downSprite.setPosition(undoButton.getOriginX(), undoButton.getOriginY());

        // bombStartButton and bombStopButton share one rect. isBombMode decides which one is drawn
        // and touchable, so they never both respond.
        bombStartButton = new Button2(850, bottomY + buttonSize + 50, 80, 80, game.atlas.findRegion(Game.BOMB_REGION), game.atlas.findRegion(Game.BOMB_PRESSED_REGION), new BombStartListener(this));

        bombStopButton = new Button2(850, bottomY + buttonSize + 50, 80, 80, game.atlas.findRegion(Game.BOMB_STOP_REGION), game.atlas.findRegion(Game.BOMB_STOP_PRESSED_REGION), new BombStopListener(this));

        // Anchored 40 left of and 20 above exitButton, so it must be built after exitButton.
        optionsPanel = new OptionsPanel(game, buttonSize, exitButton.getOriginX() - 40, exitButton.getOriginY() + buttonSize + 20);

        // Anchored 195 above the panel's bottom and 275 left of the centre.
        chooser = new ChainMeter((game.width / 2) - 275, 195 + panelOffset);

        statLines = new ArrayList<Pair<String, Float>>();
        glyphLayout = new GlyphLayout();

        // The share buttons stand in one column at fixed x 830, shareButton on the upper row and
        // twitterButton on the lower row.
        shareButton = new Button2(830, arrowOffset + buttonSize + 15, buttonSize, buttonSize, game.atlas.findRegion(Game.BUTTON_REGION), game.atlas.findRegion(Game.BUTTON_PRESSED_REGION), new ChooserListener(this));
        shareButton.setColor(Color.valueOf(Game.SHARE_COLOR));
        // Icon region from a 512×512 cell of socialTexture. twitterButton uses one cell for both
        // states, so pressing it gives no visual change.
        shareIcon = new GameRect(shareButton.getOriginX(), shareButton.getOriginY(), buttonSize, buttonSize, new TextureRegion(game.socialTexture, 0, 1024, 512, 512));

        // No tint is set, so twitterButton draws its texture in the batch's current colour.
        twitterButton = new Button2(830, arrowOffset, buttonSize, buttonSize, new TextureRegion(game.socialTexture, 0, 512, 512, 512), new TextureRegion(game.socialTexture, 0, 512, 512, 512), new TwitterListener(this));

    }

    /**
     * Within each branch, later draws land on top, so each icon follows its button.
     */
    public void render(SpriteBatch batch) {

        // Draws a strip at x = 0, with height buttonSize and width stripWidth.
        background.draw(batch, stripX, bottomY, stripWidth, buttonSize);

        // The text is measured first so the score ends exactly at stripWidth, right-aligned, 18
        // units above bottomY.
        glyphLayout.setText(game.getFont(1), GameStats.getScoreText());
        game.getFont(1).draw(batch, GameStats.getScoreText(), stripWidth - glyphLayout.width, bottomY + buttonSize / 5);
        // The strip, score text, sound icon and score bar are drawn in every state.
        soundIcon.draw(batch);
        scoreBar.draw(batch);

        if (game.isGameOver()) {
            panel.draw(batch);
            upButton.draw(batch);
            upIcon.draw(batch);
            downButton.draw(batch);
            downIcon.draw(batch);
            chooser.draw(batch);

            // The shield, leaderboard and achievement buttons appear only when actionResolver has
            // actions, matching the touch checks.
            if (game.actionResolver.hasActions()) {

                shieldIcon.draw(batch);
                leftButton.draw(batch);
                leftIcon.draw(batch);
                rightButton.draw(batch);
                rightIcon.draw(batch);

            }

            // Share buttons are hidden in tutorial mode.
            if (player.loadGameMode() != GameMode.TUTORIAL) {
                shareButton.draw(batch);
                shareIcon.draw(batch);
                twitterButton.draw(batch);

            }

            // Each line is centred on width/2 by subtracting half its measured width; for example,
            // a 300-wide title on width 1080 starts at x 390. Stat rows step 70 apart, from
            // panel.getY() + 330 to + 610.
            game.getFont(1.4f).draw(batch, statLines.get(0).getFirst(), (game.width / 2) - statLines.get(0).getSecond() / 2, panel.getY() + 86);
            game.getFont(0.7f).draw(batch, statLines.get(1).getFirst(), (game.width / 2) - statLines.get(1).getSecond() / 2, panel.getY() + 330);
            game.getFont(0.7f).draw(batch, statLines.get(2).getFirst(), (game.width / 2) - statLines.get(2).getSecond() / 2, panel.getY() + 400);
            game.getFont(0.7f).draw(batch, statLines.get(3).getFirst(), (game.width / 2) - statLines.get(3).getSecond() / 2, panel.getY() + 470);
            game.getFont(0.7f).draw(batch, statLines.get(4).getFirst(), (game.width / 2) - statLines.get(4).getSecond() / 2, panel.getY() + 540);
            game.getFont(0.7f).draw(batch, statLines.get(5).getFirst(), (game.width / 2) - statLines.get(5).getSecond() / 2, panel.getY() + 610);

        } else if (game.isRunning() || game.isGameEnding()) {

            // Drawn while ending as well as running, but both touch handlers check only isRunning,
            // so during the ending these controls are visible yet ignore touches.
            exitButton.draw(batch);
            exitIcon.draw(batch);
            optionsButton.draw(batch);
            optionsIcon.draw(batch);

            // When an undo is available the normal button shows; otherwise the cooldown track and
            // fill show in its place, and the icon is drawn over either.
            if (player.hasUndo()) {
                if (player.canUndo()) {
                    undoButton.draw(batch);
                } else {

                    // fill the button from the bottom up according to the undo countdown
                    upSprite.draw(batch);
                    // The batch is tinted to the fill colour for this one draw; resetting it to
                    // WHITE afterwards keeps later draws untinted.
                    batch.setColor(downSprite.getColor());
                    Texture sourceImage = downSprite.getTexture();
                    float x = downSprite.getX();
                    // Only the filled part is drawn. The y is moved up by the unfilled part, and
                    // the drawn height is getUndoCountdown() * height, so a countdown of 0 draws
                    // nothing and 1 draws the full button. A countdown outside 0..1 gives a
                    // negative height or overflows the button.
                    float y = downSprite.getY() + downSprite.getHeight() - downSprite.getHeight() * player.getUndoCountdown();
                    float originX = downSprite.getWidth() / 2f;
                    float originY = downSprite.getHeight() / 2f;
                    float width = downSprite.getWidth();
                    float height = downSprite.getHeight();
                    float fillHeight = player.getUndoCountdown() * height;
                    float scaleX = downSprite.getScaleX();
                    float scaleY = downSprite.getScaleY();
                    // Rotation is 0, so the half-size origin affects only scaling.
                    float rotation = 0;
                    int srcX = downSprite.getRegionX();
                    int srcY = downSprite.getRegionY();
                    int srcWidth = downSprite.getRegionWidth();
                    // With a countdown of 0.5, a 90-high button and a 90-texel region, the fill is
                    // drawn 45 high starting 45 above the bottom, from 45 texels of the region;
                    // the int cast drops fractions of a texel.
                    float srcHeight = downSprite.getRegionHeight() * player.getUndoCountdown();
                    batch.draw(sourceImage, x, y, originX, originY, width, fillHeight, scaleX, scaleY, rotation, srcX, srcY, srcWidth, -(int)srcHeight, false, false);
                    batch.setColor(Color.WHITE);

                }

                undoIcon.draw(batch);

            }

            if (player.hasWarehouse()) {
                warehouseButton.draw(batch);
                warehouseIcon.draw(batch);

            }

            // The stop button shows whenever bomb mode is on; the start button shows only with at
            // least one bomb and the options panel closed. The count sits 105 right of the 80-wide
            // button.
            if (player.isBombMode()) {
                bombStopButton.draw(batch);
                // The count is placed off bombStartButton's origin in both branches because the two
                // bomb buttons share a position.
                game.getFont(0.5f).draw(batch, "" + player.getBombCount(), bombStartButton.getOriginX() + 105, bombStartButton.getOriginY() + 50);
            } else if (player.getBombCount() > 0 && !optionsPanel.isShown()) {
                bombStartButton.draw(batch);
                game.getFont(0.5f).draw(batch, "" + player.getBombCount(), bombStartButton.getOriginX() + 105, bombStartButton.getOriginY() + 50);
            }

            // The options panel is still drawn while animating so its hide animation plays, but it
            // takes touches only while shown.
            if (optionsPanel.isShown() || optionsPanel.isAnimating()) {
                optionsPanel.draw(batch);
            }

        } else if (game.isPaused()) {
            // The tutorial is drawn first so the menu button sits above it.
            tutorial.draw(batch);

            menuButton.draw(batch);
            menuIcon.draw(batch);

        }

    }

    /**
     * Each line is measured with the font scale render uses for it (1.4 for the title, 0.7 for the
     * rest), so the centring matches. Clearing first keeps repeated calls at six entries, and
     * adding at indices 0 to 5 in order is the same as appending.
     */
    public void updateStats(String title) {
        statLines.clear();
        glyphLayout.setText(game.getFont(1.4f), title);
        statLines.add(0, new Pair<String, Float>(title, glyphLayout.width));

        String totalCrates = "Total Crates: " + GameStats.getTotalCrates();
        glyphLayout.setText(game.getFont(0.7f), totalCrates);
        statLines.add(1, new Pair<String, Float>(totalCrates, glyphLayout.width));

        String totalMatches = "Matches Made: " + GameStats.getTotalMatches();
        glyphLayout.setText(game.getFont(0.7f), totalMatches);
        statLines.add(2, new Pair<String, Float>(totalMatches, glyphLayout.width));

        String brokenCrates = "Crates Destroyed: " + GameStats.getBrokenCrates();
        glyphLayout.setText(game.getFont(0.7f), brokenCrates);
        statLines.add(3, new Pair<String, Float>(brokenCrates, glyphLayout.width));

        String highMatch = "Biggest Match: " + GameStats.getHighMatch();
        glyphLayout.setText(game.getFont(0.7f), highMatch);
        statLines.add(4, new Pair<String, Float>(highMatch, glyphLayout.width));

        String highCombo = "Longest Combo: " + GameStats.getHighCombo();
        glyphLayout.setText(game.getFont(0.7f), highCombo);
        statLines.add(5, new Pair<String, Float>(highCombo, glyphLayout.width));

    }

    /**
     * Forwards the point as touchUp to each visible control. exitButton accepts it only when
     * canExitToMenu(), although onTouchDown presses it regardless.
     */
    public void onTouchUp(int x, int y) {

        // Uses the same state and flag checks as render, so only controls drawn in this state can
        // fire.
        if (game.isGameOver()) {

            upButton.touchUp(x, y);
            downButton.touchUp(x, y);

            if (game.actionResolver.hasActions()) {

                rightButton.touchUp(x, y);
                leftButton.touchUp(x, y);

            }

            if (player.loadGameMode() != GameMode.TUTORIAL) {
                shareButton.touchUp(x, y);
                twitterButton.touchUp(x, y);
            }

        } else if (game.isRunning()) {

            // Unlike onTouchDown, release on exitButton is passed on only when canExitToMenu().
            if (player.canExitToMenu()) {
                exitButton.touchUp(x, y);
            }
            optionsButton.touchUp(x, y);

            if (player.hasUndo()) {
                if (player.canUndo()) {
                    undoButton.touchUp(x, y);
                }

            }

            if (player.hasWarehouse()) {
                warehouseButton.touchUp(x, y);

            }

            // isBombMode is read once, so even if the start listener switches bomb mode on during
            // this touch, the stop button does not get the same release.
            if (player.isBombMode()) {
                bombStopButton.touchUp(x, y);
            } else if (player.getBombCount() > 0 && !optionsPanel.isShown()) {
                bombStartButton.touchUp(x, y);
            }

            // Touches reach the options panel only while it is shown, not while it is still
            // animating, although render draws it in both cases.
            if (optionsPanel.isShown()) {
                optionsPanel.touchUp(x, y);
            }

        } else if (game.isPaused()) {
            // The menu button and tutorial both get every paused touch.
            menuButton.touchUp(x, y);
            tutorial.touchUp(x, y);

        }

    }

    /**
     * Mirrors onTouchUp's checks, except that exitButton is pressed without checking
     * canExitToMenu.
     */
    public void onTouchDown(int x, int y) {

        if (game.isGameOver()) {
            upButton.touchDown(x, y);
            downButton.touchDown(x, y);

            if (game.actionResolver.hasActions()) {
                rightButton.touchDown(x, y);
                leftButton.touchDown(x, y);

            }

            if (player.loadGameMode() != GameMode.TUTORIAL) {
                shareButton.touchDown(x, y);
                twitterButton.touchDown(x, y);
            }

        } else if (game.isRunning()) {
            exitButton.touchDown(x, y);
            optionsButton.touchDown(x, y);

            if (player.hasWarehouse()) {
                warehouseButton.touchDown(x, y);
            }

            if (player.hasUndo()) {
                if (player.canUndo()) {
                    undoButton.touchDown(x, y);
                }

            }

            if (player.isBombMode()) {
                bombStopButton.touchDown(x, y);
            } else if (player.getBombCount() > 0 && !optionsPanel.isShown()) {
                bombStartButton.touchDown(x, y);
            }

            if (optionsPanel.isShown()) {
                optionsPanel.touchDown(x, y);
            }

        } else if (game.isPaused()) {
            menuButton.touchDown(x, y);
            tutorial.touchDown(x, y);

        }

    }

    /**
     * bombStartButton's y, which is bottomY + buttonSize + 50, that is bottomY + 140.
     */
    public float getBombStartButtonY() {
        return bombStartButton.getOriginY();
    }

    /**
     * Does nothing; all layout is built in the constructor.
     */
    public void onShow() {

    }

    /**
     * scoreBar's width changes only here, so the bar shows the score as of the last call.
     */
    public void updateAnimation() {
        // The bar wraps every 2000 points. For example, score 4500 leaves 500, so the width is
        // 0.25 × stripWidth. A negative score gives a negative width, because Java's % keeps the
        // sign.
        scoreBar.setWidth(GameStats.getScore() % 2000f / 2000f * stripWidth);
    }

    /**
     * Closes the options panel and deactivates the warehouse, each only if it is currently open.
     */
    public void reset() {
        if (optionsPanel.isShown()) {
            optionsPanel.hide();
        }
        if (player.isWarehouseVisible()) {
            player.setWarehouseActive(false);
        }
    }

}

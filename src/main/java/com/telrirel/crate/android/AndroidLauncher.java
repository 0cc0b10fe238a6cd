package com.telrirel.crate.android;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.savedgames.SnapshotCallback;
import com.google.savedgames.SnapshotManager;
import com.telrirel.GameWorld.GameMode;
import com.telrirel.board.GameCallbacks;
import com.telrirel.board.SaveData;
import com.telrirel.crate.Achievement;
import com.telrirel.crate.ActionResolver;
import com.telrirel.crate.Game;
import com.telrirel.crate.GameState;
import com.telrirel.crate.MenuPanels;
import com.telrirel.crate.PlatformServices;

import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's Activity. It hosts the game's view under the Android menu bar, panels and overlays,
 * is the game's platform (callbacks, services, panels and actionResolver) and takes the Play
 * Games helper's load result. View work goes to the UI thread through uiHandler, which always
 * posts, so it runs after the caller returns; game work goes to the game's thread through
 * postToGame.
 */
public class AndroidLauncher extends AndroidApplication
        implements GameCallbacks, PlatformServices, MenuPanels, ActionResolver, SnapshotCallback {
    /** Prices in savings, as the shop's buttons show them. */
    static final int SHELF_PRICE = 5000;
    static final int BULLDOZER_PRICE = 20000;

    /** The modes of the mode picker, in its order, with their preference ids and leaderboards. */
    private static final GameMode[] MODES = {GameMode.BASIC, GameMode.HARD_MODE, GameMode.DOUBLE_TROUBLE,
            GameMode.SPIN_MODE, GameMode.OVERTIME_MODE};
    private static final String[] MODE_IDS = {"", "_HARD_MODE", "_DOUBLE_TROUBLE", "_SPIN_MODE", "_OVERTIME_MODE"};
    private static final int[] LEADERBOARDS = {R.string.leaderboard_basic, R.string.leaderboard_hard_mode,
            R.string.leaderboard_double_trouble, R.string.leaderboard_spin_mode, R.string.leaderboard_overtime_mode};

    Game game;
    View gameView;
    View modePickerView, statsView, settingsView, newsView, creditsView;
    View savePickerView, signInPromptView, dialogView, loadingIndicator, adView;
    TextView toolTipView;
    Spinner gameModeSpinner;
    CompoundButton tutorialCheckBox;
    Toast toast;
    SnapshotManager gameHelper;
    /** The news list's adapter; NewsLoadTask replaces the empty one set at start. */
    NewsAdapter newsAdapter;
    /** True when the news feed was read (NewsLoadTask sets it). */
    boolean newsLoaded;
    /** The unread news items that the menu's badge shows (NewsLoadTask counts them; reading clears them). */
    int unreadNews;
    /**
     * Set by DisableButtonsRunnable for each of gameView, creditsView, statsView, settingsView and
     * modePickerView that it disabled; cleared here before each lockout.
     */
    boolean gameViewDisabled, creditsViewDisabled, statsViewDisabled, settingsViewDisabled, modePickerViewDisabled;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /** Which panels are shown, as the fade runnables report it. */
    private boolean creditsVisible, statsVisible, settingsVisible, newsVisible;
    /** menuActive: the game shows its menu; menuVisible: the menu bar is shown. */
    private boolean menuActive, menuVisible, menuShown, signInButtonShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game = new Game();
        game.callbacks = this;
        game.services = this;
        game.panels = this;
        game.actionResolver = this;
        gameView = initializeForView(game, new AndroidApplicationConfiguration());
        gameHelper = new SnapshotManager(this, this);

        setContentView(R.layout.activity_launcher);
        ((FrameLayout) findViewById(R.id.gameContainer)).addView(gameView);
        modePickerView = findViewById(R.id.modePicker);
        statsView = findViewById(R.id.statsPanel);
        settingsView = findViewById(R.id.settingsPanel);
        newsView = findViewById(R.id.newsPanel);
        creditsView = findViewById(R.id.creditsPanel);
        savePickerView = findViewById(R.id.savePicker);
        signInPromptView = findViewById(R.id.signInPrompt);
        dialogView = findViewById(R.id.dialog);
        loadingIndicator = findViewById(R.id.loadingIndicator);
        adView = findViewById(R.id.adView);
        toolTipView = findViewById(R.id.toolTipView);
        gameModeSpinner = findViewById(R.id.gameModeSpinner);
        tutorialCheckBox = findViewById(R.id.tutorialCheckBox);
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        // Menu bar. The mode picker's listener is set when the menu first shows (setMenuActive).
        gameModeSpinner.setAdapter(new GameModeAdapter(this, new com.telrirel.crate.android.GameMode[]{
                modeRow(R.string.mode_basic_title, R.string.mode_basic_description, 0),
                modeRow(R.string.mode_hard_title, R.string.mode_hard_description, R.string.mode_hard_locked),
                modeRow(R.string.mode_double_title, R.string.mode_double_description, R.string.mode_double_locked),
                modeRow(R.string.mode_spin_title, R.string.mode_spin_description, R.string.mode_spin_locked),
                modeRow(R.string.mode_overtime_title, R.string.mode_overtime_description, 0)}));
        findViewById(R.id.playButton).setOnClickListener(new StartGameClickListener(this));
        ImageButton settingsButton = findViewById(R.id.settingsButton);
        settingsButton.setOnClickListener(v -> {
            Game.playClickSound();
            toggleSettings();
        });
        settingsButton.setOnLongClickListener(v -> showTooltip(settingsButton, R.string.tooltip_settings));
        ImageButton hideMenuButton = findViewById(R.id.hideMenuButton);
        hideMenuButton.setOnClickListener(new HideMenuClickListener(this));
        hideMenuButton.setOnLongClickListener(v -> showTooltip(hideMenuButton, R.string.tooltip_hide_menu));

        // Stats + Store
        findViewById(R.id.statTabButton).setOnClickListener(new ShowStatTabListener(this));
        findViewById(R.id.shopTabButton).setOnClickListener(new ShowShopTabListener(this));
        findViewById(R.id.overnightBombsButton).setOnClickListener(new OpenStatsClickListener(this));
        findViewById(R.id.storageShelfButton).setOnClickListener(new OpenShopClickListener(this));
        findViewById(R.id.bulldozerButton).setOnClickListener(new OpenSettingsClickListener(this));
        findViewById(R.id.bombInfoButton).setOnClickListener(new BombButtonListener(this));
        findViewById(R.id.shelfInfoButton).setOnClickListener(new ShelfButtonListener(this));
        findViewById(R.id.bulldozerInfoButton).setOnClickListener(new BulldozerButtonListener(this));
        findViewById(R.id.closeStatsButton).setOnClickListener(v -> {
            Game.playClickSound();
            setStatsOpen(false);
        });

        // Settings
        tutorialCheckBox.setChecked(SaveData.isStartTutorial());
        tutorialCheckBox.setOnCheckedChangeListener(new SettingCheckedListener(this));
        String[] themeIds = getResources().getStringArray(R.array.theme_ids);
        String[] themeTitles = getResources().getStringArray(R.array.theme_titles);
        String[] themeDescriptions = getResources().getStringArray(R.array.theme_descriptions);
        ArrayList<OptionItem> themes = new ArrayList<OptionItem>();
        for (int i = 0; i < themeIds.length; i++) {
            OptionItem theme = new OptionItem();
            theme.id = themeIds[i];
            theme.title = themeTitles[i];
            theme.body = themeDescriptions[i];
            themes.add(theme);
        }
        OptionAdapter themeAdapter = new OptionAdapter(this, themes);
        Spinner themeSpinner = findViewById(R.id.themeSpinner);
        themeSpinner.setAdapter(themeAdapter);
        themeSpinner.setSelection(themeAdapter.findSelectedIndex());
        themeSpinner.setOnItemSelectedListener(new ItemSelectListener(this, themeAdapter));
        findViewById(R.id.signInButton).setOnClickListener(new ContinueClickListener(this));
        findViewById(R.id.signOutButton).setOnClickListener(new ResetClickListener(this));
        findViewById(R.id.resetButton).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.settings_reset_confirm)
                .setPositiveButton(R.string.settings_reset_yes, new ResetSettingsClickListener(this))
                .setNegativeButton(R.string.settings_reset_no, new CancelResetClickListener(this))
                .show());
        findViewById(R.id.closeSettingsButton).setOnClickListener(v -> {
            Game.playClickSound();
            setSettingsOpen(false);
        });

        // News and credits
        newsAdapter = new NewsAdapter(this, new ArrayList<NewsItem>());
        ListView newsList = findViewById(R.id.newsList);
        newsList.setAdapter(newsAdapter);
        findViewById(R.id.closeNewsButton).setOnClickListener(v -> {
            Game.playClickSound();
            setNewsOpen(false);
        });
        findViewById(R.id.closeCreditsButton).setOnClickListener(v -> {
            Game.playClickSound();
            setCreditsOpen(false);
        });

        // Sign-in prompt, dialog and the game-over sign-in button (the save picker's are set when shown)
        findViewById(R.id.promptSignInButton).setOnClickListener(new PlayClickListener(this));
        findViewById(R.id.promptLaterButton).setOnClickListener(new DismissSignInClickListener(this));
        findViewById(R.id.promptNeverButton).setOnClickListener(new ResetClickListener(this));
        findViewById(R.id.dialogResumeButton).setOnClickListener(new DisableFeatureListener(this));
        findViewById(R.id.dialogCloseButton).setOnClickListener(new CloseDialogClickListener(this));
        findViewById(R.id.game_over_sign_in_button).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.game_over_sign_in_message)
                .setPositiveButton(R.string.sign_in, new SignInClickListener(this))
                .show());
    }

    private com.telrirel.crate.android.GameMode modeRow(int title, int description, int lockedText) {
        return new com.telrirel.crate.android.GameMode(getString(title), getString(description),
                lockedText == 0 ? "" : getString(lockedText));
    }

    /** Shows the tooltip text beside the menu bar button (on a long press). */
    private boolean showTooltip(ImageButton button, int text) {
        toolTipView.setText(text);
        uiHandler.post(new AnimateButtonRunnable(this, button, Gravity.BOTTOM));
        return true;
    }

    /** Back over a panel or an overlay closes it and stays in the menu; otherwise Back works as usual. */
    @Override
    public void onBackPressed() {
        if (game.subMenuOpen || game.overlayOpen) {
            reset();
        } else {
            super.onBackPressed();
        }
    }

    /** Runs the runnable on the game's thread, before its next frame. */
    void postToGame(Runnable runnable) {
        postRunnable(runnable);
    }

    // Called by the package's listeners and runnables

    /**
     * Signs in; then shows the player's picture and reads the cloud save, with the panels locked
     * until the read ends (onSnapshotRead).
     */
    void signIn() {
        if (gameHelper.signIn()) {
            uiHandler.post(new HideSignInButtonRunnable(this));
            new AvatarLoadTask(this).execute();
            gameViewDisabled = creditsViewDisabled = statsViewDisabled = settingsViewDisabled =
                    modePickerViewDisabled = false;
            uiHandler.post(new DisableButtonsRunnable(this));
            uiHandler.post(new RefreshGamesRunnable(this));
            uiHandler.post(this::updateSettingsUi);
        }
    }

    void hideSignInPrompt() {
        setSignInVisible(false);
    }

    /**
     * Shows or hides the sign-in prompt. The settings panel's sign-in and sign-out buttons are
     * updated afterwards, so they follow a sign-in or sign-out made by the same click.
     */
    void setSignInVisible(boolean visible) {
        uiHandler.post(() -> {
            setOverlayVisible(signInPromptView, visible);
            updateSettingsUi();
        });
    }

    void setDialogVisible(boolean visible) {
        uiHandler.post(() -> setOverlayVisible(dialogView, visible));
    }

    /** Shows or hides the menu bar. */
    void setMenuVisible(boolean visible) {
        menuVisible = visible;
        uiHandler.post(new SetViewVisibleRunnable(this, visible));
    }

    void setMainMenuVisible(boolean visible) {
        setMenuVisible(visible);
    }

    void setCreditsVisible(boolean visible) {
        creditsVisible = visible;
        updateSubMenuOpen();
    }

    void setStatsVisible(boolean visible) {
        statsVisible = visible;
        updateSubMenuOpen();
    }

    void setSettingsVisible(boolean visible) {
        settingsVisible = visible;
        updateSubMenuOpen();
    }

    void setNewsVisible(boolean visible) {
        newsVisible = visible;
        updateSubMenuOpen();
    }

    /** The menu bar's Play: the game slides to the game screen, as the game's own Play does. */
    void startGame() {
        postToGame(() -> {
            game.startGame(game.gameScreen);
            game.setState(GameState.RUNNING);
        });
    }

    void purchaseStorageShelf() {
        if (!SaveData.isShelfUnlocked() && spendSavings(SHELF_PRICE)) {
            SaveData.unlockShelf();
        }
        uiHandler.post(new StatsRefreshRunnable(this));
    }

    void purchaseBulldozer() {
        if (!SaveData.isBulldozerUnlocked() && spendSavings(BULLDOZER_PRICE)) {
            SaveData.unlockBulldozer();
        }
        uiHandler.post(new StatsRefreshRunnable(this));
    }

    /** Buys the permit or its next level, for the price the button shows (-1: no more levels). */
    void purchaseOvernightBombs() {
        int price = SaveData.getBombStorageUpgradePrice();
        if (price != -1 && spendSavings(price)) {
            SaveData.upgradeBombStorage();
        }
        uiHandler.post(new StatsRefreshRunnable(this));
    }

    /** Takes the price from the savings, or says that they fall short. */
    private boolean spendSavings(int price) {
        if (SaveData.getCurrentSavings() < price) {
            uiHandler.post(new ShowDialogRunnable(this, getString(R.string.purchase_refused)));
            return false;
        }
        SaveData.spendSavings(price);
        return true;
    }

    /** Unlocks the achievements that the restored overall stats already earn. */
    void unlockDemolitionsAchievements() {
        if (SaveData.getHighMatch() >= 7) {
            unlockAchievement(getString(R.string.achievement_efficiency));
        }
        if (SaveData.getHighCombo() >= 5) {
            unlockAchievement(getString(R.string.achievement_chain_reaction));
        }
        if (SaveData.getScoreSum() >= 500_000) {
            unlockAchievement(getString(R.string.achievement_big_earner));
        }
    }

    /** After the save picker: the game takes the restored unlocks, and the overlay flag follows. */
    void updateSaveState() {
        updateOverlayOpen();
        postToGame(() -> game.gameScreen.refreshUnlocks());
    }

    /** Shows the tutorial setting, and the sign-in or the sign-out button. */
    void updateSettingsUi() {
        tutorialCheckBox.setChecked(SaveData.isStartTutorial());
        boolean signedIn = gameHelper.isSignedIn();
        findViewById(R.id.signInButton).setVisibility(signedIn ? View.GONE : View.VISIBLE);
        findViewById(R.id.signOutButton).setVisibility(signedIn ? View.VISIBLE : View.GONE);
    }

    /** Submits the high score of every mode to its leaderboard. */
    void refreshLeaderboard() {
        for (String id : MODE_IDS) {
            setHighScore(SaveData.getHighScore(id), id);
        }
    }

    private void setOverlayVisible(View overlay, boolean visible) {
        overlay.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) {
            overlay.bringToFront();
        }
        updateOverlayOpen();
    }

    private void updateOverlayOpen() {
        game.overlayOpen = signInPromptView.getVisibility() == View.VISIBLE
                || savePickerView.getVisibility() == View.VISIBLE || dialogView.getVisibility() == View.VISIBLE;
    }

    private void updateSubMenuOpen() {
        game.subMenuOpen = creditsVisible || statsVisible || settingsVisible || newsVisible;
    }

    private void setSettingsOpen(boolean open) {
        uiHandler.post(open ? new ShowSettingsPanelRunnable(this) : new HideSettingsPanelRunnable(this));
        uiHandler.post(new FadeThirdPanelRunnable(this, open));
        if (open) {
            uiHandler.post(this::updateSettingsUi);
        }
    }

    // GameCallbacks

    @Override
    public void saveBytes(byte[] data) {
        if (gameHelper.isSignedIn()) {
            uiHandler.post(new SaveDataRunnable(this, data));
        }
    }

    /** Shows the text of an info button's key ("bomb", "shelf", "bulldozer"), or the message itself. */
    @Override
    public void showMessage(String message) {
        CharSequence text = message;
        switch (message) {
            case "bomb":
                text = getString(R.string.message_bomb);
                break;
            case "shelf":
                text = getString(R.string.message_shelf);
                break;
            case "bulldozer":
                text = getString(R.string.message_bulldozer);
                break;
        }
        uiHandler.post(new ShowDialogRunnable(this, text));
    }

    /** Shows the launcher's dialog over the game, which pauses under it. */
    @Override
    public void showDialog(String title, String message) {
        uiHandler.post(() -> {
            ((TextView) findViewById(R.id.dialogTitle)).setText(title);
            ((TextView) findViewById(R.id.dialogMessage)).setText(message);
        });
        setDialogVisible(true);
        setPaused(true);
    }

    @Override
    public boolean isRunning() {
        return game.isRunning();
    }

    /** Closes every panel and overlay (GameCallbacks and MenuPanels). */
    @Override
    public void reset() {
        uiHandler.post(() -> {
            if (creditsVisible) {
                setCreditsOpen(false);
            }
            if (statsVisible) {
                setStatsOpen(false);
            }
            if (settingsVisible) {
                setSettingsOpen(false);
            }
            if (newsVisible) {
                setNewsOpen(false);
            }
            if (savePickerView.getVisibility() == View.VISIBLE) {
                savePickerView.setVisibility(View.INVISIBLE);
                settingsView.setFilterTouchesWhenObscured(false);
                gameView.setFilterTouchesWhenObscured(false);
                gameView.setEnabled(true);
            }
            signInPromptView.setVisibility(View.INVISIBLE);
            dialogView.setVisibility(View.INVISIBLE);
            updateOverlayOpen();
        });
    }

    /** Pauses or resumes play; resuming also closes the dialog. */
    @Override
    public void setPaused(boolean paused) {
        postToGame(() -> {
            if (paused && game.isRunning()) {
                game.setState(GameState.PAUSE);
            } else if (!paused && game.isPaused()) {
                game.setState(GameState.RUNNING);
            }
        });
        if (!paused) {
            setDialogVisible(false);
        }
    }

    /** Shows the mode in the mode picker (TUTORIAL leaves it as it is). */
    @Override
    public void setMode(GameMode mode) {
        uiHandler.post(new SelectModeRunnable(this, mode));
    }

    /** Switches the game to the picked mode, with its saved game when loadSaved; the mode in play stays. */
    @Override
    public void selectMode(GameMode mode, boolean loadSaved) {
        postToGame(() -> {
            if (game.gameScreen.loadGameMode() != mode) {
                game.gameScreen.setGameMode(mode, loadSaved);
            }
        });
    }

    @Override
    public GameMode getMode() {
        return getSelectedMode();
    }

    @Override
    public void start() {
        startGame();
    }

    /** Leaves play for the menu. */
    @Override
    public void stop() {
        postToGame(() -> {
            game.showScreen(game.menuScreen);
            game.setState(GameState.MENU);
        });
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        SaveData.setSoundOn(enabled);
        postToGame(() -> game.gameScreen.setSoundOn(enabled));
    }

    @Override
    public void setMusicEnabled(boolean enabled) {
        SaveData.setMusicOn(enabled);
        postToGame(() -> game.gameScreen.setMusicPlaying(enabled));
    }

    @Override
    public void setTheme(String themeName) {
        SaveData.setSelectedTheme(themeName);
        postToGame(() -> game.reloadTheme(false));
    }

    /** Nothing calls it: the game keeps its own score. */
    @Override
    public void setScore(int score) {
    }

    /** Submits the score to the leaderboard of its mode (the tutorial has none). */
    @Override
    public void setHighScore(int score, String modePrefId) {
        int mode = Arrays.asList(MODE_IDS).indexOf(modePrefId);
        if (mode != -1) {
            gameHelper.submitScore(getString(LEADERBOARDS[mode]), score);
        }
    }

    @Override
    public void setTutorialEnabled(boolean enabled) {
        SaveData.setStartTutorial(enabled);
        uiHandler.post(this::updateSettingsUi);
    }

    /** The Play Games id of each achievement. */
    @Override
    public Map<Enum, String> getAchievementIds() {
        Map<Enum, String> labels = new HashMap<Enum, String>();
        labels.put(Achievement.All_That_Glitters, getString(R.string.achievement_all_that_glitters));
        labels.put(Achievement.Volatile, getString(R.string.achievement_volatile));
        labels.put(Achievement.Efficiency, getString(R.string.achievement_efficiency));
        labels.put(Achievement.REVOLUTIONARY, getString(R.string.achievement_revolutionary));
        labels.put(Achievement.Chain_Reaction, getString(R.string.achievement_chain_reaction));
        labels.put(Achievement.TEAM_PLAYER, getString(R.string.achievement_team_player));
        labels.put(Achievement.Big_Earner, getString(R.string.achievement_big_earner));
        return labels;
    }

    @Override
    public void setAutoSignIn(boolean enabled) {
        SaveData.setAutoSignIn(enabled);
    }

    // The app has no notification, vibration or volume setting.

    @Override
    public void setNotifications(boolean enabled) {
    }

    @Override
    public void setVibration(boolean enabled) {
    }

    @Override
    public void setVolume(float volume) {
    }

    // PlatformServices

    /** Submits the final score of a game to the leaderboard of the mode played. */
    @Override
    public void submitScore(int score) {
        GameMode mode = game.gameScreen.loadGameMode();
        setHighScore(score, mode == GameMode.BASIC ? "" : "_" + mode);
    }

    @Override
    public void unlockAchievement(String achievementId) {
        gameHelper.unlockAchievement(achievementId);
    }

    /** Leaving the game screen takes the game-over sign-in button away. */
    @Override
    public void setGameActive(boolean active) {
        if (!active) {
            signInButtonShown = false;
            uiHandler.post(new HideSignInButtonRunnable(this));
        }
    }

    @Override
    public GameMode getSelectedMode() {
        return MODES[gameModeSpinner.getSelectedItemPosition()];
    }

    // MenuPanels

    /** Opens the stats panel on its stats tab, or closes it and shows the menu bar again. */
    @Override
    public void setStatsOpen(boolean open) {
        if (open) {
            uiHandler.post(new StatsRefreshRunnable(this));
            uiHandler.post(() -> findViewById(R.id.statTabButton).callOnClick());
        } else {
            uiHandler.post(new GameResetRunnable(this));
            setMainMenuVisible(menuActive);
        }
        uiHandler.post(new FadeSecondPanelRunnable(this, open));
    }

    @Override
    public void setCreditsOpen(boolean open) {
        uiHandler.post(open ? new ShowOverlayRunnable(this) : new HideOverlayRunnable(this));
        uiHandler.post(new FadePanelRunnable(this, open));
    }

    /** The stats panel, on its store tab. */
    @Override
    public void setStoreOpen(boolean open) {
        setStatsOpen(open);
        if (open) {
            showPanel("store");
        }
    }

    /** Closing marks the news read and clears the badge (GameStartRunnable). */
    @Override
    public void setNewsOpen(boolean open) {
        uiHandler.post(open ? new ShowShopPanelRunnable2(this) : new GameStartRunnable(this));
        uiHandler.post(new FadeFourthPanelRunnable(this, open));
    }

    /** Switches the open stats panel to its store tab, which offers every item ("shelf", "bulldozer"). */
    @Override
    public void showPanel(String name) {
        uiHandler.post(new ShowShopPanelRunnable(this));
    }

    /** The settings panel. */
    @Override
    public void toggleSettings() {
        setSettingsOpen(!settingsVisible);
    }

    /** The store. */
    @Override
    public void toggleStore() {
        setStoreOpen(!statsVisible);
    }

    /**
     * The menu shows or hides: so do the menu bar and the banner, and the badge takes the unread
     * news count again, as the menu's hide cleared it. When the menu first shows, the
     * mode picker takes the mode in play and starts to switch modes, the news is read (its count
     * goes to the menu's badge, so not before the menu exists), and the player is signed in, or
     * asked to sign in when auto sign-in is off.
     */
    @Override
    public void setMenuActive(boolean active) {
        menuActive = active;
        setMenuVisible(active);
        uiHandler.post(new SetBannerVisibleRunnable(this, active));
        if (active) {
            uiHandler.post(() -> game.setUnreadNewsCount(unreadNews));
        }
        if (active && !menuShown) {
            menuShown = true;
            uiHandler.post(new SelectModeRunnable(this, game.gameScreen.loadGameMode()));
            uiHandler.post(() -> gameModeSpinner.setOnItemSelectedListener(new ModeSpinnerListener(this)));
            uiHandler.post(() -> new NewsLoadTask(this).execute());
            if (SaveData.isAutoSignIn()) {
                uiHandler.post(this::signIn);
            } else {
                setSignInVisible(true);
            }
        }
    }

    /** The game's extra menu buttons show with the menu bar. */
    @Override
    public boolean isExpanded() {
        return menuVisible;
    }

    // ActionResolver

    /** Places the game-over sign-in button at this y, in screen pixels. */
    @Override
    public void setOffsetY(float y) {
        uiHandler.post(() -> findViewById(R.id.game_over_sign_in_button).setY(y));
    }

    /**
     * The leaderboards and achievements are offered while the player is signed in. The game-over
     * panel asks this while it is shown, so a signed-out player gets the sign-in button there.
     */
    @Override
    public boolean hasActions() {
        if (!signInButtonShown && !gameHelper.isSignedIn()) {
            signInButtonShown = true;
            uiHandler.post(new ShowSignInButtonRunnable(this));
        }
        return gameHelper.isSignedIn();
    }

    /** Shares the text through an Android share intent: the app chooser, or the Twitter app. */
    @Override
    public void share(String text, String target) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        uiHandler.post(() -> {
            if (target.equals("Twitter")) {
                try {
                    startActivity(new Intent(intent).setPackage("com.twitter.android"));
                    return;
                } catch (ActivityNotFoundException e) {
                    // No Twitter app: the chooser offers the others.
                }
            }
            startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
        });
    }

    /** Opens the Play Games leaderboards. */
    @Override
    public void showLeaderboards() {
        startPlayGames(gameHelper.getLeaderboardsIntent());
    }

    /** Opens the Play Games achievements. */
    @Override
    public void showAchievements() {
        startPlayGames(gameHelper.getAchievementsIntent());
    }

    /** Starts a Play Games screen; a signed-out player has none (null). */
    private void startPlayGames(Intent screen) {
        if (screen != null) {
            uiHandler.post(() -> startActivity(screen));
        }
    }

    // SnapshotCallback

    /**
     * The cloud save read after sign-in ends the lockout. No cloud save: this device's is written.
     * A cloud save other than this device's (name or save time) is offered in the save picker.
     */
    @Override
    public void onSnapshotRead(String fileName, byte[] data, long progress) {
        uiHandler.post(new RestoreButtonsRunnable(this));
        if (data == null) {
            SaveData.uploadSave();
        } else if (!fileName.equals(SaveData.getUniqueSave()) || progress != SaveData.getLastDateTime()) {
            ArrayList<Integer> items = new ArrayList<Integer>();
            for (String item : new String(data, StandardCharsets.UTF_8).replaceAll("[\\[\\] ]", "").split(",")) {
                items.add(Integer.valueOf(item));
            }
            uiHandler.post(() -> showSavePicker(fileName, items, progress));
        }
    }

    /** The picker covers the settings panel (settingsShown) or the game, which it disables. */
    private void showSavePicker(String saveName, ArrayList<Integer> items, long timestamp) {
        boolean settingsShown = settingsView.getVisibility() == View.VISIBLE;
        NumberFormat formatter = NumberFormat.getInstance();
        ((TextView) findViewById(R.id.cloudSaveText)).setText(getString(R.string.save_picker_cloud,
                formatter.format(items.get(0)), formatter.format(items.get(3))));
        ((TextView) findViewById(R.id.localSaveText)).setText(getString(R.string.save_picker_local,
                formatter.format(SaveData.getHighScore("")), formatter.format(SaveData.getGamesPlayed(""))));
        findViewById(R.id.cloudSaveButton).setOnClickListener(
                new ContinueGameClickListener(this, saveName, items, timestamp, settingsShown));
        findViewById(R.id.localSaveButton).setOnClickListener(new LoadGameClickListener(this, saveName, settingsShown));
        settingsView.setFilterTouchesWhenObscured(true);
        gameView.setFilterTouchesWhenObscured(true);
        if (settingsShown) {
            settingsView.setVisibility(View.INVISIBLE);
        } else {
            gameView.setEnabled(false);
        }
        setOverlayVisible(savePickerView, true);
    }

    // Nothing calls the save progress callbacks.

    @Override
    public void onSaveStarted() {
    }

    @Override
    public void onSaveCompleted() {
    }

    @Override
    public void onSaveFailed() {
    }
}

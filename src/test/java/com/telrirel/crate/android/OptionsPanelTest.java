package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.telrirel.GameObjects.TogglePanel;
import com.telrirel.GameWorld.GameMode;
import com.telrirel.board.SaveData;
import org.junit.Test;

public class OptionsPanelTest extends MenuSession {
    @Test
    public void optionsPauseWithHelpPagesAndResumeRestartAndToggleSoundAndMusic() {
        touchMenuButton("musicButton");
        assertFalse(SaveData.isMusicOn());
        assertFalse(playing(game.menuScreen));
        touchMenuButton("musicButton");
        assertTrue(SaveData.isMusicOn());
        assertTrue(playing(game.menuScreen));
        touchMenuButton("soundButton");
        assertFalse(SaveData.isSoundOn());
        long clicks = clicks();
        touchMenuButton("soundButton");
        assertTrue(SaveData.isSoundOn());
        assertEquals("no click while sound is off", clicks, clicks());

        // Play, then the HUD's options button (GameWorldScreen: 870, bottomY, 90 x 90); the panel
        // lies at exitButton's x - 40 and bottomY + 110, its buttons 40 and 160 in (OptionsPanel).
        touchMenuButton(0);
        advance(1500);
        float bottomY = game.height - 1133 - 90;
        float left = 750 - 40 + 85;
        float right = left + 120;
        float top = bottomY + 110 + 85;
        float lower = top + 120;
        touch(915, bottomY + 45);
        advance(300); // the panel fades in
        touch(left, lower);
        assertFalse(SaveData.isSoundOn());
        assertFalse(game.gameScreen.isSoundOn());
        clicks = clicks();
        touch(right, lower);
        assertFalse(SaveData.isMusicOn());
        assertFalse(playing(game.gameScreen));
        assertEquals("no click while sound is off", clicks, clicks());
        touch(left, lower);
        touch(right, lower);
        assertTrue(game.gameScreen.isSoundOn());
        assertTrue(playing(game.gameScreen));

        // Settings, then restart: a new game, of the picked mode as the tutorial runs only once.
        touch(left, top);
        touch(right, top);
        assertEquals(GameMode.BASIC, game.gameScreen.loadGameMode());
        assertTrue(game.isRunning());

        // Pause shows the help pages; the arrows turn them, the menu button resumes
        // (TogglePanel: arrows at width / 2 - 410 and width / 2 - 30, height - 1380, 300 x 80;
        // GameWorldScreen: menuButton at 863, height - 1380, 80 x 80).
        touch(915, bottomY + 45);
        advance(300);
        touch(right, top);
        assertTrue(game.isPaused());
        TogglePanel pages = (TogglePanel) field(field(game.gameScreen, "hud"), "tutorial");
        touch(game.width / 2 + 120, game.height - 1340);
        assertEquals(-game.width, pages.getX(), 0);
        touch(game.width / 2 - 260, game.height - 1340);
        assertEquals(0, pages.getX(), 0);
        touch(903, game.height - 1340);
        assertTrue(game.isRunning());
    }

    private boolean playing(Object screen) {
        return ((Music) field(screen, "music")).isPlaying();
    }

    private long clicks() {
        return ((AndroidAudio.AndroidSound) field(game, "clickSound")).plays();
    }
}

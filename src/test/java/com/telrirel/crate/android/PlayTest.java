package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.telrirel.GameWorld.GameMode;
import com.telrirel.GameWorld.GameStats;
import org.junit.Test;

public class PlayTest extends MenuSession {
    @Test
    public void menuPlaySlidesToTheGameScreenWithTheModesGameOrANewOne() {
        play();
        assertTrue(game.isRunning());
        assertSame(game.gameScreen, field(game, "currentScreen"));
        assertEquals(View.INVISIBLE, launcher.modePickerView.getVisibility());
        Object tutorial = field(game.gameScreen, "mode");
        assertEquals(GameMode.TUTORIAL, game.gameScreen.loadGameMode());
        touch(468, game.height - 250); // the tutorial's Next (TutorialStage: 320, height - 300, 296 x 100)
        Object stage = field(tutorial, "stage");

        // The HUD's menu button (GameWorldScreen: 750, bottomY, 90 x 90), then Play: the same game goes on.
        touch(795, game.height - 1133 - 45);
        assertTrue(game.isMenu());
        assertEquals(View.VISIBLE, launcher.modePickerView.getVisibility());
        play();
        assertSame(game.gameScreen, field(game, "currentScreen"));
        assertSame(tutorial, field(game.gameScreen, "mode"));
        assertEquals(stage, field(tutorial, "stage"));

        // A game that ended is not resumed: Skip, Menu on the game-over panel (GameWorldScreen's
        // downButton at width / 2 + 15, height - 1133 + 944 - 250), then Play starts a new one.
        touch(734, game.height - 1287); // the tutorial's Skip (623, height - 1325, 222 x 75)
        assertTrue(game.isGameOver());
        touch(game.width / 2 + 60, game.height - 1133 + 944 - 205);
        assertTrue(game.isMenu());
        play();
        assertTrue(game.isRunning());
        assertEquals(GameMode.BASIC, game.gameScreen.loadGameMode());
        assertEquals(0, GameStats.getScore());
    }

    /** The menu's Play on the game view, and the slide. */
    private void play() {
        touchMenuButton(0);
        advance(1500);
    }
}

package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.telrirel.GameWorld.GameMode;
import com.telrirel.board.Pair;
import com.telrirel.board.SaveData;
import com.telrirel.level.TutorialStage;
import java.util.List;
import org.junit.Test;

public class TutorialTest extends MenuSession {
    @Test
    public void theFirstGameIsTheTutorialWithNextAndSkipAndItEndsForGood() {
        // The setting is on by default: the first game is the tutorial, and the setting is spent.
        assertEquals(GameMode.TUTORIAL, game.gameScreen.loadGameMode());
        assertFalse(SaveData.isStartTutorial());
        touchMenuButton(0); // Play
        advance(1500);
        TutorialStage tutorial = (TutorialStage) field(game.gameScreen, "mode");
        assertEquals("the mascot is in, with the welcome and Next", 5, stage(tutorial));

        // Next (TutorialStage: 320, height - 300, 296 x 100) goes through the talk to the first drop.
        touch(468, game.height - 250);
        assertEquals(7, stage(tutorial));
        touch(468, game.height - 250);
        assertEquals("the first crate is in the pipe", 10, stage(tutorial));

        // Skip (623, height - 1325, 222 x 75) ends it, as "Skipped".
        touch(734, game.height - 1287);
        assertTrue(game.isGameOver());
        List<?> panelLines = (List<?>) field(field(game.gameScreen, "hud"), "statLines");
        assertEquals("Skipped", ((Pair<?, ?>) panelLines.get(0)).getFirst());

        // Menu (GameWorldScreen's downButton at width / 2 + 15, height - 1133 + 944 - 250), the
        // setting on again in the settings panel, and Play: the new game is the tutorial again.
        touch(game.width / 2 + 60, game.height - 1133 + 944 - 205);
        assertTrue(game.isMenu());
        click(R.id.settingsButton);
        click(R.id.tutorialCheckBox);
        assertTrue(SaveData.isStartTutorial());
        click(R.id.closeSettingsButton);
        touchMenuButton(0);
        advance(1500);
        assertEquals(GameMode.TUTORIAL, game.gameScreen.loadGameMode());
        assertNotSame(tutorial, field(game.gameScreen, "mode"));
        assertEquals(5, stage((TutorialStage) field(game.gameScreen, "mode")));
        assertFalse(SaveData.isStartTutorial());
    }

    private int stage(TutorialStage tutorial) {
        return (Integer) field(tutorial, "stage");
    }
}

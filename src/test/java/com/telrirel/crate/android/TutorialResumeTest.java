/*
 * Checks that a tutorial left at stage 10, waiting for the first drop, resumes there after a
 * restart. It resumes with the first-crate dialogue and the pointer. Touching the pipe crate then
 * moves it on to stage 12.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telrirel.level.Dialogue;
import com.telrirel.screen.Layout;
import org.junit.Test;

public class TutorialResumeTest extends MenuSession {
    @Test
    public void aTutorialLeftWhileWaitingForTheFirstDropResumesThereAfterARestart() {
        play();
        // The Next button is 296 x 100 at (320, height − 300), so its centre is (320 + 148, height
        // − 300 + 50).
        touch(468, game.height - 250); // Next (TutorialStage: 320, height - 300, 296 x 100)
        touch(468, game.height - 250);
        // Two Nexts take the talk to stage 10.
        assertEquals(10, field(field(game.gameScreen, "mode"), "stage"));
        back();
        assertTrue(game.isMenu());

        // Calling start() again is the restart, and the saved stage must be read back.
        start();
        play();
        Object tutorial = field(game.gameScreen, "mode");
        assertEquals(10, field(tutorial, "stage"));
        assertEquals(Dialogue.firstCrateText, field(tutorial, "dialogueText"));
        assertEquals(true, field(tutorial, "showPointer"));
        touch(154, Layout.bottomY + 60); // the pipe crate, at (94, Layout.bottomY), 120 x 120
        // Touching the pipe crate's centre moves the tutorial from stage 10 to stage 12.
        assertEquals(12, field(tutorial, "stage"));
    }

    /** The menu's Play on the game view, and the slide. */
    private void play() {
        touchMenuButton(0);
        advance(1500);
    }
}

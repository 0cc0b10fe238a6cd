/*
 * Signs out so that the next start shows the sign-in prompt. While the prompt is up, the game view
 * stays enabled but a Play touch does not start a game. After Back hides the prompt, the same
 * touch does.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;

public class OverlayTouchTest extends MenuSession {
    @Test
    public void theMenuTakesNoTouchWhileTheSignInPromptIsShownAndBackClosesIt() {
        click(R.id.settingsButton);
        click(R.id.signOutButton);
        // start() builds a new launcher, so the prompt is looked up on that one.
        start(); // without auto sign-in, the next start asks to sign in
        View prompt = launcher.findViewById(R.id.signInPrompt);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertTrue(launcher.gameView.isEnabled());

        touchMenuButton(0); // Play
        advance(1500);
        assertTrue(game.isMenu());
        back();
        assertEquals(View.INVISIBLE, prompt.getVisibility());
        assertTrue(game.isMenu());
        touchMenuButton(0);
        assertTrue(game.isRunning());
    }
}

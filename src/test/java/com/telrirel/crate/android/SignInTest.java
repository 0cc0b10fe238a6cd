package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import com.telrirel.board.SaveData;
import org.junit.Test;

public class SignInTest extends PlayGamesSession {
    @Test
    public void signsInAtStartOrFromThePromptAndShowsTheAvatar() throws Exception {
        // First start: auto sign-in is on by default, so no prompt and the avatar comes.
        assertTrue(launcher.gameHelper.isSignedIn());
        assertEquals(View.INVISIBLE, launcher.signInPromptView.getVisibility());
        waitForAvatar();

        // Sign out in the settings: the next start asks.
        click(R.id.settingsButton);
        click(R.id.signOutButton);
        assertFalse(launcher.gameHelper.isSignedIn());
        assertFalse(SaveData.isAutoSignIn());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.signInButton).getVisibility());

        start();
        assertFalse(launcher.gameHelper.isSignedIn());
        assertEquals(View.VISIBLE, launcher.signInPromptView.getVisibility());
        assertTrue(game.overlayOpen);
        assertEquals(null, ((ImageView) launcher.findViewById(R.id.user_image)).getDrawable());

        click(R.id.promptSignInButton);
        assertTrue(launcher.gameHelper.isSignedIn());
        assertEquals(View.INVISIBLE, launcher.signInPromptView.getVisibility());
        assertFalse(game.overlayOpen);
        waitForAvatar();

        // Auto sign-in is on again: the next start signs in without asking.
        start();
        assertTrue(launcher.gameHelper.isSignedIn());
        assertEquals(View.INVISIBLE, launcher.signInPromptView.getVisibility());
    }

    /** The picture the stand-in server serves (64 x 64) shows as the player's image. */
    private void waitForAvatar() throws InterruptedException {
        ImageView image = launcher.findViewById(R.id.user_image);
        waitFor("avatar shown", () -> image.getDrawable() != null);
        assertEquals(64, image.getDrawable().getIntrinsicWidth());
    }
}

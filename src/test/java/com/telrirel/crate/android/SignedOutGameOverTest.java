/*
 * Checks a game that ends while signed out. The player signs out in settings, then plays the
 * tutorial, which is the first game, and skips it. No leaderboard holds a score afterwards, and
 * the game-over panel offers sign-in while the leaderboard button starts nothing. Confirming the
 * sign-in dialog signs the player in and hides the button.
 */
package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import com.badlogic.gdx.math.Rectangle;
import com.google.android.gms.games.Games;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SignedOutGameOverTest extends PlayGamesSession {
    @Test
    public void aSignedOutTutorialEndPostsNoScoreAndOffersSignIn() throws Exception {
        click(R.id.settingsButton);
        click(R.id.signOutButton);
        click(R.id.closeSettingsButton);

        // The first game is the tutorial (it has no leaderboard); its Skip button ends it.
        click(R.id.playButton);
        advance(3000);
        // The Skip button's hit box is reached through the mode's private "skipButton", and the
        // touch lands at its centre.
        Rectangle skip = (Rectangle) field(field(field(game.gameScreen, "mode"), "skipButton"), "hitBox");
        touch(skip.x + skip.width / 2, skip.y + skip.height / 2);
        // Game over is polled for up to ten advances of 1000 ms.
        for (int s = 0; s < 10 && !game.isGameOver(); s++) {
            advance(1000);
        }
        assertTrue(game.isGameOver());
        for (int id : new int[]{R.string.leaderboard_basic, R.string.leaderboard_hard_mode,
                R.string.leaderboard_double_trouble, R.string.leaderboard_spin_mode, R.string.leaderboard_overtime_mode}) {
            // Each of the five leaderboards must report -1, meaning no score was posted.
            assertEquals(-1, Games.Leaderboards.getScore(client(), launcher.getString(id)));
        }

        // The game-over panel offers sign-in in place of the Play Games buttons, which take no
        // touch; its dialog signs in and the button goes.
        View signIn = launcher.findViewById(R.id.game_over_sign_in_button);
        assertEquals(View.VISIBLE, signIn.getVisibility());
        // The HUD's "leftButton" is the leaderboards button. Touching its centre while signed out
        // must start no activity.
        Rectangle leaderboards = (Rectangle) field(field(field(game.gameScreen, "hud"), "leftButton"), "hitBox");
        touch(leaderboards.x + leaderboards.width / 2, leaderboards.y + leaderboards.height / 2);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        click(R.id.game_over_sign_in_button);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(500);
        assertTrue(launcher.gameHelper.isSignedIn());
        assertEquals(View.INVISIBLE, signIn.getVisibility());
    }
}

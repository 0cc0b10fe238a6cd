package com.telrirel.crate.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.telrirel.GameWorld.GameStats;
import com.telrirel.board.TileType;
import java.util.Set;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ScoresAndAchievementsTest extends ModeSession {
    @Test
    public void aTierFiveMergeUnlocksItsAchievementAndTheFinalScoreGoesToTheModesLeaderboard() {
        GoogleApiClient playGames = new GoogleApiClient(RuntimeEnvironment.getApplication());
        play(4);

        // Two tier-4 crates on an empty board's first column; a tier-4 crate dropped on them.
        clearBoard();
        stack(0, TileType.TIER_4, TileType.TIER_4);
        dropPipeCrate(TileType.TIER_4, 0);
        assertEquals(TileType.TIER_5, at(0, 0));
        assertEquals(Set.of(launcher.getString(R.string.achievement_all_that_glitters)),
                Games.Achievements.getUnlocked(playGames));

        // The Overtime clock runs out: the score goes to the Overtime leaderboard only.
        for (int s = 0; s < 60 && !game.isGameOver(); s++) {
            advance(1000);
        }
        assertTrue(game.isGameOver());
        int score = GameStats.getDisplayScore();
        assertTrue(score >= 165);
        assertEquals(score, Games.Leaderboards.getScore(playGames, launcher.getString(R.string.leaderboard_overtime_mode)));
        assertEquals(-1, Games.Leaderboards.getScore(playGames, launcher.getString(R.string.leaderboard_basic)));

        // Signed in, the game-over panel's two Play Games buttons open the leaderboards and the
        // achievements.
        touchHud("leftButton");
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shadowOf(launcher).getNextStartedActivity().getAction());
        touchHud("rightButton");
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(launcher).getNextStartedActivity().getAction());
    }
}

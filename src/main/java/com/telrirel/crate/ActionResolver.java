package com.telrirel.crate;

/**
 * Game-over hooks of the Android launcher, reached through Game.actionResolver.
 */
public interface ActionResolver {
    /**
     * Places the launcher's game-over view at this y, in screen pixels.
     */
    void setOffsetY(float y);

    /**
     * True when the two extra game-over actions are offered.
     */
    boolean hasActions();

    /**
     * Shares the text; target is "chooser" or "Twitter".
     */
    void share(String text, String target);

    void showLeaderboards();

    void showAchievements();
}

package com.telrirel.crate;

/**
 * The Android panels over the main menu, reached through Game.panels. The Android launcher
 * implements it.
 */
public interface MenuPanels {
    void setStatsOpen(boolean open);

    void setCreditsOpen(boolean open);

    void setStoreOpen(boolean open);

    void setNewsOpen(boolean open);

    /**
     * Shows the shop entry of the given feature, such as "shelf" or "bulldozer".
     */
    void showPanel(String name);

    void toggleSettings();

    void toggleStore();

    /**
     * Closes every panel; the menu calls it each time it is shown.
     */
    void reset();

    void setMenuActive(boolean active);

    /**
     * True while the menu's extra buttons (bomb icon and the two panel toggles) are shown.
     */
    boolean isExpanded();
}

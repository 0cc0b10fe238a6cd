package com.telrirel.screen;

public class Layout {

    public static float bottomY = 0f;
    public static float topY = 0f;

    /** Recompute the vertical positions from the screen height */
    static void update(float height) {
        topY = height - 720f - 71f;
        bottomY = height - 825f - 120f;
    }
}

/*
 * Shows a row of five square bars that fill from the left to display a count. The constructor lays
 * the bars out and loads both textures from the game's shared asset atlas, setFilled swaps each
 * bar's texture, and draw renders them in order.
 */
package com.telrirel.GameWorld;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telrirel.GameObjects.GameRect;
import com.telrirel.crate.Game;

public class ChainMeter {
    private int barCount;
    private TextureRegion fullTexture;
    private TextureRegion emptyTexture;
    private GameRect[] bars;

    public ChainMeter(float x, float y) {
        barCount = 5;
        fullTexture = Game.getInstance().assets.findRegion(Game.BAR_FULL);
        emptyTexture = Game.getInstance().assets.findRegion(Game.BAR_EMPTY);
        bars = new GameRect[barCount];
        for (int i = 0; i < barCount; i++) {
            // Each bar is 90 units square, and bars are placed 115 units apart, leaving a 25-unit
            // gap between them, so bar 4 starts at x + 460.
            bars[i] = new GameRect(x + (i * 115), y, 90f, 90f, emptyTexture);
        }
    }

    public void setFilled(int num) {
        for (int i = 0; i < barCount; i++) {
            if (i < num)
                bars[i].setTexture(fullTexture);
            else
                bars[i].setTexture(emptyTexture);
        }
    }

    public void draw(SpriteBatch batch) {
        for (GameRect bar : bars)
            bar.draw(batch);
    }
}

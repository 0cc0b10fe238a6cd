/*
 * Shows short floating score messages from a fixed pool of labels. spawn picks a random message,
 * and spawnWithText puts text into a free label with a random colour and starts a tween that moves
 * and fades it. render draws only the labels that are still visible, and when every label is in
 * use a new popup is dropped.
 */
package com.telrirel.GameWorld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.telrirel.GameObjects.Label;
import com.telrirel.crate.Game;
import com.telrirel.tween.SizeAccessor;

import java.util.Random;

import aurelienribon.tweenengine.Tween;

public class ScorePopups {
    private String[] messages;
    private Color[] colors;
    private Label[] popups;
    private Random random;

    public ScorePopups() {
        messages = new String[] {
                "Nice!",
                "Cool!",
                "Wow!",
                "Great!",
                "Neat!",
                "Sweet!"
        };

        colors = new Color[] {
                Color.BLUE,
                Color.ORANGE,
                Color.YELLOW,
                Color.RED,
                Color.PURPLE,
                Color.GREEN,
                Color.TEAL,
                Color.CYAN,
                Color.MAGENTA,
                Color.NAVY
        };

        // The pool size caps the popups on screen at ten.
        popups = new Label[10];
        random = new Random();

        for (int i = 0; i < popups.length; i++)
            popups[i] = new Label();
    }

    public void spawn(float x, float y) {
        int index = random.nextInt(messages.length);
        spawnWithText(x, y, messages[index]);
    }

    /**
     * An alpha of exactly 0f marks a free label.
     */
    public void spawnWithText(float x, float y, String text) {
        // Reuse the first popup that is not currently visible
        for (Label popup : popups) {
            if (popup.getAlpha() == 0f) {
                popup.setX(x);
                popup.setY(y);
                popup.setText(text);
                int colorIndex = random.nextInt(colors.length);
                popup.setColor(colors[colorIndex]);
                // The label stays in use until its alpha is back at 0f.
                popup.setAlpha(1f);
                // Through the game's shared tween manager, the Y_ALPHA accessor takes y to 80
                // units below the start and alpha to 0 over 0.75 seconds.
                Tween.to(popup, SizeAccessor.Y_ALPHA, 0.75f)
                        .target(y - 80f, 0f)
                        .start(Game.getInstance().tweenManager);
                break;
            }
        }
    }

    public void render(SpriteBatch batch, BitmapFont font) {
        for (Label popup : popups) {
            // Labels at alpha 0, including fresh ones, are skipped, and the font colour is set for
            // each label before it is drawn.
            if (popup.getAlpha() > 0f) {
                Color color = popup.getColor();
                // The alpha is passed as the fourth colour component.
                font.setColor(color.r, color.g, color.b, popup.getAlpha());
                font.draw(batch, popup.getText(), popup.getX(), popup.getY());
            }
        }
    }
}

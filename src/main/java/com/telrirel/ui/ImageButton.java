package com.telrirel.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A button drawn from an up and a down image, such as the shelf's unlock button. It behaves as
 * Button2.
 */
public class ImageButton extends Button2 {

    public ImageButton(float originX, float originY, float width, float height,
                       TextureRegion normalImage, TextureRegion pressedImage, Listener listener) {
        super(originX, originY, width, height, normalImage, pressedImage, listener);
    }
}

/*
 * Implements a sliding two-page panel drawn as one texture twice the given width. While shown it
 * sits at x 0 with the left panel and right arrow; releasing a touch on that arrow slides it to
 * -pageWidth and switches to the right panel and left arrow, and the left arrow slides it back.
 * touchDown only marks an arrow pressed so its pressed image is drawn.
 */
package com.telrirel.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.telrirel.crate.Game;

public class TogglePanel extends GameRect
{
    boolean shown;
    float height2;
    float pageWidth;
    
    GameRect leftArrow;
    GameRect leftArrowPressed;
    GameRect rightArrow;
    GameRect rightArrowPressed;
    
    GameRect leftPanel;
    GameRect rightPanel;

    boolean leftPressed;
    boolean rightPressed;
    
    public TogglePanel(float width, float height, float yPos)
    {
        y = yPos;
        // The panel is twice the given width. pageWidth keeps the single width as the slide
        // distance.
        this.width = width*2;
        pageWidth = width;
        height2 = height;
        Game game = Game.getInstance();
        x = 0;
        
        texture = game.atlas.findRegion( Game.PANEL );
        // The drawn height comes from the texture region, not from the height argument, which only
        // places the arrows.
        this.height = texture.getRegionHeight();
        
        shown = true;
        
        // The arrows and labels stay at fixed places and do not move with the panel; with width
        // 1080 the left group spans x 130 to 430 and the right one 510 to 810, each 80 high at
        // height - 1380.
        leftArrow = new GameRect( width/2-410, height-1380, 300, 80, game.atlas.findRegion( Game.LEFT_ARROW ));
        leftArrowPressed = new GameRect( width/2-410, height-1380, 300, 80, game.atlas.findRegion( Game.LEFT_ARROW_PRESSED ));
        leftPanel = new GameRect( width/2-410, height-1380, 300, 80, game.atlas.findRegion( Game.LEFT_PANEL ));
        
        rightArrow = new GameRect( width/2-30, height-1380, 300, 80, game.atlas.findRegion( Game.RIGHT_ARROW ));
        rightArrowPressed = new GameRect( width/2-30, height-1380, 300, 80, game.atlas.findRegion( Game.RIGHT_ARROW_PRESSED ));
        rightPanel = new GameRect( width/2-30, height-1380, 300, 80, game.atlas.findRegion( Game.RIGHT_PANEL ));
        
        // Built here because the no-argument GameRect constructor leaves hitRect null, and after
        // width and height are set so the hit box covers the whole doubled panel.
        hitRect = new Rectangle(x, yPos, this.width, this.height);
    }
    
    @Override
    public void draw(SpriteBatch sb)
    {
        super.draw( sb );
        
        if (shown)
        {
            leftPanel.draw( sb );
            
            if (rightPressed)
            {
                rightArrowPressed.draw( sb );
            } else
            {
                rightArrow.draw( sb );
            }
        } else {
            rightPanel.draw( sb );
            
            if (leftPressed)
            {
                leftArrowPressed.draw( sb );
            } else
            {
                leftArrow.draw( sb );
            }
        }
    }
    
    @Override
    public boolean contains (float touchX, float touchY)
    {
        return hitRect.contains( touchX, touchY );
    }
    
    public void touchDown(float touchX, float touchY)
    {
        if (shown)
        {
            if (rightArrow.contains( touchX, touchY ))
            {
                rightPressed = true;
            }
        } else
        {
            if (leftArrow.contains( touchX, touchY ))
            {
                leftPressed = true;
            }
        }
    }
    
    public void touchUp(float touchX, float touchY)
    {
        if (shown)
        {
            // Only where the touch is released counts, so a touch pressed elsewhere and released
            // on the arrow still toggles.
            if (rightArrow.contains( touchX, touchY ))
            {
                shown = false;
                
                // Covers -pageWidth..pageWidth, so only the right half stays on screen.
                setPosition( -pageWidth, y );
            }
        } else
        {
            if (leftArrow.contains( touchX, touchY ))
            {
                shown = true;
            
                // Back at 0, covering 0..2 * pageWidth.
                setPosition( 0, y );
            }
        }
        
        // Cleared after every release, hit or miss, so a pressed image never outlasts the touch.
        rightPressed = false;
        leftPressed = false;
    }
}

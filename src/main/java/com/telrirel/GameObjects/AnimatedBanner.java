/*
 * Plays a spinning-banner animation: a 512 by 512 back sprite with a 33 wide strip sprite drawn
 * over it, whose rotation is tweened through about two turns to an angle picked from the
 * direction. When the timeline ends, BannerEndListener hides the banner and tells the SpinMode the
 * spin is over, so the banner draws only while a play is running.
 */
package com.telrirel.GameObjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.telrirel.crate.Game;
import com.telrirel.level.Direction;
import com.telrirel.level.SpinMode;
import com.telrirel.tween.SpriteAccessor;

import java.util.Random;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

public class AnimatedBanner
{
    SpinMode spinMode;
    
    float width;
    float height;
    float bannerX;
    float baseY;
    Sprite leftSprite;
    Sprite rightSprite;
    Random random;
    
    boolean active;
    
    public AnimatedBanner (SpinMode spinMode)
    {
        this.spinMode = spinMode;
        width = 512;
        height = 512;
        bannerX = 256;
        baseY = Game.getInstance().height - 1000;
        
        leftSprite = new Sprite(
                Game.getInstance().atlas.findRegion( Game.BANNER_LEFT ) );
        // The left sprite is 33 wide and sits 240 right of bannerX.
        leftSprite.setSize( 33, height );
        leftSprite.setPosition( bannerX + 240, baseY );
        
        rightSprite = new Sprite(
                Game.getInstance().atlas.findRegion( Game.BANNER_RIGHT ) );
        rightSprite.setSize( width, height );
        rightSprite.setPosition( bannerX, baseY );
        
        active = false;
        
        random = new Random();
    }

    public void play( Direction direction )
    {
        active = true;
        
        float offset;
        switch (direction)
        {
            case RIGHT:
                offset = 60;
                break;
            case LEFT:
                offset = 300;
                break;
            default:
                offset = 180;
                break;
        }
        // Adds 695 to 745 degrees, since nextInt(51) yields 0 to 50; a RIGHT play thus stops
        // between 755 and 805 degrees, which is 35 to 85 past two full turns.
        float ending = offset + (720 - 25 + random.nextInt( 50 + 1 ));
        
        // The zero-duration first tween snaps rotation back to 0 so each play starts from the same
        // angle; the spin then lasts 1.4 to 1.65 seconds and eases out, and the callback runs once
        // the sequence completes.
        Timeline.createSequence()
        .push( Tween.to( leftSprite, SpriteAccessor.ROTATION, 0f ).target( 0f ) )
        .push( Tween.to( leftSprite, SpriteAccessor.ROTATION, 1.4f + random.nextFloat()/4 )
            .target( ending )
            .ease( TweenEquations.easeOutQuint ) )
        .push( Tween.to( leftSprite, SpriteAccessor.SPRITE_ALPHA, 0.4f )
            .target( 1f ) )
        .setCallback( new BannerEndListener( this ) )
        .start( Game.getInstance().tweenManager );
    }
    
    public void draw (SpriteBatch sb)
    {
        if (active)
        {
            rightSprite.draw( sb );
            leftSprite.draw( sb );
        }
    }
}

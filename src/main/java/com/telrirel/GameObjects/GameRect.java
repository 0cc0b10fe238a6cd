/*
 * A drawable rectangle whose draw box and touch box are kept apart: x, y, width and height place
 * the texture, while hitRect answers contains and can be inset or grown with resize.
 */
package com.telrirel.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class GameRect
{
	protected float x;
	protected float y;
	protected float width;
	protected float height;

	protected TextureRegion texture;
	protected Rectangle hitRect;

	/**
	 * Leaves hitRect and texture null; a subclass must assign hitRect before translate,
	 * setPosition or contains run.
	 */
	public GameRect ()
	{
	}

	public GameRect (float x, float y, float width, float height, TextureRegion texture)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.texture = texture;
		this.hitRect = new Rectangle( x, y, width, height );
	}

	public float getX ()
	{
		return x;
	}

	public void setWidth (float width)
	{
		this.width = width;
	}

	public void translate (float dx, float dy)
	{
		this.x += dx;
		this.y += dy;
		this.hitRect.x += dx;
		this.hitRect.y += dy;
	}

	public void resize (float dx1, float dy1, float dx2, float dy2)
	{
		// Offsets edges from the draw box: resize(10, 10, -10, -10) on (0, 0, 100, 100) gives a
		// hit box (10, 10, 80, 80), and setPosition and translate then move it by the same delta,
		// keeping the inset.
		this.hitRect = new Rectangle( x + dx1, y + dy1, width + dx2 - dx1, height + dy2 - dy1 );
	}

	public void setTexture (TextureRegion texture)
	{
		this.texture = texture;
	}

	public void draw (SpriteBatch sb)
	{
		sb.draw( texture, x, y, width, height );
	}

	public float getY ()
	{
		return y;
	}

	public void setHeight (float height)
	{
		this.height = height;
	}

	public void setPosition (float x, float y)
	{
		final float dx = x - this.x;
		final float dy = y - this.y;
		this.x = x;
		this.y = y;
		this.hitRect.x += dx;
		this.hitRect.y += dy;
	}

	public boolean contains (float x, float y)
	{
		return hitRect.contains( x, y );
	}

}

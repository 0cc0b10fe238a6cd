/*
 * Holds the poolable state of one board crate: position, tile type, column, target row and flags
 * for falling and highlighting.
 */
package com.telrirel.GameObjects;

import com.badlogic.gdx.utils.Pool.Poolable;
import com.telrirel.board.TileType;

public class Crate implements Poolable
{
    public float x;
    public float y;
    
    public boolean checkMe;
	
	public int age;
    
    public TileType blockType;
    public boolean highlighted;
    public boolean searchHighlighted;

    public boolean shouldFall;
    public boolean falling;
    
    public int speed;
    public int targetRow;
    
    public int column;
    
    /**
     * Sets every field except targetRow and column and returns this, so a pooled crate can be
     * obtained and initialised in one expression.
     */
    public Crate init (float x, float y, TileType blockType)
    {
    	this.x = x;
    	this.y = y;
    	this.blockType = blockType;
    	this.highlighted = false;
    	this.searchHighlighted = false;
    	this.speed = 0;
    	this.age = 0;
    	this.shouldFall = true;
    	this.falling = false;
    	this.checkMe = true;
    	return this;
    }

    @Override
	public void reset ()
    {
    	// Clears only flags and counters; position, type, targetRow and column keep their old
    	// values until init or a caller writes them.
    	this.highlighted = false;
    	this.searchHighlighted = false;
    	this.speed = 0;
    	this.age = 0;
    	this.shouldFall = true;
    	this.falling = false;
    	this.checkMe = true;
    }
}

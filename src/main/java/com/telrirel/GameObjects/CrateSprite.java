/*
 * Draws one crate: a Sprite and a GameRect hit box kept at the same place, plus the Crate data it
 * shows. A new sprite starts hidden; reset takes a fresh Crate from the GameScreen's pool, moves
 * both pieces, picks the flagged or type texture and makes it visible, while move and setPosition
 * shift both without touching the data.
 */
package com.telrirel.GameObjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.telrirel.board.Pair;
import com.telrirel.board.TileMapper;
import com.telrirel.board.TileType;
import com.telrirel.crate.Game;
import com.telrirel.screen.GameScreen;

//this is a UI representation of a crate

public class CrateSprite {
	
	/**
	 * Set only by reset, so move and setPosition leave them at the last reset position.
	 */
	private float posX;
	private float posY;
	private GameRect bounds;
	private Sprite sprite;
	private Crate crate;
	private boolean flagged;
	
	private boolean visible;
	private GameScreen board;
	
	//Creates a hidden crate sprite; the two floats are its width and height//
	public CrateSprite(float width, float height, Crate crate, GameScreen board) 
	{
		
		// The bounds start at (0,0); reset or setPosition places them.
		bounds = new GameRect(0, 0, width, height, Game.getInstance().atlas.findRegion(Game.CRATE));
		sprite = new Sprite(Game.getInstance().tileAtlas.findRegion(Game.CRATE));
		sprite.setPosition(0, 0);
		sprite.setSize(width, height);
		sprite.setOriginCenter();
		
		this.crate = crate;
		visible = false;
		this.board = board;
		
		
	}
	
	public void hide()
	{
		visible = false;
	}
	
	public void move(float dx, float dy)
	{
		bounds.translate(dx, dy);
		sprite.setPosition(sprite.getX()+dx, sprite.getY()+dy);
		
	}
	
	public void reset(float worldX, float worldY, TileType type, boolean flagged)
	{
		// Each reset replaces the held crate with one obtained from the board and initialised
		// here, so getCrate returns a different object after every reset.
		this.crate = board.obtainCrate().init(worldX, worldY, type);
		
		bounds.setPosition(worldX, worldY);
		sprite.setPosition(worldX, worldY);
		
		posX = worldX;
		posY = worldY;
		this.flagged = flagged;
		// A flagged crate shows the flag texture whatever its type.
		if(flagged)
		{
			sprite.setRegion(Game.getInstance().tileAtlas.findRegion(Game.FLAGGED_CRATE));
		}
		else
		{
			sprite.setRegion(TileMapper.toTileTexture(type));
		}
		
		
		visible = true;
	}
	
	
	public void resetFromPair(float worldX, float worldY, Pair<TileType, Boolean> tile)
	{
		reset(worldX, worldY, tile.getFirst(), tile.getSecond());
	}
	
	//Draws block on screen//
	public void draw(SpriteBatch sb) {
		if(visible)
		{
			sprite.draw(sb);
		}
	}
	
	public boolean isVisible()
	{
		return visible;
	}
	
	public void setPosition(float x, float y)
	{
		bounds.setPosition(x,  y);
		sprite.setPosition(x,  y);
	}

	public float getPosX()
	{
		return posX;
	}
	
	public float getPosY()
	{
		return posY;
	}
	
	public GameRect getBounds() {
		return bounds;
	}
	
	public Sprite getSprite()
	{
		return sprite;
	}

	public TileType getBlockType()
	{
		return crate.blockType;
	}
	
	public boolean isFlagged()
	{
		return flagged;
	}
	
	public Crate getCrate()
	{
		return crate;
	}
	
	public void refreshSprite()
	{
		// Flag wins over type; when not flagged and blockType is null, the current region stays.
		if(flagged)
		{
			sprite.setRegion(Game.getInstance().tileAtlas.findRegion(Game.FLAGGED_CRATE));
		}
		else if(crate.blockType != null)
		{
			sprite.setRegion(TileMapper.toTileTexture(crate.blockType));
		}
	}
}

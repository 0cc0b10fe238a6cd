/*
 * Holds the crates as one list per column, the list index being the row counted from the bottom,
 * and hands removed or discarded crates back to the game screen through releaseCrate.
 */
package com.telrirel.GameWorld;

import com.telrirel.GameObjects.Crate;
import com.telrirel.board.TileType;
import com.telrirel.crate.Game;
import com.telrirel.screen.GameScreen;

import java.util.ArrayList;

public class Grid {
	private ArrayList<Crate>[] crates;
	private int[] count;
	private int size;
	
	public Grid(){
		
	}
	
	public Grid(int s){
		size = s;
		rebuild();
	}
	
	public int getColumnSize(int column){
		return crates[column].size();
	}
	
	public Crate getCrate(int column, int row){
		// Null for any row at or above the column's current size.
		return (crates[column].size() > row) ? crates[column].get(row):null;
	}
	
	public void addCrate(int column, Crate c){
		crates[column].add(c);
	}
	
	public void setCrates(ArrayList<Crate>[] c){
		crates = c;
	}
	
	public ArrayList<Crate>[] getCrates(){
		return crates;
	}
	
	@SuppressWarnings("unchecked")
	public void rebuild(){
		// Crates in the old lists are released before being dropped; on the constructor's first
		// call there are none.
		if (crates != null){
			GameScreen s = Game.getInstance().gameScreen;
			for (ArrayList<Crate> column: crates){
				for (int i=0; i<column.size(); i++){
					s.releaseCrate(column.get(i));
				}
			}
		}
		
		crates = new ArrayList[size];
		for (int i=0; i<size; i++){
			crates[i] = new ArrayList<Crate>();
		}
		// Index 0 holds the total and indices 1 to size the column counts.
		count = new int[size+1];
	}
	
	public void removeCrate(int column, int row){
		Crate c = crates[column].get(row);
		// Later crates move down one index, which Board relies on after lowering their target
		// rows.
		crates[column].remove(row);
		Game.getInstance().gameScreen.releaseCrate(c);
	}
	
	/**
	 * Returns the same array on every call: columns holding 3, 0 and 5 crates give [8, 3, 0, 5].
	 */
	public int[] getCounts(){
		count[0] = 0;
		
		int i = 1;
		for (ArrayList<Crate> column: crates){
			count[i] = column.size();
			count[0] += count[i];
			i++;
		}
		
		return count;
	}
	
	public int countBlocks(){
		int c = 0;
		for (ArrayList<Crate> column: crates){
			for (int i=0; i<column.size(); i++){
				if (column.get(i).blockType == TileType.BLOCK){
					c++;
				}
			}
		}
		
		return c;
	}
	
	public int getSize(){
		return size;
	}
}

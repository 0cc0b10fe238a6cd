/*
 * Sets up the hard game mode and produces its crates and starting layout. The constructor fixes
 * the mode flags and resets the block history that nextCrate reads and updates on every call.
 * nextCrate draws a tile from a table weighted by the tier from GameStats, then limits block
 * streaks, swaps special tiles while counts[0] is low, and rolls the bonus and gold outcomes.
 * getCrateTypes builds a 6-wide shape of 20 tiles, places Tier 1 and Tier 2 tiles so that tiles of
 * one tier touch only in pairs, and returns the rows separated by single nulls.
 */
package com.telrirel.level;

import com.telrirel.GameWorld.Board;
import com.telrirel.GameWorld.GameMode;
import com.telrirel.GameWorld.GameStats;
import com.telrirel.GameWorld.GameWorldBase;
import com.telrirel.board.Pair;
import com.telrirel.board.TileType;
import com.telrirel.screen.GameScreen;

import java.util.ArrayList;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;

public class HardModeGenerator extends GameWorldBase {

	Random rng = new Random();
	
	/**
	 * Constructor handles the set up
	 * @param screen
	 * @param board
	 */
	public HardModeGenerator(GameScreen screen, Board board){
		mode = GameMode.HARD_MODE;
		bombsEnabled = true;
		usesStoredBombs = false;
		bombProgressShown = true;
		shelfAvailable = false;
		shelfAlwaysUnlocked = false;
		warehouseAvailable = false;
		undoAvailable = false;
		countsTowardRecords = true;
		goldBecomesUnbreakable = true;
		this.screen = screen;
		this.board = board;
		crateHeld = false;
		spinPending = false;
		// blockHistory holds up to the last ten picks, true for each kept BLOCK, and blockRun
		// counts consecutive kept BLOCKs; nextCrate relies on both starting empty and at zero.
		blockHistory= new ArrayList<Boolean>();
		blockRun = 0;
		
	}
	
	@Override
	public boolean shouldEndGame(){
		// The game ends once counts[0] reaches size squared.
		return board.getGrid().getCounts()[0] >= (board.getGrid().getSize() * board.getGrid().getSize());
				
	}
	
	
	
	@Override
	public Pair<TileType, Boolean> nextCrate() {
		// Tiers outside 1 to 6 match no case, so the table stays empty and totalWeight stays 0,
		// and the result is a plain TIER_1 with no bonus.
		int tier = GameStats.getTier();
		NavigableMap<TileType, Double> freqTable = new TreeMap<TileType, Double>();
		int bonusChance = 0;
		double totalWeight = 0;

		// Limit combos based on previous generation
		int blocks = 0;
		// The history is trimmed to ten entries after each pick, so this counts kept BLOCKs among
		// the last ten crates.
		for (int i = 0; i < blockHistory.size(); i++) {

			if (blockHistory.get(i)) {
				blocks++;
			}
		}
		
		// Populate Frequency Table
		switch (tier) {
		
		
		// Each tier's weights sum to 100, matching totalWeight. The TreeMap iterates in TileType
		// order, so cumulative ranges follow the enum, not insertion order. BREAKER has no weight;
		// it only appears when a BLOCK is refused.
		case 1: {
			freqTable.put(TileType.TIER_1, 35.6);
			freqTable.put(TileType.TIER_2, 19.2);
			freqTable.put(TileType.TIER_3, 3.2);
			freqTable.put(TileType.BLOCK, 35.0);
			freqTable.put(TileType.COL_BREAK, 3.0);
			freqTable.put(TileType.MATCHER, 4.0);
			bonusChance = 7;
			totalWeight = 100.0;
			break;
		}
		case 2: {
			freqTable.put(TileType.TIER_1, 29.5);
			freqTable.put(TileType.TIER_2, 26.5);
			freqTable.put(TileType.TIER_3, 5.5);
			freqTable.put(TileType.BLOCK, 31.5);
			freqTable.put(TileType.COL_BREAK, 3.0);
			freqTable.put(TileType.MATCHER, 4.0);
			bonusChance = 7;
			totalWeight = 100.0;
			break;
		}
		case 3: {
			freqTable.put(TileType.TIER_1, 28.6);
			freqTable.put(TileType.TIER_2, 27.7);
			freqTable.put(TileType.TIER_3, 6.6);
			freqTable.put(TileType.BLOCK, 32.1);
			freqTable.put(TileType.COL_BREAK, 2.0);
			freqTable.put(TileType.MATCHER, 3.0);
			bonusChance = 8;
			totalWeight = 100.0;
			break;
		}

		case 4: {
			freqTable.put(TileType.TIER_1, 25.9);
			freqTable.put(TileType.TIER_2, 27.8);
			freqTable.put(TileType.TIER_3, 7.8);
			freqTable.put(TileType.BLOCK, 33.5);
			freqTable.put(TileType.COL_BREAK, 2.0);
			freqTable.put(TileType.MATCHER, 3.0);
			bonusChance = 9;
			totalWeight = 100.0;
			break;
		}
		case 5: {
			freqTable.put(TileType.TIER_1, 23.4);
			freqTable.put(TileType.TIER_2, 29.0);
			freqTable.put(TileType.TIER_3, 8.0);
			freqTable.put(TileType.BLOCK, 35.0);
			freqTable.put(TileType.COL_BREAK, 1.0);
			freqTable.put(TileType.MATCHER, 3.0);
			// UNBREAKABLE enters the table only from tier 5.
			freqTable.put(TileType.UNBREAKABLE, 0.6);
			bonusChance = 9;
			totalWeight = 100.0;
			break;
		}
		case 6: {
			freqTable.put(TileType.TIER_1, 21.0);
			freqTable.put(TileType.TIER_2, 28.0);
			freqTable.put(TileType.TIER_3, 10.0);
			freqTable.put(TileType.BLOCK, 36.0);
			freqTable.put(TileType.COL_BREAK, 1.0);
			freqTable.put(TileType.MATCHER, 3.0);
			freqTable.put(TileType.UNBREAKABLE, 1.0);
			bonusChance = 10;
			totalWeight = 100.0;
			break;
		}

		}
		
		// Select Next Crate
		double r = rng.nextDouble() * totalWeight;
		TileType next = TileType.TIER_1;
		double total = 0.0;

		// r falls in [0, totalWeight) and the first entry whose running total reaches it wins, so
		// each type's chance is its weight out of 100.
		for (Map.Entry<TileType, Double> entry : freqTable.entrySet()) {
			
			total += entry.getValue();
			if (total >= r) {
				next = entry.getKey();

				if (next == TileType.BLOCK) {

					// A BLOCK is kept only while the streak is below tier+2, recent blocks are at
					// most (tier+8)/2, and the grid holds fewer than tier*3+8 blocks; at tier 1
					// that means a streak under 3, at most 4 of the last ten, and fewer than 11 on
					// the board.
					if (blockRun < tier+2 && blocks <= ((tier+8)/2) && board.getGrid().countBlocks() < ((tier*3)+8)) {
						blockHistory.add(true);
						blockRun++;
					} else {
						// A refused BLOCK becomes a BREAKER when nextInt(6) gives 1 to 5, five
						// times in six, and a TIER_1 otherwise; either way the streak resets.
						if (rng.nextInt(6) > 0){
							next = TileType.BREAKER;
						} else {
							
							next = TileType.TIER_1;
						}
						
						
						blockHistory.add(false);
						blockRun = 0;
					}
				} else {
					blockHistory.add(false);
					blockRun = 0;
				}

				 // While counts[0] is 3 or less, MATCHER, COL_BREAK and BREAKER become TIER_1; the
				 // history entry for them is already recorded as false.
				 if (board.getGrid().getCounts()[0] <= 3){
					if (next == TileType.MATCHER || next == TileType.COL_BREAK || next == TileType.BREAKER){
						
						next = TileType.TIER_1;
					}					
				}

				if ( blockHistory.size() > 10) {
					blockHistory.remove(0);
				}

				break;
			}

		}
		
		
		// BLOCK and UNBREAKABLE picks can carry a bonus; only BREAKER, COL_BREAK and MATCHER are
		// excluded from the roll.
		boolean bonus = false;
		
		// Bonus crates
		
		if (next != TileType.BREAKER && next != TileType.COL_BREAK && next != TileType.MATCHER) {
			// The chance is bonusChance/99, since nextInt(99) returns 0 to 98.
			if (bonusChance > rng.nextInt(99)) {
				bonus = true;
			}
		}
		
		// Gold crate generation
		if (bonus && tier >= 3){
			// From tier 3 a bonus crate becomes TIER_4 with a chance of tier in 100, e.g. 5 in 100
			// at tier 5, and keeps its bonus flag.
			if (rng.nextInt(100) < tier){
				next = TileType.TIER_4;
				
			}
				
		}
		
				
		return new Pair<TileType, Boolean>(next, bonus);
	}



	@Override
	public ArrayList<TileType> getCrateTypes() {
		
		// Predefine the rows
		
		int[] rowCounts = new int[6];
		
		// Each of the eight patterns sums to 20 tiles and none exceeds 5, so every row of six
		// keeps at least one empty slot.
		switch(rng.nextInt(8)){
		
		case 0:
			rowCounts = new int[]{5,5,4,2,2,2};
			break;
		case 1:
			rowCounts = new int[]{5,5,3,3,2,2};
			break;
		case 2:
			rowCounts = new int[]{5,4,4,3,2,2};
			break;
		case 3:
			rowCounts = new int[]{5,4,3,3,3,2};
			break;			
		case 4:
			rowCounts = new int[]{5,3,3,3,3,3};
			break;			
		case 5:
			rowCounts = new int[]{4,4,4,4,2,2};
			break;			
		case 6:
			rowCounts = new int[]{4,4,4,3,3,2};
			break;			
		case 7:
			rowCounts = new int[]{4,4,3,3,3,3};
			break;	
		default:
			rowCounts = new int[]{5,5,3,3,2,2};
			break;
			
		}
		
		// Shuffles the array
		
		for (int i=rowCounts.length-1; i>0; i--){
			// Fisher-Yates shuffle: each i swaps with a random index from 0 to i, so every row
			// order is equally likely.
			int j = rng.nextInt(i+1);
			int temp = rowCounts[j];
			rowCounts[j] = rowCounts[i];
			rowCounts[i] = temp;
		}
		
		// Determine internal volume
				
		int lowerBound = 11;
		// vol ranges from 11 to 13 and only sets tierOneCount; 20 tiles minus (17 - vol) Tier 1
		// minus 3 Tier 2 leaves exactly vol BLOCKs.
		int vol = rng.nextInt(3)+lowerBound;
		
		
		ArrayList<TileType> out = new ArrayList<TileType>();
		
		// Populate array with -could be- inaccesible spaces  
		
		for (int i=0; i<20; i++){
			out.add(TileType.BLOCK);
		}
		
		ArrayList<Integer> options = new ArrayList<Integer>();
		ArrayList<Integer> filled = new ArrayList<Integer>();
		ArrayList<Integer> used = new ArrayList<Integer>();
		
		// Create the actual shape
		
		int i=0;
		// Inserting 6 - j nulls after each row's j tiles turns the 20 tiles into a 36-entry 6x6
		// grid with row r at indices 6r to 6r+5, tiles first; e.g. counts starting {5,3} give
		// tiles at 0-4, null at 5, tiles at 6-8, nulls at 9-11.
		for (int j : rowCounts){
			i = i + j;
			for (int x=0; x<6-j; x++){
				out.add(i,null);
				i++;
			}
			
		}
		
		
		// Find all modifiable slots
		
		for (int j=0; j<out.size(); j++){
			
			// options holds the 20 tile slots; chosen slots are removed so no slot is filled
			// twice.
			if (out.get(j) != null){
				options.add(j);
			}
		}
		
		int tierOneCount = 0;
		
		// tierOneCount is 17 - vol: 11 gives 6, 12 gives 5, 13 gives 4 Tier 1 tiles.
		switch (vol){
		case 11:
			tierOneCount = 6;
			break;
		case 12:
			tierOneCount = 5;
			break;
		case 13:
			tierOneCount  = 4;
		}
		
		// Add Tier 1s
		
		for (int x=0; x<tierOneCount; x++){
			// A pick is retried (x--) if it touches a slot already in a pair or touches two or
			// more placed tiles; touching exactly one forms a pair recorded in used, so same-tier
			// groups never exceed two. Neighbours are ±6 vertically and ±1 in the row, with the
			// y%6 checks stopping left and right from wrapping across rows.
			boolean connected = false;
			int choice = rng.nextInt(options.size());
			int y = options.get(choice);
			
			for (int n : used){
				if (y == n+6 || y == n-6 || ((y%6 != 0) && y-1 == n) || ((y%6 != 5) && y+1 == n)){
					connected = true;
					
					break;
				}
			}
			
			if (!connected){ 
				
				int count = 0;
				int neighbor = 0;
				for (int n : filled){
					if (y == n+6 || y == n-6 || ((y%6 != 0) && y-1 == n) || ((y%6 != 5) && y+1 == n)){
						count++;
						neighbor = n;
					}
					if (count > 1){
						
						break;
					}
						
						
				}
				
				if (count > 1){
					x--;
				} else {
					filled.add(y);
					options.remove(choice);
					out.set(y, TileType.TIER_1);
					if (count > 0) {
						used.add(y);
						used.add(neighbor);
					}
				}
			} else {
				x--;				
			}
		}
		// Clearing both lists makes Tier 2 adjacency checks see only other Tier 2 tiles, while
		// options still excludes the Tier 1 slots.
		filled.clear();
		used.clear();	
		
		// Add Tier 2s
		
		for (int x=0; x<3; x++){
			// Places three Tier 2 tiles under the same pairing rule as Tier 1.
			boolean connected = false;
			int choice = rng.nextInt(options.size());
			int y = options.get(choice);
			
			for (int n : used){
				if (y == n+6 || y == n-6 || ((y%6 != 0) && y-1 == n) || ((y%6 != 5) && y+1 == n)){
					connected = true;
					break;
				}
			}
			
			if (!connected){ 
				
				int count = 0;
				int neighbor = 0;
				for (int n : filled){
					if (y == n+6 || y == n-6 || ((y%6 != 0) && y-1 == n) || ((y%6 != 5) && y+1 == n)){
						count++;
						neighbor = n;
					}
					if (count > 1){
						break;
					}
						
				}
				
				if (count > 1){
					x--;
				} else {
					if (count > 0){
						used.add(y);
						used.add(neighbor);
					}
					filled.add(y);
					options.remove(choice);
					out.set(y, TileType.TIER_2);
				}
			} else {
				x--;				
			}
		}
		
		// Collapse consecutive empty slots
		
		for (int x=0; x<out.size(); x++){
			// Removes each null that follows another null, so every run of empty slots shrinks to
			// one null marking a row end.
			if (x>0 ) {
				if(out.get(x) == null && out.get(x-1) == null){
					out.remove(x);
					x--;
				}
						
			}
		}
		// Every row ends in a null, so this drops the last row's trailing one, leaving 20 tiles
		// and 5 separators, 25 entries.
		out.remove(out.size()-1);

		
		return out;
		
	}
	

	
}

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

/**
 * Double Trouble rules: weighted random crates per tier, limits on BLOCK streaks, and a 51 in 100
 * chance that a tier crate becomes its bust variant.
 */
public class DoubleTroubleGenerator extends GameWorldBase {

	Random rng = new Random();
	
	/**
	 * Constructor handles the set up
	 * @param screen
	 * @param board
	 */
	public DoubleTroubleGenerator(GameScreen screen, Board board){
		mode = GameMode.DOUBLE_TROUBLE;
		bombsEnabled = true;
		usesStoredBombs = true;
		bombProgressShown = true;
		shelfAvailable = true;
		shelfAlwaysUnlocked = false;
		warehouseAvailable = false;
		undoAvailable = true;
		undoBlocked = false;
		countsTowardRecords = true;
		goldBecomesUnbreakable = false;
		this.screen = screen;
		this.board = board;
		crateHeld = false;
		spinPending = false;
		blockHistory= new ArrayList<Boolean>();
		blockRun = 0;
	}
	
	@Override
	public boolean shouldEndGame(){
		// The game ends once counts[0] reaches the full cell count, e.g. 36 on a grid of size 6.
		return board.getGrid().getCounts()[0] >= (board.getGrid().getSize() * board.getGrid().getSize());
				
	}
	
	@Override
	public Pair<TileType, Boolean> nextCrate() {
		// Tiers outside 1 to 6 leave the table empty and totalWeight at 0, so the loop picks
		// nothing and the result is a plain TIER_1 with no bonus.
		int tier = GameStats.getTier();
		NavigableMap<TileType, Double> freqTable = new TreeMap<TileType, Double>();
		int bonusChance = 0;
		double totalWeight = 0;

		// Limit combos based on previous generation
		int blocks = 0;
		// blockHistory is trimmed to 10 entries below, so this counts BLOCK picks among the last
		// ten crates.
		for (int i = 0; i < blockHistory.size(); i++) {

			if (blockHistory.get(i)) {
				blocks++;
			}
		}
		
		// Populate Frequency Table
		switch (tier) {
		case 1: {

			// Each tier's weights add up to totalWeight (100). The TreeMap walks them in TileType
			// order, not insertion order, so the cumulative ranges follow the enum.
			freqTable.put(TileType.TIER_1, 43.0);
			freqTable.put(TileType.TIER_2, 13.0);
			freqTable.put(TileType.BLOCK, 30.0);
			freqTable.put(TileType.BREAKER, 1.0);
			freqTable.put(TileType.COL_BREAK, 5.0);
			freqTable.put(TileType.MATCHER, 8.0);
			bonusChance = 3;
			totalWeight = 100.0;
			break;
		}
		case 2: {
			
			freqTable.put(TileType.TIER_1, 40.5);
			freqTable.put(TileType.TIER_2, 15.5);
			freqTable.put(TileType.BLOCK, 31.0);
			freqTable.put(TileType.BREAKER, 1.0);
			freqTable.put(TileType.COL_BREAK, 5.0);
			freqTable.put(TileType.MATCHER, 7.0);
			bonusChance = 4;
			totalWeight = 100.0;
			break;
		}
		case 3: {
			freqTable.put(TileType.TIER_1, 36.5);
			freqTable.put(TileType.TIER_2, 18.5);
			freqTable.put(TileType.TIER_3, 2.0);
			freqTable.put(TileType.BLOCK, 32.0);
			freqTable.put(TileType.BREAKER, 1.0);
			freqTable.put(TileType.COL_BREAK, 4.0);
			freqTable.put(TileType.MATCHER, 6.0);
			bonusChance = 5;
			totalWeight = 100.0;
			break;
		}

		case 4: {
			freqTable.put(TileType.TIER_1, 34.0);
			freqTable.put(TileType.TIER_2, 20.0);
			freqTable.put(TileType.TIER_3, 4.0);
			freqTable.put(TileType.BLOCK, 33.0);
			freqTable.put(TileType.BREAKER, 1.0);
			freqTable.put(TileType.COL_BREAK, 3.0);
			freqTable.put(TileType.MATCHER, 5.0);
			bonusChance = 6;
			totalWeight = 100.0;
			break;
		}
		case 5: {
			freqTable.put(TileType.TIER_1, 32.5);
			freqTable.put(TileType.TIER_2, 21.5);
			freqTable.put(TileType.TIER_3, 4.5);
			freqTable.put(TileType.BLOCK, 32.5);
			freqTable.put(TileType.BREAKER, 1.0);
			freqTable.put(TileType.COL_BREAK, 3.0);
			freqTable.put(TileType.MATCHER, 5.0);
			bonusChance = 6;
			totalWeight = 100.0;
			break;
		}
		case 6: {
			freqTable.put(TileType.TIER_1, 31.0);
			freqTable.put(TileType.TIER_2, 22.0);
			freqTable.put(TileType.TIER_3, 5.0);
			freqTable.put(TileType.BLOCK, 33.0);
			freqTable.put(TileType.BREAKER, 1.0);
			freqTable.put(TileType.COL_BREAK, 3.0);
			freqTable.put(TileType.MATCHER, 5.0);
			bonusChance = 7;
			totalWeight = 100.0;
			break;
		}

		}
		
		// Select Next Crate
		double r = rng.nextDouble() * totalWeight;
		TileType next = TileType.TIER_1;
		double total = 0.0;

		for (Map.Entry<TileType, Double> entry : freqTable.entrySet()) {
			
			total += entry.getValue();
			if (total >= r) {
				next = entry.getKey();

				if (next == TileType.BLOCK) {

					// A BLOCK is kept only while the streak is below the tier, recent blocks stay
					// within (tier+7)/2, and the grid holds fewer than tier*3+5 blocks. At tier 1
					// that means streak 0, at most 4 recent, and fewer than 8 on the board.
					// Otherwise it becomes a BREAKER and the streak resets.
					if (blockRun < tier && blocks <= ((tier+7)/2) && board.getGrid().countBlocks() < (tier*3)+5) {
						blockHistory.add(true);
						blockRun++;
					} else {
						next = TileType.BREAKER;
						blockHistory.add(false);
						blockRun = 0;
					}
				} else {
					blockHistory.add(false);
					blockRun = 0;
				}

				 // History is already recorded, so a special turned into TIER_1 here still counts
				 // as a non-block.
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
		
		
		boolean bonus = false;
		
		// Bonus crates 
		if (next != TileType.BREAKER && next != TileType.COL_BREAK && next != TileType.MATCHER && next != TileType.BLOCK) {
			// nextInt(99) returns 0 to 98, so the bonus chance is bonusChance/99, e.g. 3/99 at tier
			// 1.
			if (bonusChance > rng.nextInt(99)) {
				bonus = true;
			}
		}
		
		// Gold crate generation
		if (bonus && tier >= 3){
			// The chance is tier percent. The crate becomes TIER_4 but keeps its bonus flag.
			if (rng.nextInt(100) < tier){
				next = TileType.TIER_4;
				
			}
				
		}
		
		// Bust Combo Generation
		if (rng.nextInt(100) < 51){
			// This runs after the gold step, so TIER_4 can become TIER_B4. Non-tier types pass
			// through unchanged.
			if (next == TileType.TIER_1)
				next = TileType.TIER_B1;
			else if (next == TileType.TIER_2)
				next = TileType.TIER_B2;
			else if (next == TileType.TIER_3)
				next = TileType.TIER_B3;
			else if (next == TileType.TIER_4)
				next = TileType.TIER_B4;
		}
		
		
				
		return new Pair<TileType, Boolean>(next, bonus);
	}

	
}

/*
 * Runs a game mode that counts down ten crates and then turns the board a random way. nextCrate
 * draws each crate from per-tier weights. When the countdown runs out, it holds the next crate and
 * marks a spin as due. isCrateHeld then requests the spin, and update snapshots the board into a
 * sprite and plays the banner. onSpinFinished rotates the grid and starts the sprite tween, and
 * when that tween ends, SpinResetListener clears the flags and restarts the countdown. Each phase
 * writes its flags to the spinModeSave preferences so that restoreSavedState can resume or finish
 * a spin after a restart.
 */
package com.telrirel.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telrirel.GameObjects.AnimatedBanner;
import com.telrirel.GameObjects.Crate;
import com.telrirel.GameObjects.GameRect;
import com.telrirel.GameWorld.Board;
import com.telrirel.GameWorld.GameMode;
import com.telrirel.GameWorld.GameStats;
import com.telrirel.GameWorld.GameWorldBase;
import com.telrirel.board.Pair;
import com.telrirel.board.TileType;
import com.telrirel.crate.Game;
import com.telrirel.screen.GameScreen;
import com.telrirel.tween.SpriteAccessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

public class SpinMode extends GameWorldBase{

	
	/**
	 * Snapshot of the board, drawn over it while a spin plays; SpinResetListener, in this package,
	 * sets it back to null.
	 */
	Sprite spinner;
	private Direction direction;
	Random random = new Random();
	/**
	 * Crates left before the next spin; nextCrate lowers it by one for each crate.
	 */
	int countdown;
	String countdownText;
	private GameRect badge;
	boolean spinnerShown;
	private boolean spinRequested;
	boolean spinnerSpinning;
	boolean gridSpinning;
	Preferences prefs;
	/**
	 * One shared callback ends every spinner tween, and restoreSavedState also calls it to finish
	 * an interrupted grid spin.
	 */
	private TweenCallback spinListener;
	private AnimatedBanner effects;

	public SpinMode(GameScreen screen, Board board) {
		this.mode = GameMode.SPIN_MODE;
		this.bombsEnabled = true;
		this.usesStoredBombs = false;
		this.bombProgressShown = true;
		this.shelfAvailable = true;
		this.shelfAlwaysUnlocked = false;
		this.warehouseAvailable = false;
		this.ended = false;
		this.undoAvailable = true;
		this.undoBlocked = false;
		this.countsTowardRecords = true;
		this.goldBecomesUnbreakable = false;
		this.screen = screen;
		this.board = board;
		this.crateHeld = false;
		this.spinPending = false;
		this.blockHistory = new ArrayList<Boolean>();
		this.blockRun = 0;
		this.countdown= 10;
		this.countdownText= "10";
		this.badge = new GameRect(625, Game.getInstance().height-1228f, 100, 100, new TextureRegion(Game.getInstance().atlas.findRegion(Game.TIER_1)));
		this.spinnerShown=false;
		this.spinRequested = false;
		this.spinnerSpinning = false;
		this.gridSpinning = false;
		// Mode state lives in its own preferences file so it survives a restart; clearModeSave
		// wipes all of it.
		this.prefs = Gdx.app.getPreferences("spinModeSave");
		this.spinListener = new SpinResetListener(this);
		effects = new AnimatedBanner(this);
	}

	

	/**
	 * Rotates the crate columns in place: they are padded with nulls to a square of
	 * columns.length, permuted, then stripped. Each crate keeps its rotated height as y but gets
	 * its compacted index as targetRow, so it falls through the gap.
	 */
	private void applyRotation(Direction direction) {
		ArrayList<Crate>[] columns = board.getGrid().getCrates();
		// pad every column with empty cells so the grid is square
		for(ArrayList<Crate> column: columns){
			// Adds at the end until the column holds columns.length cells; a column already that
			// long is left alone.
			for(int row= column.size(); column.size()< columns.length;row++){
				column.add(row, null);
			}
		}
		
		switch(direction){
		case LEFT:
			columns = transpose(columns);
			// Arrays.asList is backed by the array, so this reverses the order of columns itself.
			// With columns [a,b] and [c,d], transpose gives [a,c],[b,d] and the reverse gives
			// [b,d],[a,c].
			Collections.reverse(Arrays.asList(columns));
			break;
		case RIGHT:
			columns = transpose(columns);
			for(ArrayList<Crate> column:columns){
				Collections.reverse(column);
			}
			break;
		case FLIP:
			// Reversing each column turns the grid upside down without moving any crate to another
			// column.
			for(ArrayList<Crate> column:columns){
				Collections.reverse(column);
			}
			break;
		
		}
		
		// drop the padding again and let the remaining crates fall into place
		for(ArrayList<Crate> column:columns){
			// Walking from the top down, removing a null never shifts the cells below, so row is
			// still the rotated position when y is set. In a flipped column [null,null,A], A gets
			// y = rowY(2) and then ends at index 0.
			for(int row=column.size()-1;row>=0;row--){
				if(column.get(row)==null){
					column.remove(row);
				}else{
					column.get(row).y = board.rowY(row);
				}
			}
		}
		// In this second pass the lists are compacted, so row is each crate's landing index, and
		// shouldFall lets the crate drop from its old y.
		for(int col=0;col<columns.length;col++){
			ArrayList<Crate> list = columns[col];
			for(int row=0;row<list.size();row++){
				list.get(row).column=col;
				list.get(row).x = board.columnX(col);
				list.get(row).targetRow = row;
				list.get(row).checkMe = true;
				list.get(row).shouldFall = true;
			}
		}
		// The grid takes the rotated array before progress is saved, so the save holds the turned
		// board.
		board.getGrid().setCrates(columns);
		screen.saveProgress();
	}


	/**
	 * Swaps across the diagonal in place and returns the same array. Needs every column to be at
	 * least columns.length long.
	 */
	private ArrayList<Crate>[] transpose(ArrayList<Crate>[] columns) {
		for(int i=0;i<columns.length-1;i++){
			for(int j=i+1;j<columns[i].size();j++){
				Crate temp = columns[i].get(j);
				columns[i].set(j, columns[j].get(i));
				columns[j].set(i, temp);
			}
		}
		return columns;
	}
	
	/**
	 * All three tweens last 0.8 seconds and end in spinListener. gridSpinning is saved so
	 * restoreSavedState can finish the reset if the tween is lost.
	 */
	private void startSpin(){
		// LEFT and RIGHT turn the snapshot a quarter turn; any other value mirrors it vertically
		// by scale.
		switch(direction){
		case LEFT:
			Tween.to(spinner, SpriteAccessor.ROTATION, 0.8f).target(-90f).setCallback(spinListener).start(Game.getInstance().tweenManager);
			break;
		case RIGHT:
			Tween.to(spinner, SpriteAccessor.ROTATION, 0.8f).target(90f).setCallback(spinListener).start(Game.getInstance().tweenManager);
			break;
		case FLIP:
		default:
			Tween.to(spinner, SpriteAccessor.SCALE, 0.8f).target(1f, -1f).setCallback(spinListener).start(Game.getInstance().tweenManager);
			break;
		}
		// Stays true until the tween callback runs; the saved copy sends a restart into the
		// finishing path.
		this.gridSpinning = true;
		prefs.putBoolean("isSpinningGrid", gridSpinning);
		prefs.flush();
	}

	
	@Override
	public void update(float delta) {
		// spinRequested is set only by isCrateHeld, once a crate is held and no spin is running.
		if(spinRequested){
			undoBlocked=true;
			spinRequested = false;
			spinnerSpinning=true;
			// Not the key restoreSavedState reads, so a spin cut short by a restart is started
			// again there.
			prefs.putBoolean("isSpinning", spinnerSpinning);
			// A direction restored by restoreSavedState is kept; a new one is rolled only when none
			// is set.
			if(direction==null){
				// Each of the three directions comes up with a chance of one in three.
				switch(random.nextInt(3)){
				case 0:
					direction = Direction.RIGHT;
					break;
				case 1:
					direction = Direction.LEFT;
					break;
				case 2:
					direction= Direction.FLIP;
					break;
				}
			}
			prefs.putString("recentDirection", direction.toString());
			prefs.flush();
			// The board is snapshotted and disabled so it takes no input while the banner plays.
			spinner = board.renderToTexture();
			spinnerShown = true;
			board.setEnabled(false);
			effects.play(direction);
		}
	}
	
	@Override
	public void draw(SpriteBatch batcher) {
		if(!this.ended){
		badge.draw(batcher);
		// While countdown is 9 or 10 the text is the two-digit "10", drawn 11 px right of the
		// badge; a single digit starts at 31.
		int offset = countdown<9?31:11;
		Game.getInstance().getFont(1f).draw(batcher, countdownText, offset+badge.getX(), badge.getY()+22);
		if(this.spinnerShown){
			spinner.draw(batcher);
		}
		effects.draw(batcher);
	
		}
		
	}

	@Override
	public boolean shouldEndGame() {
		// The game ends once getCounts()[0] reaches size squared, for example 36 on size 6, unless
		// a spin is due. It also marks the game as ended.
		if(spinPending || board.getGrid().getCounts()[0]<board.getGrid().getSize()*board.getGrid().getSize()){
			return false;
		}else{
			this.ended=true;
		}
		return true;
	}

	/**
	 * Advances the countdown, then picks the next crate's type and whether it is flagged.
	 */
	@Override
	public Pair<TileType, Boolean>  nextCrate() {
		// The text stays one ahead of countdown. The first crate after a reset takes countdown
		// from 10 to 9 and still shows "10"; the tenth brings it to 0, shows "1" and holds the
		// crate.
		countdown--;
		countdownText=""+(countdown+1);
		if(countdown<=0){
			crateHeld=true;
			// Saved so restoreSavedState restores crateHeld after a restart.
			prefs.putBoolean("delayCratePopup", true);
			spinPending =true;
		}else if(countdown>=9){
			// Undo stays blocked for the first crate of a round, while countdown is 9 or more.
			undoBlocked=true;
		} else{
			undoBlocked=false;
		}
		prefs.putInteger("countdownValue", countdown);
		prefs.flush();
		int tier = GameStats.getTier();
		int blockDepth=0;
		NavigableMap<TileType, Double> map = new TreeMap<TileType, Double>();
		double totalWeight = 0;
		int flagChance =0;
		// blockDepth counts the BLOCK picks among the recent choices kept in blockHistory, which
		// holds at most ten.
		for(int i=0;i<blockHistory.size();i++){
			if(blockHistory.get(i)){
				blockDepth++;
			}
		}
		// weighted tile chances per tier
		switch(tier){
		case 1:
			map.put(TileType.TIER_1, 40.2);
			map.put(TileType.TIER_2, 12.0);
			map.put(TileType.BLOCK, 32.0);
			map.put(TileType.MATCHER, 7.0);
			map.put(TileType.COL_BREAK, 5.8);
			map.put(TileType.BREAKER, 2.0);
			flagChance=4;
			// totalWeight must equal the sum of the tier's weights, 99.0 here, so the running
			// total can reach the threshold.
			totalWeight = 2.0 + (40.2 + 0.0 + 12.0 + 32.0 + 7.0 + 5.8);
			break;
		case 2:
			map.put(TileType.TIER_1, 38.5);
			map.put(TileType.TIER_2, 15.0);
			map.put(TileType.BLOCK, 35.0);
			map.put(TileType.MATCHER, 5.0);
			map.put(TileType.COL_BREAK, 3.0);
			map.put(TileType.BREAKER, 2.0);
			flagChance=5;
			totalWeight = 2.0 + (38.5 + 0.0 + 15.0 + 35.0 + 5.0 + 3.0);
			break;
		case 3:
			map.put(TileType.TIER_1, 34.6);
			map.put(TileType.TIER_2, 19.2);
			map.put(TileType.TIER_3, 3.2);
			map.put(TileType.BLOCK, 35.0);
			map.put(TileType.MATCHER, 4.0);
			map.put(TileType.COL_BREAK, 3.0);
			map.put(TileType.BREAKER, 1.0);
			flagChance=6;
			totalWeight = 1.0 + (34.6 + 0.0 + 19.2 + 3.2 + 35.0 + 4.0 + 3.0);
			break;
		case 4:
			map.put(TileType.TIER_1, 29.0);
			map.put(TileType.TIER_2, 26.0);
			map.put(TileType.TIER_3, 5.5);
			map.put(TileType.BLOCK, 31.5);
			map.put(TileType.MATCHER, 4.0);
			map.put(TileType.COL_BREAK, 3.0);
			map.put(TileType.BREAKER, 1.0);
			flagChance=7;
			totalWeight = 1.0 + (29.0 + 0.0 + 26.0 + 5.5 + 31.5 + 4.0 + 3.0);
			break;
		case 5:
			map.put(TileType.TIER_1, 28.6);
			map.put(TileType.TIER_2, 27.7);
			map.put(TileType.TIER_3, 6.6);
			map.put(TileType.BLOCK, 32.1);
			map.put(TileType.MATCHER, 3.0);
			map.put(TileType.COL_BREAK, 2.0);
			flagChance=8;
			totalWeight = 2.0 + (28.6 + 0.0 + 27.7 + 6.6 + 32.1 + 3.0);
			break;
			case 6:
				map.put(TileType.TIER_1, 25.9);
				map.put(TileType.TIER_2, 27.8);
				map.put(TileType.TIER_3, 7.8);
				map.put(TileType.BLOCK, 33.5);
				map.put(TileType.MATCHER, 3.0);
				map.put(TileType.COL_BREAK, 2.0);
				flagChance=9;
				totalWeight = 2.0 + (25.9 + 0.0 + 27.8 + 7.8 + 33.5 + 3.0);
			break;
			// An unknown tier leaves the map empty and flagChance 0, giving TIER_1 without a
			// crate.
			default:
			break;
		}
		// randomValue*totalWeight is a point within the tier's total weight, and entries are
		// summed in TileType's natural order until the running total reaches it. At tier 1, a draw
		// of 0.5 puts the point at 49.5.
		double randomValue = random.nextDouble();
		double totalPercent = 0.0;
		// TIER_1 is returned when no entry is reached, for example when the map is empty.
		TileType foundType = TileType.TIER_1;
		for (Map.Entry<TileType, Double> entry : map.entrySet()){
			totalPercent+= entry.getValue();
			if(totalPercent>=randomValue*totalWeight){
				foundType = entry.getKey();
				if(foundType==TileType.BLOCK){
					// A BLOCK is kept only while the run of BLOCKs in a row is below the tier, at
					// most (tier+7)/2 of the recent picks were BLOCKs (4 at tier 1, by integer
					// division), and the board holds fewer than tier*3+5 blocks, which is 8 at
					// tier 1. Otherwise a BREAKER is given and the run restarts.
					if(blockRun<tier && blockDepth <=((tier+7)/2) && board.getGrid().countBlocks()<tier*3+5){
						blockHistory.add(true);
						blockRun++;
					}else{
						foundType=TileType.BREAKER;
						blockHistory.add(false);
						blockRun=0;
					}
				}else{
					blockHistory.add(false);
					blockRun=0;
				}
				// Special tiles become TIER_1 while getCounts()[0] is 3 or less; blockHistory has
				// already recorded the pick as it was before this change.
				if(board.getGrid().getCounts()[0]<=3 && (foundType==TileType.MATCHER ||
												foundType==TileType.COL_BREAK ||
												foundType==TileType.BREAKER)){
					foundType = TileType.TIER_1;
				}
				// Keeps blockHistory to the ten latest picks.
				if(blockHistory.size()>10){
					blockHistory.remove(0);
				}
				break;
			}
		}
		boolean flagged = false;
		// nextInt(99) gives 0 to 98, so tier 1 flags a crate 4 times in 99.
		if(foundType!=TileType.BREAKER && foundType != TileType.COL_BREAK && foundType!= TileType.MATCHER && flagChance>random.nextInt(99)){
			flagged = true;
		}
		// At tier 3 a flagged pick becomes TIER_4 3 times in 100.
		if(flagged && tier>=3 && random.nextInt(100)<tier){
			foundType = TileType.TIER_4;
		}

		return new Pair<TileType, Boolean>(foundType, flagged);

	}

	

	@Override
	public void resetForNextGame(){
		// The base reset runs first, then this mode's fields and saved keys are returned to a
		// fresh round.
		super.resetForNextGame();
		this.direction=null;
		this.countdown =10;
		this.countdownText = "10";
		this.spinnerShown = false;
		this.spinRequested = false;
		this.spinnerSpinning = false;
		this.gridSpinning = false;
		this.crateHeld = false;
		this.spinPending = false;
		this.undoBlocked= false;
		// An empty direction tells restoreSavedState that no spinner phase is pending.
		this.prefs.putString("recentDirection", "");
		this.prefs.putInteger("countdownValue", this.countdown);
		this.prefs.putBoolean("isSpinningSpinner", spinnerSpinning);
		this.prefs.putBoolean("isSpinningGrid", gridSpinning);  
		this.prefs.putBoolean("delayCratePopup", crateHeld);
		this.prefs.flush();
	}



	@Override
	public void restoreSavedState() {
		// The defaults match a fresh round when no save exists.
		this.countdown= prefs.getInteger("countdownValue", 10);
		this.countdownText= ""+(countdown+1);
		String directionString = prefs.getString("recentDirection", "");
		this.spinnerSpinning = prefs.getBoolean("isSpinningSpinner", false);
		this.gridSpinning = prefs.getBoolean("isSpinningGrid", false);
		this.crateHeld = prefs.getBoolean("delayCratePopup", false);
		if(directionString.isEmpty()){
			direction=null;
			if(this.gridSpinning){
				// A grid spin saved as running has lost its tween, so the listener is run directly
				// to re-enable the board and reset the countdown.
				this.spinListener.onEvent(0, null);
			}else if(crateHeld){
				this.spinPending=true;
			}
		}else{
			// A saved direction means the spinner phase had begun. spinPending keeps shouldEndGame
			// from ending the game, and update reuses this direction instead of rolling a new one.
			direction= Direction.valueOf(directionString);
			this.spinPending=true;
		}
		
		// Undo is blocked again for a restored first crate of a round.
		if(countdown>=9){
			undoBlocked=true;
		}
		

	}



	@Override
	public void clearModeSave() {
		prefs.clear();
		prefs.flush();	
	}


	@Override
	public boolean isCrateHeld() {
		// Each call while a crate is held and no spin runs requests a spin; once update starts it,
		// spinnerSpinning stops further requests.
		if(!spinnerSpinning && !gridSpinning  && this.crateHeld){
			spinRequested = true;
		}
		return crateHeld;
	}



	@Override
	public void notifyGameOver() {
		// ended hides the badge, countdown and spinner in draw.
		ended = true;
		super.notifyGameOver();
	}



	/**
	 * applyRotation and startSpin both read direction, so it is cleared only after them; the grid
	 * is rotated at once while the sprite tween plays over it.
	 */
	public void onSpinFinished() {
		applyRotation(direction);
		startSpin();
		direction=null;
		this.spinnerSpinning = false;
		// With direction cleared and isSpinningGrid already saved as true by startSpin, a restart
		// from here takes the finishing path in restoreSavedState.
		this.prefs.putString("recentDirection", "");
		this.prefs.putBoolean("isSpinningSpinner", spinnerSpinning);
		this.prefs.flush();
	}
	
	

}

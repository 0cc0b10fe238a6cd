/*
 * Runs a timed mode in which a countdown, starting at 30 seconds, drains in update and is refilled
 * through addTime by settled combos, cleared matches, broken crates and awarded bombs. update
 * moves through phases: it first plays a frame intro timeline until IntroEndCallback sets
 * introDone, then counts down, and when time is out on a clean board it plays the end banner,
 * whose OutroEndCallback calls notifyGameOver. pulseColor tweens the timer box between four range
 * colours as the 5, 15 and 30 second thresholds are crossed. The timer is saved to preferences and
 * read back by restoreSavedState. nextCrate draws each incoming crate by tier-weighted chance with
 * limits on blocks, and getCrateTypes builds the starting layout.
 */
package com.telrirel.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telrirel.GameWorld.GameMode;
import com.telrirel.GameWorld.GameStats;
import com.telrirel.GameWorld.GameWorldBase;
import com.telrirel.GameWorld.Board;
import com.telrirel.board.MatchType;
import com.telrirel.board.Pair;
import com.telrirel.board.TileType;
import com.telrirel.crate.Game;
import com.telrirel.screen.GameScreen;
import com.telrirel.tween.SpriteAccessor;
import com.telrirel.tween.SpriteColorAccessor;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

public class OvertimeMode extends GameWorldBase {
	/**
	 * One generator feeds nextCrate's weighted draws and flag rolls and getCrateTypes's layout
	 * choice, shuffle and placement picks.
	 */
	Random random;
	
	/**
	 * Seconds left; addTime can raise it past 30 with no cap, and update clamps it at 0 on the way
	 * down.
	 */
	private float timer;
	private DecimalFormat timerFormat;
	/**
	 * Set once the alarm flash has played at zero time, so it plays once per stretch of dirty
	 * board; addTime and a clean board clear it.
	 */
	boolean flashPlayed;
	
	NinePatch timerSprite;
	float timerX,timerY,timerWidth,timerHeight;
	
	Preferences prefs;
	Color alarmColor, lowColor, midColor, highColor, fullColor;
	
	/**
	 * introActive spans the intro timeline, introDone is set when it ends, and timerDone spans the
	 * end banner; draw, interceptsTouchDown and isCrateHeld all read these flags.
	 */
	boolean introActive,introDone,timerDone;
	Sprite topFrame,bottomFrame,endBanner;
	
	

	public OvertimeMode(GameScreen screen, Board board) {
		random = new Random();
		timer = 30.0f;
		mode = GameMode.OVERTIME_MODE;
		
		this.bombsEnabled = true; usesStoredBombs = false; bombProgressShown = true;
		shelfAvailable = false; shelfAlwaysUnlocked = false; warehouseAvailable = false;
		undoAvailable = false; undoBlocked = true;
		countsTowardRecords = true; goldBecomesUnbreakable = true;
		
		this.screen = screen; this.board = board;
		crateHeld = false; spinPending = false;
		
		blockHistory = new ArrayList<>(); blockRun = 0;
		
		timerFormat = new DecimalFormat("00.00");
		flashPlayed = false;
		
		TextureRegion timerRegion;
		timerRegion = new TextureRegion(Game.getInstance().assets.findRegion(Game.TIMER_TEXTURE));
		// The region is flipped vertically before the nine-patch is built with 60-pixel borders on
		// each side, then the patch is scaled by 0.2.
		timerRegion.flip(false, true);
		timerSprite = new NinePatch(timerRegion, 60, 60, 60, 60);
		timerSprite.scale(0.2f, 0.2f);
		timerSprite.setColor(Color.valueOf(Game.FULL_COLOR));
		timerX = 481; timerY = Game.getInstance().height - 1223; timerWidth = 200; timerHeight = 90;
		
		// Holds "timerValue". onCrateDropped, resetForNextGame and onScreenHidden write it, and
		// restoreSavedState reads it back so the countdown survives a restart.
		prefs = Gdx.app.getPreferences("overtimeModeSave");
		
		alarmColor = Color.valueOf("d55b4b");
		lowColor = Color.valueOf(Game.LOW_COLOR);
		midColor = Color.valueOf("518d9b");
		highColor = Color.valueOf(Game.HIGH_COLOR);
		fullColor = Color.valueOf(Game.FULL_COLOR);
		
		introActive = false;
		introDone = false;
		
		topFrame = new Sprite(Game.getInstance().atlas.findRegion(Game.TOP_FRAME_REGION));
		// The frames and banner are centred at x 512 and placed 150 to 170 units past the timer
		// box's far edge, timerY + timerHeight.
		topFrame.setCenter(512, timerY + timerHeight + 160);
		bottomFrame = new Sprite(Game.getInstance().atlas.findRegion(Game.BOTTOM_FRAME_REGION));
		bottomFrame.setCenter(512, timerY + timerHeight + 150);
		endBanner = new Sprite(Game.getInstance().atlas.findRegion(Game.END_BANNER_REGION));
		endBanner.setCenter(512, timerY + timerHeight + 170);
	}
	
	private void addTime(float val) {		
		// Zero or negative amounts return early, so they show no popup and leave flashPlayed
		// alone. Only the highest threshold crossed pulses: from 4 with val 12 the timer passes 5
		// and 15, the 15 test matches first, and pulseColor(30) picks the high colour.
		if(val <= 0)
			return;
		// Crossing a threshold upwards switches to the colour of the range above the highest one
		// crossed
		if(timer < 30.0f && timer + val >= 30.0f)
			pulseColor(31);
		else if(timer < 15.0f && timer + val >= 15.0f)
			pulseColor(30);
		else if(timer < 5.0f && timer + val >= 5.0f)
			pulseColor(15);
		
		timer += val;
		// The popup shows the raw float, e.g. "+16.0" for a combo of 4 or "+0.5" for one broken
		// crate.
		board.showPopup(560, timerY - 5, "+" + val);
		// Fresh time re-arms the alarm flash for the next time the countdown reaches zero.
		flashPlayed = false;
	}
	
	/**
	 * Maps a threshold to its range colour: 5 low, 15 mid, 30 high, anything else full. These are
	 * the same ranges restoreSavedState uses.
	 */
	private void pulseColor(int c) {
		Color color;
		switch(c) {
		case 5: color = lowColor; break;
		case 15: color = midColor; break;
		case 30: color = highColor; break;
		default: color = fullColor; break;
		}
		
		// Killing earlier tweens on the sprite first stops an older colour tween or the alarm
		// flash from fighting the new one.
		Game.getInstance().tweenManager.killTarget(timerSprite);
		Tween.to(timerSprite, SpriteColorAccessor.RGB, .3f).target(color.r, color.g, color.b).start(Game.getInstance().tweenManager);
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		
		// Intro phase. introActive stops the tween from being rebuilt every frame until
		// IntroEndCallback sets introDone. Nothing advances while paused or ended.
		if(introDone == false && !Game.getInstance().isPaused() && !this.ended) {
			if(introActive == false) {
				introActive = true;
				
				IntroEndCallback introCallback = new IntroEndCallback(this);
				
				// The frames are reset to small and transparent each time, so a replayed intro
				// starts from the same look.
				topFrame.setScale(0.6f);
				topFrame.setAlpha(0.0f);
				bottomFrame.setScale(0.9f);
				bottomFrame.setAlpha(0.0f);
				
				// One pass lasts 2.72 s: a 0.05 pause, 1.0 for the top frame's longest tween, then
				// 0.5, 0.3, 0.1, 0.2, 0.5 and 0.07; IntroEndCallback runs on the END trigger.
				Timeline.createSequence().pushPause(0.05f)
				.push(Timeline.createParallel()
						.push(Tween.to(topFrame, SpriteAccessor.SPRITE_ALPHA, 0.65f).target(1.0f))
						.push(Tween.to(topFrame, SpriteAccessor.SCALE, 1.0f).target(1.0f)))
				.pushPause(0.5f)
				.push(Timeline.createParallel().push(Tween.to(topFrame, SpriteAccessor.SPRITE_ALPHA, 0.3f).target(0.0f)))
				.pushPause(0.1f)
				.push(Timeline.createParallel()
						.push(Tween.to(bottomFrame, SpriteAccessor.SPRITE_ALPHA, 0.2f).target(1.0f))
						.push(Tween.to(bottomFrame, SpriteAccessor.SCALE, 0.2f).target(1.0f)))
				.pushPause(0.5f)
				.push(Timeline.createParallel().push(Tween.to(bottomFrame, SpriteAccessor.SPRITE_ALPHA, 0.07f).target(0.0f)))
				.setCallback(introCallback)
				.setCallbackTriggers(TweenCallback.END)
				.repeat(1, 0.0f)
				.start(Game.getInstance().tweenManager);
			}
		} else if(this.ended == false && !Game.getInstance().isPaused()) {			
			// Reached only when introDone is true, because an unfinished intro while paused or
			// ended fails both conditions above.
			if(timer > 0) {
				// Downward crossings pick the colour of the range being entered, e.g. 15.01 with
				// delta 0.02 pulses the mid colour and leaves 14.99.
				if(timer >= 30.0f && timer - delta < 30.0f)
					pulseColor(30);
				else if(timer >= 15.0f && timer - delta < 15.0f)
					pulseColor(15);
				else if(timer >= 5.0f && timer - delta < 5.0f)
					pulseColor(5);
				
				timer -= delta;
					
				// The clamp keeps the display from going negative when delta overshoots, e.g. 0.01
				// minus 0.016.
				if(timer < 0)
					timer = 0;
			} else if(screen.isBoardDirty()) {
				// At zero time with a dirty board the round does not end yet; the red-then-low
				// flash plays once, and any time addTime adds meanwhile sends the next frame back
				// to the countdown branch.
				if(flashPlayed == false) {
					flashPlayed = true;
					timer = 0.0f;
					Tween s1, s2;
					s1 = Tween.to(timerSprite, SpriteColorAccessor.RGB, 0.1f)
							.target(alarmColor.r, alarmColor.g, alarmColor.b);
					s2 = Tween.to(timerSprite, SpriteColorAccessor.RGB, 0.1f)
							.target(lowColor.r, lowColor.g, lowColor.b);
					
					Timeline.createSequence().push(s1).push(s2).start(Game.getInstance().tweenManager);
				}
			}
			else {
				// A clean board at zero time ends the round; clearing flashPlayed here lets a
				// later zero play the flash again.
				flashPlayed = false;
				
				if(this.ended == false && timerDone == false && timer <= 0) {
					// timerDone keeps the banner from being rebuilt on later frames and blocks
					// touches until OutroEndCallback clears it.
					this.screen.cancelDrag();
					timerDone = true;
					timer = 0;
					
					OutroEndCallback outroCallback = new OutroEndCallback(this);
					endBanner.setScale(0.6f);
					
					// The banner grows from 0.6 to full scale with an elastic ease over 0.8 s and
					// holds 0.6 s, so OutroEndCallback runs about 1.4 s after time ran out.
					Timeline.createSequence().push(Tween.to(endBanner, SpriteAccessor.SCALE, 0.8f)
							.target(1.0f)
							.ease(TweenEquations.easeInOutElastic))
							.pushPause(0.6f)
							.setCallbackTriggers(TweenCallback.END)
							.setCallback(outroCallback)
							.start(Game.getInstance().tweenManager);
				}
			}
		}
	}
	
	@Override
	public void onBoardSettled(int combo) {
		// Grows with the square of the combo, e.g. a combo of 4 adds 16 seconds.
		addTime(combo * combo);
	}
	
	@Override
	public void onMatchCleared(int matchSize, MatchType match) {
		float multi;

		// TIER_2 and any other match type take the default multiplier of 1.0.
		switch(match) {
		case TIER_1: multi = 0.5f; break;
		case TIER_3: multi = 1.5f; break;
		case TIER_4: multi = 2.0f; break;
		case TIER_5: multi = 2.5f; break;
		default: multi = 1.0f; break;
		}
		
		// A match of 1 adds nothing. A TIER_4 match of 3 adds 2.0 × 2 = 4 seconds.
		addTime(multi * (matchSize - 1));
	}

	@Override
	public void draw(SpriteBatch batch) {
		super.draw(batch);
		
		// The frames show only during the intro, bottom first so the top frame draws over it; the
		// banner shows only while timerDone is set.
		if(introActive)
		{
			bottomFrame.draw(batch);
			topFrame.draw(batch);
		}
		else if(timerDone)
			endBanner.draw(batch);
		
		// The timer box and its text draw every frame after the frames or banner, so they stay on
		// top. The "00.00" format pads to two integer digits and two decimals, e.g. 7.5 shows as
		// 07.50 and 125.3 as 125.30.
		timerSprite.draw(batch, timerX, timerY, timerWidth, timerHeight);
		
		//Draw remaining time
		Game.getInstance().getFont(1.0f).draw(batch, 
				timerFormat.format(timer),
				timerX + 15, timerY + 18);
	}

	@Override
	public void onCrateDropped(TileType type) {
		// Each drop is worth a flat 5 points, whatever its type.
		GameStats.addScore(5);
		
		// Saved on every drop so restoreSavedState can resume the countdown from here.
		prefs.putFloat("timerValue", timer);
		prefs.flush();
	}


	/**
	 * True once counts[0] reaches the number of cells, e.g. 36 when getSize returns 6.
	 */
	@Override
	public boolean shouldEndGame() {
		//Board full
		return board.getGrid().getCounts()[0]
				>= (board.getGrid().getSize()*board.getGrid().getSize());
	}
	
	/**
	 * Touches are swallowed while the intro or the end banner plays.
	 */
	@Override
	public boolean interceptsTouchDown(int x, int y) {
		return introActive || timerDone;
	}

	@Override
	public Pair<TileType, Boolean> nextCrate() {
		// Weighted draw over the current tier's table. A tier outside 1–6 leaves the map empty and
		// sum zero, so the result is TIER_1, never flagged, and blockHistory is left unchanged.
		int tier = GameStats.getTier();
		// A TreeMap iterates in TileType's enum order, not insertion order, so the cumulative walk
		// below meets the types in declaration order.
		NavigableMap<TileType, Double> map 
			= new TreeMap<TileType, Double>();
		// The sums are 99.0, 96.5, 100.0, 90.0, 100.0 and 99.0 for tiers 1 to 6. Before the
		// substitutions below, a type's chance is its weight over that total, e.g. BLOCK at tier 4
		// is 18.5/90, about 20.6%.
		double sum = 0;
		
		int blocks = 0, flagChance = 0;
		// Counts BLOCK picks in blockHistory, which this method caps at the 10 most recent.
		for(int i = 0; i < blockHistory.size(); i++)
			if(blockHistory.get(i) == true) blocks++;
		
		switch(tier) {
		case 1: 
			map.put(TileType.TIER_1, 50.2);
			map.put(TileType.TIER_2, 22.0);
			map.put(TileType.BLOCK, 12.0);
			map.put(TileType.MATCHER, 7.0);
			map.put(TileType.COL_BREAK, 7.8);
			flagChance = 3;
			sum = 50.2 + 22.0 + 12.0 + 7.0 + 7.8;
			break;
		case 2: 
			map.put(TileType.TIER_1, 47.5);
			map.put(TileType.TIER_2, 24.0);
			map.put(TileType.BLOCK, 15.0);
			map.put(TileType.MATCHER, 5.0);
			map.put(TileType.COL_BREAK, 5.0);
			flagChance = 4;
			sum = 47.5 + 24.0 + 15.0 + 5.0 + 5.0;
			break;
		case 3: 
			map.put(TileType.TIER_1, 41.1);
			map.put(TileType.TIER_2, 24.7);
			map.put(TileType.TIER_3, 8.2);
			map.put(TileType.BLOCK, 18.0);
			map.put(TileType.MATCHER, 4.0);
			map.put(TileType.COL_BREAK, 4.0);
			flagChance = 5;
			sum = 41.1 + 24.7 + 8.2 + 18.0 + 4.0 + 4.0;
			break;
		case 4: 
			map.put(TileType.TIER_1, 22.0);
			map.put(TileType.TIER_2, 30.0);
			map.put(TileType.TIER_3, 11.5);
			map.put(TileType.BLOCK, 18.5);
			map.put(TileType.MATCHER, 4.0);
			map.put(TileType.COL_BREAK, 4.0);
			flagChance = 6;
			sum = 22.0 + 30.0 + 11.5 + 18.5 + 4.0 + 4.0;
			break;
		case 5: 
			map.put(TileType.TIER_1, 31.1);
			map.put(TileType.TIER_2, 32.2);
			map.put(TileType.TIER_3, 10.6);
			map.put(TileType.BLOCK, 20.1);
			map.put(TileType.MATCHER, 3.0);
			map.put(TileType.COL_BREAK, 3.0);
			flagChance = 7;
			sum = 31.1 + 32.2 + 10.6 + 20.1 + 3.0 + 3.0;
			break;
		case 6: 
			map.put(TileType.TIER_1, 27.9);
			map.put(TileType.TIER_2, 28.8);
			map.put(TileType.TIER_3, 11.8);
			map.put(TileType.BLOCK, 24.5);
			map.put(TileType.MATCHER, 3.0);
			map.put(TileType.COL_BREAK, 3.0);
			flagChance = 8;
			sum = 27.9 + 28.8 + 11.8 + 24.5 + 3.0 + 3.0;
			break;
		}
		
		// weight lies in [0, sum), and the walk takes the first type whose running total reaches
		// it.
		double weight = random.nextDouble() * sum;
		double temp = 0;
		
		TileType type = TileType.TIER_1;

		for (Map.Entry<TileType,Double> entry : map.entrySet()) {		    	
		    temp += entry.getValue();
		    if(temp >= weight) {
		    	type = entry.getKey();
		    	
		    	if(type == TileType.BLOCK) {
		    		// A BLOCK becomes a BREAKER when the current run of blocks has reached the
		    		// tier, more than (tier + 7) / 2 of the recent picks were blocks, or the grid
		    		// already holds tier × 3 + 5 blocks; at tier 3 those limits are a run of 3,
		    		// more than 5, and 14.
		    		if(blockRun >= tier ||
		    				blocks > ((tier + 7) / 2) ||
		    				board.getGrid().countBlocks() >= (tier * 3) + 5) {
		    			type = TileType.BREAKER; 
		    			
		    			// History records the final pick, so a substituted BREAKER counts as a
		    			// non-block and ends the run.
		    			blockHistory.add(false);
		    			blockRun = 0;
		    		} else { blockHistory.add(true); blockRun++; }
		    	} else {
		    		blockHistory.add(false); blockRun = 0; 
		    	}
		    	
		    	// When counts[0] is 3 or less, MATCHER, COL_BREAK and BREAKER all become TIER_1;
		    	// the history entry is already written, and it is false for all three.
		    	if(board.getGrid().getCounts()[0] <= 3 &&
		       (type == TileType.MATCHER || 
		       type == TileType.COL_BREAK ||
		       type == TileType.BREAKER) )
		    		type = TileType.TIER_1;
		    	
		    	if(blockHistory.size() > 10)
		    		blockHistory.remove(0);
		    	break;
		   }
		}			
		
		boolean flagged = false;
		
		// Only the final type is tested, so MATCHER, COL_BREAK and a BLOCK turned BREAKER are
		// never flagged.
		if(type != TileType.BREAKER && type != TileType.COL_BREAK &&
					type != TileType.MATCHER) {
			// nextInt(99) is 0–98, so the chance is flagChance in 99, e.g. 3/99 at tier 1.
			if(flagChance > random.nextInt(99))
				flagged = true;
		}
		
		
		
		//Chance, growing with the tier, to turn a flagged crate into TIER_4
		if(flagged == true) {
			// At tier 5, 7 in 99 eligible crates are flagged and 5 in 100 of those become TIER_4,
			// about 0.35% overall; the crate stays flagged.
			if(tier >= 3) {
				if(random.nextInt(100) < tier)
					type = TileType.TIER_4;
			}
		}
		
		return new Pair<TileType,Boolean>(type, flagged);
	}

	@Override
	public void onCrateBroken(int count) {
		// Only counts of 1 and 2 add time, 0.5 s and 1.0 s; any other count adds nothing.
		if(count == 1)
			addTime(0.5f);
		if(count == 2)
			addTime(1.0f);
	}
	
	/**
	 * Builds a 6×6 starting layout and returns it row by row: 20 crates, with a single null
	 * closing each row except the last.
	 */
	@Override
	public ArrayList<TileType> getCrateTypes() {
		int[] rowCounts;
		
		// Every layout sums to 20, the number of BLOCKs added below. The default label only makes
		// rowCounts definitely assigned, since nextInt(8) is 0–7.
		switch(random.nextInt(8)) {
		case 0: rowCounts = new int[] { 5, 5, 4, 2, 2, 2 }; break;
		default:
		case 1: rowCounts = new int[] { 5, 5, 3, 3, 2, 2 }; break;
		case 2: rowCounts = new int[] { 5, 4, 4, 3, 2, 2 }; break;
		case 3: rowCounts = new int[] { 5, 4, 3, 3, 3, 2 }; break;
		case 4: rowCounts = new int[] { 5, 3, 3, 3, 3, 3 }; break;
		case 5: rowCounts = new int[] { 4, 4, 4, 4, 2, 2 }; break;
		case 6: rowCounts = new int[] { 4, 4, 4, 3, 3, 2 }; break;
		case 7: rowCounts = new int[] { 4, 4, 3, 3, 3, 3 }; break;
		}
		
		// Shuffle the whole array
	    for (int i = rowCounts.length - 1; i > 0; i--) {
	        // Fisher–Yates: each pass swaps slot i with a random slot at or below it, so every
	        // ordering of the six row counts is equally likely.
	        int index = random.nextInt(i + 1);
	        int a = rowCounts[index];
	        rowCounts[index] = rowCounts[i];
	        rowCounts[i] = a;
	    }
	    
	    // Draws 11 to 13; the switch below uses it only to choose 6, 5 or 4 TIER_1 crates, fewer
	    // for a higher draw.
	    int TierOneCount = random.nextInt(3) + 11;
		
		ArrayList<TileType> crates = new ArrayList<TileType>();
		
		// All 20 crates start as BLOCKs; the placement loops below overwrite some with TIER_1 and
		// TIER_2.
		for(int i = 0; i < 20; i++)
			crates.add(TileType.BLOCK);

		ArrayList<Integer> open = new ArrayList<Integer>();
		ArrayList<Integer> taken = new ArrayList<Integer>();
		ArrayList<Integer> chained = new ArrayList<Integer>();
		
		int cur = 0, temp;
		// Pads each row with 6 − set nulls after its crates, giving 36 slots where slot s is row s
		// / 6 and column s % 6, e.g. counts 5 then 2 fill slots 0–4 and 6–7.
		for(int set : rowCounts) {
			cur += set;			
			for(temp = 0; temp < 6 - set; temp++, cur++) {
				crates.add(cur, null);
			}
		}
		
		
		// open holds every crate slot's index; a pick is removed from it, so no slot is used
		// twice.
		for(int i = 0; i < crates.size(); i++) {
			if(crates.get(i) == null)
				continue;
			open.add(i);
		}
		
		int howMany = 6;
		
		switch(TierOneCount) {
		case 13: howMany = 4; break;
		case 12: howMany = 5; break;
		case 11: howMany = 6; break;
		}
		// A pick that touches a paired cell or touches two placed cells is retried, so TIER_1
		// crates end up alone or in pairs, never in groups of three or more.
		for(int i = 0; i < howMany; i++) {
			int choice = random.nextInt(open.size());
			int s = open.get(choice);
			
			boolean connected = false;
			
			for(Integer c : chained) {
				// The left and right tests check s % 6, so the last cell of one row and the first
				// of the next do not count as neighbours.
				if(s == c + 6 || s == c - 6 ||
				(s % 6 != 0 && s - 1 == c) ||
				(s % 6 != 5 && s + 1 == c)) {
					connected = true;
					break;
				}
			}

			if(!connected) {
				int neighbors = 0, neighbor = 0;
				for(Integer c : taken) {
					if(s == c + 6 || s == c - 6 ||
					(s % 6 != 0 && s - 1 == c) ||
					(s % 6 != 5 && s + 1 == c)) {
						neighbors++;
						neighbor = c;
					}
					
					// Early exit
					if(neighbors > 1)
						break;
				}
				
				if(neighbors > 1){
					i--;
					continue;					
				}

				taken.add(s);
				open.remove(choice);				
				crates.set(s, TileType.TIER_1);
				
				// The single neighbour must be unpaired, since touching a paired cell was rejected
				// above, so the two become a pair that later picks may not touch.
				if(neighbors > 0) {
					chained.add(s);
					chained.add(neighbor);
				}					
			} else {
				i--;
				continue;
			}
		}
		
		// TIER_2 placement starts fresh: adjacency is checked only against other TIER_2 picks, and
		// open already excludes the TIER_1 cells.
		taken.clear();
		chained.clear();
		
		// Three TIER_2 crates are placed under the same pairing rules.
		for(int i = 0; i < 3; i++) {
			int choice = random.nextInt(open.size());
			
			int s = open.get(choice);
			boolean connected = false;
			
			for(Integer c : chained) {
				if(s == c + 6 || s == c - 6 ||
				(s % 6 != 0 && s - 1 == c) ||
				(s % 6 != 5 && s + 1 == c)) {
					connected = true;
					break;
				}
			}

			if(!connected) {
				int neighbors = 0, neighbor = 0;
				for(Integer c : taken) {
					if(s == c + 6 || s == c - 6 ||
					(s % 6 != 0 && s - 1 == c) ||
					(s % 6 != 5 && s + 1 == c)) {
						neighbors++;
						neighbor = c;
					}
					
					// Early exit
					if(neighbors > 1)
						break;
				}
				
				if(neighbors > 1){
					i--;
					continue;					
				}
				if(neighbors > 0) {
					chained.add(s);
					chained.add(neighbor);
				}
				taken.add(s);
				open.remove(choice);				
				crates.set(s, TileType.TIER_2);
			} else {
				i--;
				continue;
			}
		}
		
		// Collapses each run of nulls to one by removing any null that follows a null; slot 0 is
		// skipped and always holds a crate, since every row has at least 2.
		for(int i = 0; i < crates.size(); i++) {
			if(i == 0)
				continue;
			
			if(crates.get(i) != null)
				continue;
			else if(crates.get(i-1) == null) {
				crates.remove(i);
				i--;
			}
		}
		
		// Every row count is at most 5, so the list always ends in a null; dropping it leaves 25
		// entries, 20 crates and 5 separators.
		crates.remove(crates.size()-1);
		
		return crates;
	}

	@Override
	public void resetForNextGame() {
		super.resetForNextGame();
		// Stops the intro animations on both frames before the flags are cleared for a replay.
		Game.getInstance().tweenManager.killTarget(topFrame);
		Game.getInstance().tweenManager.killTarget(bottomFrame);
		
		// Replays the intro on the next update and refills the timer, saving it so
		// restoreSavedState does not restore the old value.
		flashPlayed = false;
		introDone = false;
		introActive = false;
		timer = 30.0f;
		
		// Set directly rather than tweened; 30 s falls in the high range, as restoreSavedState
		// would also pick.
		timerSprite.setColor(highColor);
		
		prefs.putFloat("timerValue", timer);
		prefs.flush();
	}


	@Override
	public boolean canExitToMenu() {
		// Exit and pause are refused while the screen reports the board dirty.
		return(!screen.isBoardDirty());
	}


	@Override
	public boolean canPause() {
		return(!screen.isBoardDirty());
	}

	@Override
	public boolean isCrateHeld() {
		// True only while neither intro flag is set, the state resetForNextGame and onScreenShown
		// leave until the next unpaused update starts the intro.
		return(introDone == false && introActive == false);
	}
	
	@Override
	public void restoreSavedState() {
		introDone = false;
		
		// The current timer is the fallback, so a missing key, as after clearModeSave, keeps the
		// value already held.
		timer = prefs.getFloat("timerValue", timer);
		
		// The colour is set without a tween from the restored value, e.g. 12.4 s gives the mid
		// colour.
		if(timer > 30.0f)
			timerSprite.setColor(fullColor);
		else if(timer > 15.0f)
			timerSprite.setColor(highColor);
		else if(timer > 5.0f)
			timerSprite.setColor(midColor);
		else
			timerSprite.setColor(lowColor);
	}

	@Override
	public void clearModeSave() {
		// Removes every key in this mode's preference file, not just timerValue.
		prefs.clear();
		prefs.flush();
	}

	@Override
	public void onScreenShown() {
		// Same tween cleanup as resetForNextGame, but the timer is kept, so the intro replays with
		// the time already left.
		Game.getInstance().tweenManager.killTarget(topFrame);
		Game.getInstance().tweenManager.killTarget(bottomFrame);
		introDone = false;
		introActive = false;
	}

	@Override
	public void onScreenHidden() {
		Game.getInstance().tweenManager.killTarget(topFrame);
		Game.getInstance().tweenManager.killTarget(bottomFrame);
		// Unlike onScreenShown, this leaves both intro flags as they are; they are reset when the
		// screen is shown again.
		prefs.putFloat("timerValue", timer);
		prefs.flush();
	}

	@Override
	public void onBombAwarded() {
		// Each awarded bomb adds a flat 5 seconds.
		addTime(5.0f);
	}
}

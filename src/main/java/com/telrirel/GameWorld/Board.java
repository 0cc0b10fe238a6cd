/*
 * Runs the crate board: crates are placed into a square Grid of per-column lists, animated into
 * place with tweens, resolved for breaker types and matched through CrateMatcher. update is called
 * every frame and cycles between starting falls, searching for a match, pausing 0.15 s and
 * clearing the matched crates, returning true once nothing moves and no match remains. Each
 * crate's targetRow, shouldFall and falling flags carry the handoff between placement, allSettled
 * and the fall tween. Scores, bombs, achievements and the column lamps are driven from these
 * steps.
 */
package com.telrirel.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.telrirel.GameObjects.ColumnLamp;
import com.telrirel.GameObjects.Crate;
import com.telrirel.board.MatchType;
import com.telrirel.board.TileMapper;
import com.telrirel.board.TileType;
import com.telrirel.crate.Achievement;
import com.telrirel.crate.Game;
import com.telrirel.screen.GameScreen;
import com.telrirel.tween.CrateAccessor;
import com.telrirel.tween.SpriteAccessor;

import java.util.ArrayList;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenEquations;

public class Board {
	// A class to hold the logic for the grid of items
	
	GameScreen session;

	/**
	 * Both the column count and the row count: the board is square, so a column is full at this
	 * many crates.
	 */
	private int columns;
	private FrameBuffer fbo;
	private SpriteBatch fboBatch;
	
	private float columnWidth;
	private float rowHeight;
	private float boardTop;
	private float boardLeft;
	/**
	 * Seconds left of the pause between finding a match and clearing it; while positive, update
	 * does nothing else.
	 */
	private float pauseTimer = 0;
    private boolean enabled;

    private ColumnLamp[] lamps;
	
	/**
	 * On a settled board, a true value makes update save progress; a false one is only set to
	 * true.
	 */
	private boolean pendingSettle;
	/**
	 * While true, crates with age below 1 are drawn as hidden tiles; cleared when such a crate is
	 * resolved.
	 */
	private boolean hideNew;

    private Grid grid;
	private CrateMatcher matcher;
	/**
	 * Match rounds found since the board last settled; scales scores and is recorded and reset on
	 * settle.
	 */
	private int combo;
	private Sprite flashSprite;
	private float flashTargetX;
	private float flashTargetY;
	
	private TweenEquation fallEquation;
	private Game game = Game.getInstance();
	/**
	 * Most recently placed crate; a MATCHER left here becomes TIER_1 once the board settles with
	 * no match.
	 */
	private Crate lastCrate;
    private ScorePopups popups;
	boolean flashing;
	
	public Board(GameScreen s, int c, float cw, float top, float left){
		session = s;
		columns = c;
		columnWidth = cw;
		rowHeight = cw;
		boardTop = top;
		boardLeft = left;


		lamps = new ColumnLamp[c];
		for (int i=0; i<lamps.length; i++){
            // One lamp per column, 100 units above the board top and 35 left of the column centre.
            lamps[i] = new ColumnLamp(left - 35 + columnWidth/2 + columnWidth*i,top - 100);
		}
		
		pendingSettle = false;
		hideNew = false;

		//Create all the lists
		grid = new Grid(columns);
		matcher = new CrateMatcher(this, columns);

		flashSprite = new Sprite(game.assets.findRegion(Game.FLASH_TEXTURE));

		flashTargetY = session.getBombStartButtonY() - 30f;
		flashTargetX = 800f;
		popups = new ScorePopups();
		
		fallEquation = new BounceOutInterpolation(this);
		combo = 0;

        game = Game.getInstance();

        fboBatch = new SpriteBatch();
        // Covers the whole square board; the y-down camera lets crate positions relative to the
        // board corner be drawn directly.
        fbo = new FrameBuffer(Pixmap.Format.RGBA8888, (int) (columnWidth * columns), (int) (rowHeight * columns), false);
        OrthographicCamera camera = new OrthographicCamera(fbo.getWidth(), fbo.getHeight());
        camera.setToOrtho(true, fbo.getWidth(), fbo.getHeight());
        camera.update();
        fboBatch.setProjectionMatrix(camera.combined);
        enabled = true;
	}

	/**
	 * Flies the flash sprite from (x, y) to the bomb button area over 0.4 s while it shrinks and
	 * turns; ClearColumnListener receives the bomb count when the timeline completes.
	 */
	private void awardBombs(int bombCount, float x, float y){
		flashSprite.setPosition(x, y);
		flashSprite.setScale(1f);

		ClearColumnListener cl = new ClearColumnListener(this, bombCount);

		Timeline.createParallel()
				.push(Tween.to(flashSprite, SpriteAccessor.POSITION, 0.4f).target(flashTargetX, flashTargetY).ease(TweenEquations.easeInOutExpo))
				.push(Tween.to(flashSprite, SpriteAccessor.SCALE, 0.5f).target(0.7f, 0.7f))
				.push(Tween.to(flashSprite, SpriteAccessor.ROTATION, 0.4f).target(35f))
				.setCallback(cl)
				.setCallbackTriggers(TweenCallback.COMPLETE)
				.start(game.tweenManager);

		flashing = true;
	}

	private void animateFall(Crate c, float dy){
		// This is where the animation to drop a column should be handled
		// The time taken for each will vary based on the distance of the fall
		c.shouldFall = false;
		c.falling = true;
		// A crate still at the spawn position, one row beyond the top row, is a fresh drop; both
		// listeners are told this.
		boolean freshDrop = c.y == boardTop - rowHeight;

		// Time is 1800 times the distance over dy squared, so it grows with distance but shrinks
		// for larger target y; falling from y 0 to 900 takes 1800*900/810000 = 2 s.
		float timeToFall = (dy - c.y)/((dy*dy)/(60f*30f));

		FallCompleteListener fcl = new FallCompleteListener(this, freshDrop, c);
		// The X tween targets the crate's own x and so does not move it; it only fires
		// RefillListener after timeToFall/2.75, while the end of the Y tween fires
		// FallCompleteListener.
		RefillListener rl = new RefillListener(this, freshDrop);
		
		Timeline.createParallel()
				.push(
						Tween.to(c, CrateAccessor.Y_ACC, timeToFall)
								.target(dy)
								.ease(fallEquation)
								.setCallback(fcl)
								.setCallbackTriggers(TweenCallback.COMPLETE)
				)
				.push(
						Tween.to(c, CrateAccessor.X_ACC, timeToFall / 2.75f)
								.target(c.x)
								.setCallback(rl)
								.setCallbackTriggers(TweenCallback.COMPLETE)
				)
				.start(game.tweenManager);

	}
	
	private void setTargetRow(Crate c, int targetRow){
		// Only a real change of row schedules a fall and a recheck, so repeated calls with the
		// same row change nothing.
		if (c.targetRow != targetRow){
			c.shouldFall = true;
			c.targetRow = targetRow;
			c.checkMe = true;
		}
	}
	
	private void setBlockType(Crate c, TileType t){
		c.blockType = t;
	}
	
	private void addScore(int amount){
		int prevScore = GameStats.getScore();
		
		// Next multiple of 2000 strictly above the old score: 3950 gives 4000 and 4000 gives 6000.
		// One bomb is given even if a single addition passes several thresholds.
		int flashTrigger = prevScore - (prevScore % 2000) + 2000;
		GameStats.addScore(amount);
		
		if (prevScore + amount >= flashTrigger){
			awardBombs(1, -50f, game.height - 1133f);
		}
		
		session.updateScoreBar();
	}
	
	/**
	 * Walks every crate: starts falls that are due, counts crates mid-fall as unsettled, and
	 * resolves resting ones, which may schedule a new fall. Returns true only if no crate is
	 * moving or about to move.
	 */
	private boolean allSettled(){
		boolean settled = true;
		
		for (int i=0;i<columns; i++){
			for (int j=0; j< grid.getColumnSize(i); j++){
				Crate c =  grid.getCrate(i,j);
				
				if (c != null){
					// Start moving the column
					if (c.shouldFall){
						animateFall(c, rowY(c.targetRow));
						settled = false;
					} else if (c.falling){
						settled = false;
					} else {
						resolveCrate(c);
						if (c.shouldFall){
							settled = false;
						}
					}
				}
			}
		}
		
		return settled;
	}
	
	/**
	 * Called before the new crate is added, so the newest crate is not aged by its own placement
	 * and starts at age 0.
	 */
	private void ageCrates(){
		for (int i=0;i<columns; i++){
			for (int j=grid.getColumnSize(i)-1; j>=0; j--){
				Crate c =  grid.getCrate(i,j);
				c.age++;
			}
		}
	}

	public void resetBoard(){
        grid.rebuild();
        resetLamps();
	}

    public void showPopup(float x, float y, String t){
        popups.spawnWithText(x, y, t);
    }
	
	/**
	 * Does nothing when the column already holds columns crates. The target is the next free row;
	 * with shouldFall the crate starts one row beyond the top and allSettled drops it, otherwise
	 * it is put straight at that row.
	 */
	public void placeCrate(int column, Crate c, boolean isNew, boolean shouldFall){
		// This is where we check for y value, count blocks in column.
		// We also need to remember if we need to hide the block
		
		if (!isColumnFull(column)){

			ageCrates();
			
			int targetRow = grid.getColumnSize(column);
			setTargetRow(c, targetRow);
			c.column = column;
			c.x = columnX(column);
			
			if (shouldFall){
				c.shouldFall = true;
				c.y = boardTop - rowHeight;
			} else {
				c.shouldFall = false;
				c.y = rowY(targetRow);
			}
			
			grid.addCrate(column, c);
			
			lastCrate = c;
			// A crate placed as new is drawn hidden until it is resolved.
			hideNew = isNew;
			GameStats.incrementTotalCrates();
		}
	}
	
	public void render(SpriteBatch batch, BitmapFont font){

        // The tint is reapplied every frame, even while the board is disabled.
        for (ColumnLamp l: lamps){
            l.applyTint();
        }

		if (enabled) {
			ArrayList<Crate>[] crates = grid.getCrates();

			for (int i = 0; i < columns; i++) {
				for (int j = 0; j < crates[i].size(); j++) {
					Crate c = crates[i].get(j);
					drawCrate(batch, c);
				}
			}
		}

		if (flashing)
			flashSprite.draw(batch);

        popups.render(batch, font);
	}
	
	public void drawCrate(SpriteBatch batch, Crate c){
		// New crates are drawn hidden until they have aged
		if (!(hideNew && c.age < 1)){
			batch.draw(TileMapper.toTileTexture(c.blockType), c.x, c.y, columnWidth, rowHeight);
		} else {
			batch.draw(TileMapper.toTileTexture(TileType.HIDDEN),c.x, c.y, columnWidth, rowHeight);
		}
		
		if (c.highlighted){
			// Additive blending
			batch.setBlendFunction(GL20.GL_ONE, GL20.GL_ONE);

            batch.draw(game.assets.findRegion(Game.HIGHLIGHT_TEXTURE), c.x, c.y, columnWidth, rowHeight);

			// Back to the usual blending
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
	
	/**
	 * Acts on a resting crate, using its targetRow as its list index. A BREAKER breaks only a
	 * plain BLOCK directly beneath it; a COL_BREAK breaks any crate beneath but an UNBREAKABLE
	 * one.
	 */
	public void resolveCrate(Crate b){
		if (hideNew && b.age < 1){
			hideNew = false;
		}

		switch (b.blockType){
			case BREAKER:
				// If the crate below is a plain block, break it
				int c = b.column;
				int r = b.targetRow;
				if (r > 0){
					Crate compare = grid.getCrate(c, r-1);
					if (compare.blockType == TileType.BLOCK){
                        if (r < grid.getColumnSize(c)-1) {
                            // Need to lower all blocks above before adding a block to that space
                            for (int i = r + 1; i < grid.getColumnSize(c); i++) {
                                setTargetRow(grid.getCrate(c, i), i - 1);
                            }
                        }

                        session.playCrushSound();

						Crate toBreak = grid.getCrate(c, r-1);
						
						//starting the breaking animation
						game.effects.spawnMedium(toBreak.x, toBreak.y);
                        popups.spawnWithText(toBreak.x, toBreak.y, "+4");

						grid.removeCrate(c, r-1);
						setTargetRow(b, r-1);
						b.shouldFall = true;

						// Also give a +4 bonus
						addScore(4);
						session.onCrateBroken(2);
						
						GameStats.incrementBrokenCrates();
					}
				}
				break;
			case COL_BREAK:
				//If non indestructible, destroy the crate and award bonus points
				int c2 = b.column;
				int r2 = b.targetRow;
				if (r2 > 0 && grid.getCrate(c2, r2-1).blockType != TileType.UNBREAKABLE){
					Crate toBr = grid.getCrate(c2, r2-1);
                    session.playCrushSound();
					game.effects.spawnMedium(toBr.x, toBr.y);

					// A plain block is worth 5 points and any other breakable crate 2, each
					// reported through onCrateBroken.
					if (toBr.blockType == TileType.BLOCK) {
						addScore(5);
                        popups.spawnWithText(toBr.x, toBr.y, "+5");
						session.onCrateBroken(2);
					} else {
						addScore(2);
                        popups.spawnWithText(toBr.x, toBr.y, "+2");
						session.onCrateBroken(1);
					}

					// As for the breaker, crates above are lowered before the broken crate leaves
					// the list.
					for (int i = r2 + 1; i < grid.getColumnSize(c2); i++) {
						setTargetRow(grid.getCrate(c2, i), i - 1);
					}
					grid.removeCrate(c2, r2-1);
					setTargetRow(b, r2-1);
					b.shouldFall = true;

					GameStats.incrementBrokenCrates();
				} else {
					// At the bottom row or above an UNBREAKABLE crate it turns into a plain TIER_1
					// crate instead.
					setBlockType(b, TileType.TIER_1);
				}
				break;
		}
	}
	
	/**
	 * Upgrades a matched crate one tier and scores it. Gold (TIER_5 and TIER_B5) is removed or
	 * turned UNBREAKABLE, with a bomb for a match of 4 or more. The base amount is then scaled for
	 * match size and combo, each multiplication truncating back to an int.
	 */
	public void applyMatch(Crate b, MatchType type, int size){
		b.age = 0;
		b.checkMe = true;
		int scoreAmount = 0;

        // Above a combo of 2 the popup shows the combo count instead of the default popup.
        if (combo > 2) {
            popups.spawnWithText(b.x, b.y, "Combo x" + combo + "!");
        } else {
            popups.spawn(b.x, b.y);
        }

		switch(type){
			case TIER_1:
				scoreAmount = 20;
				setBlockType(b, TileType.TIER_2);
				break;
			case TIER_B1:
				scoreAmount = 20;
				setBlockType(b, TileType.TIER_B2);
				break;
			case TIER_2:
				scoreAmount = 40;
				setBlockType(b, TileType.TIER_3);
				break;
			case TIER_B2:
				scoreAmount = 40;
				setBlockType(b, TileType.TIER_B3);
				break;
			case TIER_3:
				scoreAmount = 80;
				setBlockType(b, TileType.TIER_4);
				break;
            case TIER_B3:
                scoreAmount = 80;
                setBlockType(b, TileType.TIER_B4);
                break;
			case TIER_4:
				setBlockType(b, TileType.TIER_5);
                game.services.unlockAchievement(game.achievementMap.get(Achievement.All_That_Glitters));
                scoreAmount = 160;
				break;
            case TIER_B4:
                setBlockType(b, TileType.TIER_B5);
                game.services.unlockAchievement(game.achievementMap.get(Achievement.All_That_Glitters));
                scoreAmount = 160;
                break;
			case TIER_5:
			case TIER_B5:
				int c = b.column;
				int r = b.targetRow;
				
				if (size >= 4) {
					awardBombs(1, b.x, b.y);
                    game.services.unlockAchievement(game.achievementMap.get(Achievement.Volatile));
				}
				
				game.effects.spawnMedium(grid.getCrate(c, r).x, grid.getCrate(c,r).y);
				// In modes where gold becomes unbreakable, the crate stays as unbreakable instead
				// of being removed. The score is 350 either way.
				if (session.goldBecomesUnbreakable()){
					setBlockType(b, TileType.UNBREAKABLE);
					scoreAmount = 350;
				} else {
					// Removes the gold crate and lowers those above it; passing false also clears
					// pendingSettle.
					removeCrateAt(c, r, false);
					scoreAmount = 350;
				}
				
				break;
		}
        //Add bonus points for larger matches
		if (size > 3 && size < 7){
			// Sizes 4 to 6 multiply by 1.4, 1.8 or 2.2, and from 7 the factor is 2.2 plus 0.3 per
			// crate over 6. The combo factor after this is 1 plus 0.25 per step over 1, so a
			// TIER_2 match of 5 at combo 3 scores 40*1.8 = 72, then 72*1.5 = 108.
			scoreAmount *= (1.0d + 0.4d*(size - 3));
		} else if (size >= 7){
			scoreAmount *= (2.2d + 0.3d*(size - 6));
			
			//add achievement if possible
            game.services.unlockAchievement(game.achievementMap.get(Achievement.Efficiency));
			
			if (size >= 9 && session.loadGameMode() == GameMode.SPIN_MODE){
                game.services.unlockAchievement(game.achievementMap.get(Achievement.REVOLUTIONARY));
			}
		}
		
		//Add bonus points for combos
		scoreAmount *= 1.0d + 0.25*(combo-1.0d);
		
		//Need to add points to the score now
		addScore(scoreAmount);
		
		session.recordMatch(size, type);

        GameStats.updateHighMatch(size);

		if (combo >= 5){
			//Chain achievements
            game.services.unlockAchievement(game.achievementMap.get(Achievement.Chain_Reaction));
            if (combo >= 7 && session.loadGameMode() == GameMode.DOUBLE_TROUBLE){
                game.services.unlockAchievement(game.achievementMap.get(Achievement.TEAM_PLAYER));
            }
		}

		b.highlighted = false;

	}

	/**
	 * A new grid also resets the lamps to its column counts.
	 */
	public void setGrid(Grid newGrid){
		grid = newGrid;
		resetLamps();
	}

    public void setEnabled(boolean e){
        enabled = e;
    }

    /**
     * Returns true when the board is settled. On the frame a pause runs out, the match search is
     * skipped, matched crates are cleared and every crate's target is set to its list index so
     * gaps close. Otherwise, once allSettled holds, a found match starts a 0.15 s pause and raises
     * combo.
     */
    public boolean update(float delta){
        boolean boardSettled = false;
        // Read before the countdown, so the frame in which the pause expires still takes the
        // clearing path.
        boolean wait = pauseTimer > 0;

        ArrayList<Crate>[] crates = grid.getCrates();

        if (wait){
            pauseTimer -= delta;
            if (pauseTimer > 0){
                return false;
            }
        }

        if (!wait && allSettled()) {

            // If anything is found, clear and loop
            // If nothing, break to end loop

            if (matcher.findMatch(crates)) {
                pauseTimer = 0.15f;

                session.playMatchSound();
                combo++;
                boardSettled = false;
            } else if (!matcher.getHasMatch()) {
                if (lastCrate != null && lastCrate.blockType == TileType.MATCHER) {
                    setBlockType(lastCrate, TileType.TIER_1);
                }

                boardSettled = true;
            }
        }

        //Clear matched tiles once the pause has run out
        if (wait) {
            matcher.clearMatched(grid);
            for (int i = 0; i < columns; i++) {
                for (int j = crates[i].size() - 1; j >= 0; j--) {
                    setTargetRow(grid.getCrate(i, j), j);
                }
            }
        }

        if (boardSettled) {

            // Update the lamps from the column counts
            int[] colSizes = grid.getCounts();
            if (session.shouldEndGame()) {
                session.endGame();
            }
            for (int i = 1; i <= columns; i++) {
                lamps[i - 1].setLevel(colSizes[i]);
            }

            // A settle saves progress only when pendingSettle was already set; otherwise it is set
            // so the next settle saves.
            if (pendingSettle){
                session.saveProgress();
            } else {
                pendingSettle = true;
            }

            session.recordCombo(combo);
            GameStats.updateHighCombo(combo);
            GameStats.addMatches(combo);
            // combo is reset only after recordCombo and the combo and match stats have used it.
            combo = 0;
        }

        return boardSettled;
    }

	public boolean isColumnFull(int columnIndex){
		return grid.getColumnSize(columnIndex) >= columns;
	}
	
	/**
	 * Returns false for a negative index, an empty slot or an UNBREAKABLE crate. Otherwise it
	 * lowers the crates above by one row before removing, so list indices and targets agree, and
	 * stores settle in pendingSettle.
	 */
	public boolean removeCrateAt(int c, int r, boolean settle){
		if (c < 0 || r < 0|| grid.getCrate(c,r) == null || grid.getCrate(c,r).blockType == TileType.UNBREAKABLE){
			return false;
		} else {
			if (r < grid.getColumnSize(c)-1) {
                // Lower all blocks above the removed one
                for (int i = r + 1; i < grid.getColumnSize(c); i++) {
                    setTargetRow(grid.getCrate(c, i), i-1);
                }
            }

			grid.removeCrate(c, r);
			pendingSettle = settle;
			GameStats.incrementBrokenCrates();
			return true;
		}
	}
	
	public int getColumnSize(int columnIndex){
		return grid.getColumnSize(columnIndex);
	}

    /**
     * Killing every lamp's tweens before zeroing the shared count keeps activeCount from holding
     * fades whose callbacks will never run.
     */
    public void resetLamps(){
        for (int i=0; i < columns; i++){
            lamps[i].reset();
        }

        ColumnLamp.resetAll();

        // Update the lamps from the column counts
        int[] colSizes = grid.getCounts();
        for (int i=1; i<= columns; i++){
            lamps[i-1].setLevel(colSizes[i]);
        }
    }

    public void setPendingSettle(boolean b){
        pendingSettle = b;
    }
	
	/**
	 * Row 0 is the bottom and higher rows get smaller y: with boardTop 100, 8 columns and
	 * rowHeight 90, row 0 is at 730 and row 7 at 100.
	 */
	public float rowY(int row){
		return boardTop + (columns-(row+1))*rowHeight;
	}

    /**
     * Draws every crate into the off-screen buffer relative to the board corner and wraps its
     * texture in a 720x720 sprite at the board position. All returned sprites share the one buffer
     * texture, so a later call changes what earlier sprites show.
     */
    public Sprite renderToTexture(){
        // Create a clear frame buffer
        fbo.begin();
        fboBatch.begin();
        // A transparent clear leaves only crate pixels covering what lies beneath the sprite.
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // Draw the crates
        ArrayList<Crate>[] crates = grid.getCrates();
        for (int i = 0; i < columns; i++) {
            for (Crate c : crates[i]) {
                fboBatch.draw(TileMapper.toTileTexture(c.blockType), c.x - boardLeft, c.y - boardTop, columnWidth, rowHeight);
            }
        }

        // Return the area as a texture
        fboBatch.end();
        fbo.end();
        Sprite temp = new Sprite(fbo.getColorBufferTexture());
        temp.setPosition(boardLeft, boardTop);
        temp.setSize(720f, 720f);

        return temp;
    }
	
	public float columnX(int columnIndex){
		return boardLeft + columnIndex*columnWidth;
	}

    public boolean isPendingSettle(){
        return pendingSettle;
    }

    /**
     * Starts a blink round once the previous lit fades have all finished; blink only animates lit
     * lamps.
     */
    public void updateLamps(){
        // Blink the lamps once all lamp animations have finished
        if (ColumnLamp.needsReset) {
            for (ColumnLamp lamp : lamps) {
                lamp.blink();
            }
            ColumnLamp.needsReset = false;
        }
    }

    public Grid getGrid(){
        return grid;
    }
}

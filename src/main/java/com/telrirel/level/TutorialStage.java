/*
 * Runs the scripted tutorial as a game mode. update calls runStage with the stage counter every
 * frame, and most cases set the bubble text, buttons, pointer and mascot, then move stage past
 * themselves. Values with no case are waits. Next, the mascot's slide-in tween, a touch in the
 * target zone or a crate handed out by nextCrate moves them on, while cases 15, 21, 32 and 36
 * recheck the score or board every frame. Stage and remaining crates go to Preferences so
 * restoreSavedState can replay the nearest setup after a reload. notifyGameOver, reached from Skip
 * or the last stage, clears that save.
 */
package com.telrirel.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.telrirel.GameWorld.Board;
import com.telrirel.GameWorld.GameMode;
import com.telrirel.GameWorld.GameStats;
import com.telrirel.GameWorld.GameWorldBase;
import com.telrirel.board.Pair;
import com.telrirel.board.TileType;
import com.telrirel.crate.Game;
import com.telrirel.screen.GameScreen;
import com.telrirel.screen.Layout;
import com.telrirel.tween.SpriteAccessor;
import com.telrirel.ui.Button2;

import java.util.ArrayList;
import java.util.LinkedList;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

public class TutorialStage extends GameWorldBase {
    /**
     * Holds the crates that nextCrate hands out in order. Case 37 appends one more BLOCK each time
     * it runs.
     */
    private LinkedList<TileType> crateQueue;
	/**
	 * Each case sets this together with the bubble height, so the box is sized for the line it
	 * holds.
	 */
	private String dialogueText;
	private Game game;
	private Sprite mascot;
	private Button2 skipButton, nextButton;
	/**
	 * These are the three small crates beside the Next button. pulseCrates moves the bright one
	 * from left to middle to right.
	 */
	private Sprite crateLeft, crateMiddle, crateRight;
	private float textScale;
	private NinePatch textBox;
	/**
	 * Only the height and y change after construction. The x of 10 and width of 620 stay fixed.
	 */
	private Rectangle bubbleBounds;
	/**
	 * Each case sets the height to bubbleBaseHeight + bubbleSpacing * n and y to bubbleY - height,
	 * so the top edge stays at game.height - 190. For n = 4 the bubble is 152 + 208 = 360 tall and
	 * starts at game.height - 550.
	 */
	private float bubbleBaseHeight, bubbleSpacing, bubbleY;
	private boolean showBubble;
	private Sprite pointer;
	private boolean showPointer;
	/**
	 * pointerAtItem true means the pointer is at the opened warehouse item, false means it waits at
	 * the warehouse button. Flipping it lets each case 36 branch fire once per open or close
	 * instead of every frame.
	 */
	private boolean pointerAtItem, showButtons;
	/**
	 * Stores "stage" and "cratesRemaining" for this mode. clearModeSave wipes both.
	 */
	private Preferences prefs;
	
	/**
	 * Package-private so NextListener and TweenListener can add one to it.
	 */
	int stage;

	/**
	 * Builds the sprites and buttons at fixed positions and starts at stage 1 with a full queue of
	 * 11 crates. It does not read the save; restoreSavedState does that.
	 */
	public TutorialStage(GameScreen s, Board b) {
		super();
		mode = GameMode.TUTORIAL;
		game = Game.getInstance();
        screen = s;
		mascot = new Sprite(game.atlas.findRegion(
			Game.MASCOT));
		mascot.setSize(mascot.getWidth() / 2, mascot.getHeight() / 2);
		// Starts at the screen height; case 1 moves it to height - mascot.getHeight(). draw and
		// case 46 compare against exactly that value to know it is in place.
		mascot.setPosition(10, game.height);
		// Of the inherited mode flags set here, only warehouseAvailable is turned on.
		bombsEnabled = false;
		usesStoredBombs = false;
		bombProgressShown = false;
		shelfAvailable = false;
		shelfAlwaysUnlocked = false;
		warehouseAvailable = true;
		undoAvailable = false;
		countsTowardRecords = false;
		goldBecomesUnbreakable = false;
		board = b;

		// Skip ends the tutorial through SkipListener. Next adds one to stage through
		// NextListener, and is only drawn and touchable while showButtons is set.
		skipButton = new Button2(623, game.height - 1325, 222, 75,
				game.atlas.findRegion(Game.SKIP_BUTTON),
				game.atlas.findRegion(Game.SKIP_BUTTON_PRESSED),
				new SkipListener(this));
		nextButton = new Button2(320, game.height - 300, 296, 100,
				game.atlas.findRegion(Game.NEXT_BUTTON),
				game.atlas.findRegion(Game.NEXT_BUTTON_PRESSED),
				new NextListener(this));

		// Each crate is shrunk to 40% and the three are centred 28 apart, at 534, 562 and 590, on
		// one row. Left starts opaque and the others at half alpha, matching the first step of
		// pulseCrates.
		crateLeft = game.atlas.createSprite(Game.SMALL_CRATE);
		crateLeft.setSize(crateLeft.getWidth() * 0.4f, crateLeft.getHeight() * 0.4f);
		crateLeft.setCenter(534, game.height - 250);
		crateMiddle = game.atlas.createSprite(Game.SMALL_CRATE);
		crateMiddle.setSize(crateMiddle.getWidth() * 0.4f, crateMiddle.getHeight() * 0.4f);
		crateMiddle.setCenter(562, game.height - 250);
		crateMiddle.setAlpha(0.5f);
		crateRight = game.atlas.createSprite(Game.SMALL_CRATE);
		crateRight.setSize(crateRight.getWidth() * 0.4f, crateRight.getHeight() * 0.4f);
		crateRight.setCenter(590, game.height - 250);
		crateRight.setAlpha(0.5f);

		textScale = 0.51f;
		// Uses the libGDX NinePatch order of left, right, top and bottom: edges of 100 and 50 stay
		// fixed sideways and 141 and 22 stay fixed vertically, while the middle stretches.
		textBox = new NinePatch(game.bubbleTexture, 100, 50, 141, 22);
		bubbleBounds = new Rectangle(10, 0, 620, 50);
		bubbleBaseHeight = 152;
		bubbleSpacing = 52;
		bubbleY = game.height - 190;
		showBubble = false;
		pointer = game.atlas.createSprite(Game.POINTER);
		// The x of 154 is the midpoint of the 86 to 222 touch zone that interceptsTouchDown checks
		// at stage 10.
		pointer.setCenter(154, Layout.bottomY - 100);
		showPointer = false;
		pointerAtItem = true;
        showButtons = false;
        blockHistory = new ArrayList<>();

        prefs = Gdx.app.getPreferences("tutorialSave");
        stage = 1;
        crateHeld = true;
        spinPending = true;

        fillCrateQueue();
	}

	/**
	 * Fixed 11 crates handed out in order by nextCrate. restoreSavedState trims it against the
	 * saved "cratesRemaining", whose default of 11 matches this size.
	 */
	private void fillCrateQueue() {
        crateQueue = new LinkedList<>();
        crateQueue.add(TileType.TIER_1);
        crateQueue.add(TileType.TIER_1);
        crateQueue.add(TileType.TIER_1);
        crateQueue.add(TileType.TIER_2);
        crateQueue.add(TileType.BLOCK);
        crateQueue.add(TileType.BREAKER);
        crateQueue.add(TileType.TIER_2);
        crateQueue.add(TileType.TIER_1);
        crateQueue.add(TileType.TIER_1);
        crateQueue.add(TileType.BLOCK);
        crateQueue.add(TileType.BLOCK);
	}

	// Runs the setup for the given stage; unless persistStage is set, the current stage is restored afterwards.
	private void runStage(int s, boolean persistStage) {
		// update always passes true, so only the replays from restoreSavedState reach the put-back
		// at the end.
		int realStage = stage;
		// Cases 15, 21, 32 and 36 do not always move stage, so they rerun every frame as polls.
		// Every other setup case moves stage to a value with no case, and the next frames then do
		// nothing until an outside event.
		switch (s) {
			case 1:
				// Each case saves before changing stage, so the saved value is the stage the case
				// was entered at, and restoreSavedState replays that case after a reload.
				prefs.putInteger("stage", stage);
				prefs.flush();

				showButtons = false;
				showBubble = false;
				showPointer = false;

				// Slides the mascot down to rest at game.height minus its height. TweenListener
				// adds one on COMPLETE, so stage goes from 1 to 3 here, then to 4 after 0.6 s.
				Tween.to(mascot, SpriteAccessor.POSITION, 0.6f).target(
					10.0f,
					game.height - mascot.getHeight()).ease(
					TweenEquations.easeOutCubic).setCallback(
					new TweenListener(this)).setCallbackTriggers(TweenCallback.COMPLETE).start(game.tweenManager);
                stage += 2;
                break;
			case 4:
				prefs.putInteger("stage", stage);
				prefs.flush();

				showBubble = true;
				showButtons = true;
				showPointer = false;
				dialogueText = Dialogue.welcomeText;
				bubbleBounds.setHeight(
					bubbleBaseHeight + bubbleSpacing * 4);
				bubbleBounds.setY(bubbleY - bubbleBounds.getHeight());
				// Stage 5 waits for Next, which makes it 6.
				stage++;
				break;
			case 6:
				prefs.putInteger("stage", stage);
				prefs.flush();

				showBubble = true;
				showButtons = true;
				showPointer = false;
				dialogueText = Dialogue.apologyText;
				bubbleBounds.setHeight(
					bubbleBaseHeight + bubbleSpacing * 4);
				bubbleBounds.setY(bubbleY - bubbleBounds.getHeight());
				// Stage 7 waits for Next, which makes it 8.
				stage++;
				break;
			case 8:
				prefs.putInteger("stage", stage);
				prefs.flush();

				showBubble = true;
				showButtons = false;
				showPointer = true;
				crateHeld = false;
				// Stops any earlier bob first, so two yoyo tweens never run on the pointer at
				// once.
				game.tweenManager.killTarget(pointer);
				// The bob target is pointer.getY() - 15, read at this point, so any move of the
				// pointer has to come before this call, as in case 11.
				Tween.to(pointer,
                    SpriteAccessor.Y,
                    0.4f).delay(0.5f).target(
                    pointer.getY() - 15
					).ease(TweenEquations.easeInOutBounce).repeatYoyo(
						Tween.INFINITY, 0).start(game.tweenManager);
				dialogueText = Dialogue.firstCrateText;
				bubbleBounds.setHeight(
					bubbleBaseHeight + bubbleSpacing * 7);
				bubbleBounds.setY(bubbleY - bubbleBounds.getHeight());
				// interceptsTouchDown is the only place that moves stage 10 on to 11.
				stage++;
				break;
			case 11:
				prefs.putInteger("stage", stage);
				prefs.flush();

				showButtons = false;
				showPointer = true;
				crateHeld = false;
				showBubble = true;
				game.tweenManager.killTarget(pointer);
				// Moves the pointer right to centre x 702 and up 15 before the bob target is read,
				// so the new yoyo swings from there.
				pointer.setCenterX(702);
				pointer.translateY(15);
				Tween.to(pointer,
                    SpriteAccessor.Y,
                    0.4f).delay(0.5f).target(
                    pointer.getY() - 15
					).ease(TweenEquations.easeInOutBounce).repeatYoyo(
						Tween.INFINITY, 0).start(game.tweenManager);
				dialogueText = Dialogue.firstCrateText;
				bubbleBounds.setHeight(
					bubbleBaseHeight + bubbleSpacing * 7);
				bubbleBounds.setY(bubbleY - bubbleBounds.getHeight());
				stage++;
				break;
			case 13:
				prefs.putInteger("stage", stage);
				prefs.flush();

				showButtons = false;
				showPointer = false;
				showBubble = true;
				crateHeld = false;
				game.tweenManager.killTarget(pointer);
				dialogueText = Dialogue.newCratesText;
				bubbleBounds.setHeight(
					bubbleBaseHeight + bubbleSpacing * 7);
				bubbleBounds.setY(bubbleY - bubbleBounds.getHeight());
				stage++;
				break;
			case 15:
				prefs.putInteger("stage", stage);
				prefs.flush();

				showButtons = false;
				showBubble = false;
				showPointer = false;
				crateHeld = false;
                // Polls each frame with everything hidden. Once the display score is 20 or more it
                // jumps to 17, which has no case.
                if(GameStats.getDisplayScore() >= 20) {
                    stage += 2;
                }
				break;
			case 18:
				prefs.putInteger("stage", stage);
				prefs.flush();

				showButtons = false;
				showBubble = true;
				showPointer = false;
				crateHeld = false;
				dialogueText = Dialogue.mergeText;
				bubbleBounds.setHeight(
					bubbleBaseHeight + bubbleSpacing * 6);
				bubbleBounds.setY(bubbleY - bubbleBounds.getHeight());
                // Adding 2 lands on 20, which has no case. The next nextCrate call makes it 21.
                stage += 2;
				break;
			case 21:
				// This case reruns every frame, so it writes only when the saved value differs,
				// which avoids a flush on every frame.
				if (prefs.getInteger("stage") != stage) {
					prefs.putInteger("stage", stage);
					prefs.flush();
				}

				showButtons = false;
				showBubble = false;
				showPointer = false;
				crateHeld = true;
                // Jumps straight to 23 when getCounts()[0] is exactly 36. Otherwise it stays at 21
                // and checks again on the next frame.
                if(board.getGrid().getCounts()[0] == 36) {
                    stage = 23;
                }
				break;
			case 23:
				prefs.putInteger("stage", stage);
				prefs.flush();

				showButtons = true;
				showBubble = true;
				showPointer = false;
				dialogueText = Dialogue.gameOverText;
				bubbleBounds.setHeight(
					bubbleBaseHeight + bubbleSpacing * 5);
				bubbleBounds.setY(bubbleY - bubbleBounds.getHeight());
				// Stage 24 waits for Next, which leads to 25.
				stage++;
				break;
			case 25:
				prefs.putInteger("stage", stage);
				prefs.flush();

				showButtons = false;
				showBubble = true;
				showPointer = false;
                // Removes the crate at (4, 5) and moves the drop indicator to x 762, just below
                // Layout.topY.
                board.removeCrateAt(4, 5, false);
				game.dropIndicator.setCenter(
					762,
					Layout.topY - 60);
				// Skips 26 and goes straight to case 27.
				stage = 27;
                break;
			case 27:
				prefs.putInteger("stage", stage);
				prefs.flush();

				showButtons = false;
				showPointer = false;
				showBubble = true;
				crateHeld = false;
				dialogueText = Dialogue.weightCrateText;
				bubbleBounds.setHeight(
					bubbleBaseHeight + bubbleSpacing * 4);
				bubbleBounds.setY(bubbleY - bubbleBounds.getHeight());
				stage++;
				break;
			case 30:
				prefs.putInteger("stage", stage);
				prefs.flush();

				showButtons = false;
				showBubble = true;
				showPointer = false;
				crateHeld = false;
				dialogueText = Dialogue.breakBlocksText;
				bubbleBounds.setHeight(
					bubbleBaseHeight + bubbleSpacing * 5);
				bubbleBounds.setY(bubbleY - bubbleBounds.getHeight());
				stage++;
				break;
			case 32:
				if (prefs.getInteger("stage") != stage) {
					prefs.putInteger("stage", stage);
					prefs.flush();
				}

				showButtons = false;
				showBubble = false;
				showPointer = false;
				crateHeld = false;
				break;
			case 34:
				prefs.putInteger("stage", stage);
				prefs.flush();

				showButtons = false;
				showBubble = true;
				showPointer = true;
				crateHeld = false;
				dialogueText = Dialogue.warehouseText;
				bubbleBounds.setHeight(
					bubbleBaseHeight + bubbleSpacing * 7);
				bubbleBounds.setY(bubbleY - bubbleBounds.getHeight());
				board.showPopup(
					320,
					game.height - 1243,
					"+$77");
                // Grants the 77 shown in the popup, then saves the screen's progress right away.
                GameStats.addScore(77);
                screen.saveProgress();
				// This is the same spot and rotation that case 36 uses when pointing back at the
				// warehouse button.
				pointer.setCenter(
					675,
					game.height - 1023);
				pointer.setRotation(180);
                game.tweenManager.killTarget(pointer);
				Tween.to(pointer,
                    SpriteAccessor.Y,
                    0.4f).delay(0.5f).target(
                    pointer.getY() - 15
					).ease(TweenEquations.easeInOutBounce).repeatYoyo(
						Tween.INFINITY, 0).start(game.tweenManager);
				// Skips 35 and goes straight to the polling case 36.
				stage = 36;
				break;
			case 36:
				// Case 37 saves 37, so the first frame back here sees a saved 37 and writes 36
				// again.
				if (prefs.getInteger("stage") != stage) {
					prefs.putInteger("stage", stage);
					prefs.flush();
				}

				crateHeld = false;
				showButtons = false;
				// draw clears showBubble when the menu opens, so this puts the warehouse bubble
				// back on the next update.
				if (!showBubble) {
					showBubble = true;
					dialogueText = Dialogue.warehouseText;
					bubbleBounds.setHeight(
						bubbleBaseHeight + bubbleSpacing * 7);
					bubbleBounds.setY(bubbleY - bubbleBounds.getHeight());
				}
				// Point at the warehouse item while it is open, otherwise back at the warehouse button
				if (!pointerAtItem
						&& screen.isWarehouseVisible()) {
					// Fires once when the warehouse opens: the pointer moves to the item at (150,
					// game.height - 1103), upright, with a bob that has no delay.
					game.tweenManager.killTarget(pointer);
					pointer.setCenter(150, game.height - 1103);
					pointer.setRotation(0);
					Tween.to(pointer,
                        SpriteAccessor.Y,
                        0.4f).target(
                        pointer.getY() - 15
						).ease(TweenEquations.easeInOutBounce).repeatYoyo(
							Tween.INFINITY, 0).start(game.tweenManager);
					showPointer = true;
					pointerAtItem = true;
				}
                else if(pointerAtItem
                        && GameStats.getDisplayScore() > 0
                        && ! screen.isWarehouseVisible()){
                    // Fires once when the warehouse is closed while the pointer was at the item,
                    // and only while the display score is above 0. The pointer returns to the
                    // button, flipped 180.
                    game.tweenManager.killTarget(pointer);
                    pointer.setCenter(675, game.height - 1023);
                    pointer.setRotation(180);
                    Tween.to(pointer,
                        SpriteAccessor.Y,
                        0.4f).target(
                        pointer.getY() - 15
                        ).ease(TweenEquations.easeInOutBounce).repeatYoyo(
                        Tween.INFINITY, 0).start(game.tweenManager);
                    showPointer = true;
                    pointerAtItem = false;
                }
				else if (showPointer
						&& !screen.isWarehouseVisible()
						&& GameStats.getDisplayScore() < 125) {
					// Runs only when neither move above fired. With the warehouse closed and a
					// display score under 125, the pointer is hidden.
					showPointer = false;
				}
                // Once getCounts()[0] drops below 35, moves on to the closing dialogue at 40.
                if(board.getGrid().getCounts()[0] < 35) {
                    stage = 40;
                }
				break;
            case 37:
                prefs.putInteger("stage", stage);
                prefs.flush();

                // Reached when nextCrate moves 36 to 37. It removes the crate at (4, 5) again,
                // queues one more BLOCK and returns to 36, so every crate handed out during 36
                // passes through here.
                board.removeCrateAt(4, 5, false);
                game.dropIndicator.setCenter(
                    762,
                    Layout.topY - 60);
                crateQueue.add(TileType.BLOCK);
                stage = 36;
                break;
			case 40:
				prefs.putInteger("stage", stage);
				prefs.flush();

				showPointer = true;
				showButtons = true;
				showBubble = true;
				pointer.setCenter(
					914,
					game.height - 1323);
				pointer.setRotation(0);
				game.tweenManager.killTarget(pointer);
				Tween.to(pointer,
                    SpriteAccessor.Y,
                    0.4f).delay(0.5f).target(
                    pointer.getY() - 15
				).ease(TweenEquations.easeInOutBounce).repeatYoyo(
					Tween.INFINITY, 0).start(game.tweenManager);
				crateHeld = true;
				dialogueText = Dialogue.niceWorkText;
				bubbleBounds.setHeight(
					bubbleBaseHeight + bubbleSpacing * 6);
				bubbleBounds.setY(bubbleY - bubbleBounds.getHeight());
				// Stage 41 waits for Next, which makes it 42.
				stage++;
				break;
			case 42:
				prefs.putInteger("stage", stage);
				prefs.flush();

				showButtons = true;
				showBubble = true;
				showPointer = false;
				crateHeld = true;
                game.tweenManager.killTarget(pointer);
				dialogueText = Dialogue.bombText;
				bubbleBounds.setHeight(
					bubbleBaseHeight + bubbleSpacing * 5);
				bubbleBounds.setY(bubbleY - bubbleBounds.getHeight());
				stage++;
				break;
			case 44:
				prefs.putInteger("stage", stage);
				prefs.flush();

				showButtons = true;
				showPointer = false;
				showBubble = true;
				crateHeld = true;
				dialogueText = Dialogue.finalText;
				bubbleBounds.setHeight(
					bubbleBaseHeight + bubbleSpacing * 5);
				bubbleBounds.setY(bubbleY - bubbleBounds.getHeight());
				stage++;
				break;
			case 46:
				showButtons = false;
				showBubble = false;
				// Slides the mascot back up only if it is resting in place, so a mascot that draw
				// has already sent up is not tweened twice.
				if (mascot.getY() == game.height
						- mascot.getHeight()) {
					Tween.to(mascot, SpriteAccessor.POSITION, 0.6f).target(
						10.0f,
						game.height).ease(
						TweenEquations.easeInCubic).start(game.tweenManager);
				}
				stage++;
				// notifyGameOver then sets stage to 47, so shouldEndGame's stage == 46 holds only
				// from the Next press until this frame.
				notifyGameOver();
				break;
			// Values with no case, such as 3, 5 or 47, do nothing.
			default:
				break;
		}
		// For a replay from restoreSavedState, the setup restores the visuals but puts the saved
		// wait stage back. For example, a saved 9 runs case 8 and stays at 9.
		if (!persistStage) {
			stage = realStage;
			prefs.putInteger("stage", stage);
			prefs.flush();
		}
	}

	@Override
	public void onScreenShown() {
		// The crates pulse while the game screen is shown, and onScreenHidden stops them.
		pulseCrates();
	}

	@Override
	public void onScreenHidden() {
        stopCrates();
	}

	@Override
	public void notifyGameOver() {
        super.notifyGameOver();
		// 47 has no case, so update does nothing more. clearModeSave wipes the save, so the next
		// start begins at stage 1.
		stage = 47;
		showButtons = false;
		showBubble = false;
        clearModeSave();
        stopCrates();
    }

	@Override
	public void clearModeSave() {
        prefs.clear();
        prefs.flush();
	}

	@Override
	public void restoreSavedState() {
		// Defaults to 1 when nothing is saved, for example after clearModeSave.
		stage = prefs.getInteger("stage", 1);
		// This slide has no TweenListener, so it never adds to stage. For a saved 3, the replay of
		// case 1 below starts one that does, and its completion makes stage 4.
		if (stage > 1) {
			Tween.to(mascot,
                SpriteAccessor.POSITION,
                0.6f).target(
				10.0f,
				game.height - mascot.getHeight()).ease(
				TweenEquations.easeOutCubic).start(game.tweenManager);
		}
        // Drops crates from the front until the queue is no longer than the saved count. For
        // example, a saved 7 removes the first 4 of the 11.
        int cratesLeft = prefs.getInteger("cratesRemaining", 11);
        while(cratesLeft < crateQueue.size()){
            crateQueue.remove();
        }
		// Replay the setup of the last stage reached; only an exact match keeps the stage it moves to
		boolean persistStage = false;
		int replayStage;
		// Picks the highest case at or below the saved stage. A saved 33 replays case 30's bubble
		// and stays at 33, while a saved 36 runs case 36 and keeps any move it makes. Values of 46
		// and above replay 44, and anything below 1 replays nothing.
		if (stage > 44) {
			replayStage = 44;
		} else if (stage == 44) {
			replayStage = 44;
			persistStage = true;
		} else if (stage > 42) {
			replayStage = 42;
		} else if (stage == 42) {
			replayStage = 42;
			persistStage = true;
		} else if (stage > 40) {
			replayStage = 40;
		} else if (stage == 40) {
			replayStage = 40;
			persistStage = true;
		} else if (stage > 37) {
            replayStage = 37;
        } else if (stage == 37) {
            replayStage = 37;
            persistStage = true;
        } else if (stage > 36) {
            replayStage = 36;
        } else if (stage == 36) {
            replayStage = 36;
            persistStage = true;
		} else if (stage > 34) {
			replayStage = 34;
		} else if (stage == 34) {
			replayStage = 34;
			persistStage = true;
		} else if (stage > 30) {
			replayStage = 30;
		} else if (stage == 30) {
			replayStage = 30;
			persistStage = true;
		} else if (stage > 27) {
			replayStage = 27;
        } else if (stage == 27) {
            replayStage = 27;
            persistStage = true;
        } else if (stage > 25) {
            replayStage = 25;
        } else if (stage == 25) {
            replayStage = 25;
            persistStage = true;
        } else if (stage > 23) {
            replayStage = 23;
        } else if (stage == 23) {
            replayStage = 23;
            persistStage = true;
		} else if (stage > 21) {
			replayStage = 21;
		} else if (stage == 21) {
			replayStage = 21;
			persistStage = true;
		} else if (stage > 18) {
			replayStage = 18;
		} else if (stage == 18) {
			replayStage = 18;
			persistStage = true;
		} else if (stage > 15) {
			replayStage = 15;
		} else if (stage == 15) {
			replayStage = 15;
			persistStage = true;
		} else if (stage > 13) {
			replayStage = 13;
		} else if (stage == 13) {
			replayStage = 13;
			persistStage = true;
		} else if (stage > 11) {
			replayStage = 11;
		} else if (stage == 11) {
			replayStage = 11;
			persistStage = true;
		} else if (stage > 8) {
			replayStage = 8;
		} else if (stage == 8) {
			replayStage = 8;
			persistStage = true;
		} else if (stage > 6) {
			replayStage = 6;
		} else if (stage == 6) {
			replayStage = 6;
			persistStage = true;
		} else if (stage > 4) {
			replayStage = 4;
		} else if (stage == 4) {
			replayStage = 4;
			persistStage = true;
		} else if (stage > 1) {
			replayStage = 1;
		} else if (stage == 1) {
			replayStage = 1;
			persistStage = true;
		} else {
			replayStage = 0;
		}
		runStage(replayStage, persistStage);
	}

	@Override
	public void update(float delta) {
        // Passes true, so moves made by a case stick. This per-frame call is what lets the polling
        // cases recheck.
        runStage(stage, true);
	}

	@Override
	public void draw(SpriteBatch spriteBatch) {
		mascot.draw(spriteBatch);
		if (!game.isMenuOpen()) {
			// Skip button
			skipButton.draw(spriteBatch);
		} else if (mascot.getY() == game.height
				- mascot.getHeight()) {
			// Opening the menu sends the mascot back to game.height and hides the overlays. The
			// position check keeps this from restarting each frame.
			Tween.to(mascot,
                SpriteAccessor.POSITION,
                0.6f).target(
				10.0f,
				game.height).ease(
				TweenEquations.easeInCubic).start(game.tweenManager);
			showButtons = false;
			showPointer = false;
			showBubble = false;
		}
		// The Next button and the three crates share showButtons, so the crates appear only
		// together with Next.
		if (showButtons) {
			// Next button
			nextButton.draw(spriteBatch);
			// Crates
			crateLeft.draw(spriteBatch);
			crateMiddle.draw(spriteBatch);
			crateRight.draw(spriteBatch);
		}
		if (showPointer) {
			pointer.draw(spriteBatch);
		}
		if (showBubble) {
			// Text Box
			textBox.draw(spriteBatch,
					bubbleBounds.getX(), bubbleBounds.getY(),
					bubbleBounds.getWidth(), bubbleBounds.getHeight());
			// Text sits 8 in from each side, so the wrap width is getWidth() - 16, and it is offset
			// 20 from getY().
			game.getFont(textScale).draw(
					spriteBatch,
                    dialogueText,
                    bubbleBounds.getX() + 8,
                    bubbleBounds.getY() + 20,
                    bubbleBounds.getWidth() - 16,
					1,
					true);
		}
	}

	@Override
	public boolean shouldEndGame() {
		return stage == 46;
	}

	@Override
	public boolean interceptsTouchDown(int x, int y) {
		// Touches go to the buttons here and are released in onTouchUp. This method always returns
		// false.
		if (!screen.shouldEndGame()) {
			// Skip stays touchable until the screen reports the game should end, even while no
			// bubble is shown.
			skipButton.touchDown(x, y);
		}
		if (showButtons) {
			nextButton.touchDown(x, y);
		}
		// Stage 10 advances only on a touch strictly inside x 86 to 222 and y bottomY - 8 to
		// bottomY + 128.
		if (stage == 10
				&& x > 86
				&& x < 86 + 136
				&& y > Layout.bottomY - 8
				&& y < Layout.bottomY + 120 + 8) {
			stage++;
        }
		return false;
	}

	@Override
    public Pair<TileType, Boolean> nextCrate() {
        // Each crate handed out adds one to stage and saves it. This is what moves waits such as
        // 9, 20 and 36 on.
        stage++;
        prefs.putInteger("stage", stage);
        // Saves the count left after this call's removal, so from 11 the first call saves 10.
        prefs.putInteger("cratesRemaining", crateQueue.size() - 1);
        prefs.flush();
        if(! crateQueue.isEmpty()){
            return new Pair<>(crateQueue.remove(), false);
        }
        else {
            // Once the queue is empty, hands out TIER_1 paired with true instead.
            return new Pair<>(TileType.TIER_1, true);
        }
    }

	@Override
	public void onTouchUp(int x, int y) {
		if (!screen.shouldEndGame()) {
			skipButton.touchUp(x, y);
		}
		if (showButtons) {
			nextButton.touchUp(x, y);
		}
	}

    @Override
    public ArrayList<TileType> getCrateTypes() {
        // Builds a new fixed list of 39 entries on each call, with null at indices 6, 13, 20, 24,
        // 31 and 38.
        ArrayList<TileType> crates = new ArrayList<>();
        crates.add(TileType.TIER_2);
        crates.add(TileType.BLOCK);
        crates.add(TileType.TIER_2);
        crates.add(TileType.BLOCK);
        crates.add(TileType.TIER_2);
        crates.add(TileType.TIER_2);
        crates.add(null);
        crates.add(TileType.BLOCK);
        crates.add(TileType.TIER_2);
        crates.add(TileType.TIER_3);
        crates.add(TileType.TIER_2);
        crates.add(TileType.TIER_1);
        crates.add(TileType.TIER_1);
        crates.add(null);
        crates.add(TileType.BLOCK);
        crates.add(TileType.BLOCK);
        crates.add(TileType.BLOCK);
        crates.add(TileType.BLOCK);
        crates.add(TileType.BLOCK);
        crates.add(TileType.BLOCK);
        crates.add(null);
        crates.add(TileType.TIER_1);
        crates.add(TileType.BLOCK);
        crates.add(TileType.BLOCK);
        crates.add(null);
        crates.add(TileType.BLOCK);
        crates.add(TileType.TIER_1);
        crates.add(TileType.TIER_1);
        crates.add(TileType.BLOCK);
        crates.add(TileType.BLOCK);
        crates.add(TileType.BLOCK);
        crates.add(null);
        crates.add(TileType.BLOCK);
        crates.add(TileType.BLOCK);
        crates.add(TileType.BLOCK);
        crates.add(TileType.BLOCK);
        crates.add(TileType.BLOCK);
        crates.add(TileType.BLOCK);
        crates.add(null);
        return crates;
    }

    @Override
    public void resetForNextGame() {
        super.resetForNextGame();
        // Wipes the save and refills all 11 crates. stage itself is not set here.
        clearModeSave();
        fillCrateQueue();
    }

	public void pulseCrates() {
		// Each step runs two 0.4 s alpha tweens in parallel, dimming one crate to 0.5 and
		// brightening the next to 1. One left-middle-right cycle therefore takes 1.2 s and repeats
		// forever.
		Timeline leftToMiddle =
                Timeline.createParallel().push(
						Tween.to(crateLeft,
                            SpriteAccessor.SPRITE_ALPHA, 0.4f)
								.target(0.5f)).push(
						Tween.to(crateMiddle,
                            SpriteAccessor.SPRITE_ALPHA, 0.4f)
								.target(1.0f));
		Timeline middleToRight =
                Timeline.createParallel().push(
						Tween.to(crateMiddle,
                            SpriteAccessor.SPRITE_ALPHA, 0.4f)
								.target(0.5f)).push(
						Tween.to(crateRight,
                            SpriteAccessor.SPRITE_ALPHA, 0.4f)
								.target(1.0f));
		Timeline rightToLeft =
                Timeline.createParallel().push(
						Tween.to(crateRight,
                            SpriteAccessor.SPRITE_ALPHA, 0.4f)
								.target(0.5f)).push(
						Tween.to(crateLeft,
                            SpriteAccessor.SPRITE_ALPHA, 0.4f)
								.target(1.0f));
        // Calling this again without stopCrates starts a second looping sequence on the same
        // sprites.
        Timeline.createSequence().push(leftToMiddle).push(middleToRight).push(rightToLeft).repeat(Tween.INFINITY, 0.0f).start(game.tweenManager);
	}

	public void stopCrates() {
        // Killing by target stops the looping sequence on each sprite and leaves its alpha where
        // it was.
        game.tweenManager.killTarget(crateLeft);
        game.tweenManager.killTarget(crateMiddle);
        game.tweenManager.killTarget(crateRight);
	}

	@Override
	public String getGameOverText() {
		// Reports completion once stage has reached 44, the case of the final bubble.
		if (stage >= 44) {
			return "Complete!";
		} else {
			return "Skipped";
		}
	}

	@Override
	public int getLevelBarsFilled() {
		// Fills all 5 bars or none, using the same threshold of 44.
		if (stage >= 44) {
			return 5;
		} else {
			return 0;
		}
	}
}

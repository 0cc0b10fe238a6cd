/*
 * A shop strip with four tile slots and a wider bulldozer slot, each with a limited stock count,
 * drawn with prices and counts and faded in and out by tweening alpha. onTouchDown picks the first
 * slot under the touch that still has stock, shrinks it and records the selection; the getters
 * expose it to the caller, and onTouchUp restores the slot sizes and clears the selection.
 * useSelectedTier and useBulldozer spend stock, addCount and addBulldozer return it. While
 * gameScreen.bulldozerEnabled is false, the bulldozer slot instead shows an unlock button that
 * receives the presses.
 */
package com.telrirel.GameObjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telrirel.board.TileMapper;
import com.telrirel.board.TileType;
import com.telrirel.crate.Game;
import com.telrirel.tween.OpacityAccessor;
import com.telrirel.ui.Button2;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

public class ShopPanel {

    private Button2 bulldozerButton;
    public GameRect tier1Slot, tier2Slot, tier3Slot, breakerSlot, bulldozerSlot;
    /**
     * Prices are only drawn as text; nothing in this class charges coins.
     */
    private final String tier1Price = "125", tier2Price = "450", tier3Price = "775",
            breakerPrice = "600", bulldozerPrice = "900", hintText = "Hold and drag to purchase";
    private TileType selectedTier;
    boolean animating;
    private boolean touching, bulldozerSelected, shown;
    /**
     * Starting stock per slot; resetCounts restores the same values.
     */
    private int tier1Count = 5, tier2Count = 4,
            tier3Count = 3, breakerCount = 3,
    bulldozerCount = 2;
    Game game;
    private float slotSize, selectedSize, alpha,
            bulldozerWidth; // the bulldozer slot is wider than the tile slots

    private TextureRegion coinIcon;
    Sprite background;

    /**
     * Package-private so the open and close callbacks can clear it.
     */
    boolean touchedOutside;
    private float originX, originY, panelWidth, panelHeight;

    public ShopPanel(Game g, float top) {
        game = g;
        slotSize = 120;
        selectedSize = slotSize - 10;
        alpha = 0;
        // Before the bulldozer adjustment this is 600 + 240 + 20 = 860 wide and 120 + 210 + 20 =
        // 350 high.
        panelWidth = 5 * slotSize + 240 + 20;
        panelHeight = slotSize + 210 + 20;
        // 120 * (1 + 309/512) = 192.42, so panelWidth grows by 72.42 to 932.42. originX then
        // centres it on the world width.
        bulldozerWidth = slotSize * (1f + 309f / 512);
        panelWidth += bulldozerWidth - slotSize;
        originX = g.width / 2 - panelWidth / 2;
        originY = top;
        background = new Sprite(game.pixelTexture);
        background.setPosition(originX, originY);
        background.setSize(panelWidth, panelHeight);
        shown = touchedOutside = false;
        coinIcon = new TextureRegion(game.coinTexture);
        initSlots();
    }

    private void initSlots() {

        // Slots start at offsets 50, 210, 370, 530 and 690, leaving 40-unit gaps; the bulldozer
        // slot ends at 690 + 192.42 = 882.42, which leaves a 50-unit right margin in the
        // 932.42-wide panel, matching the left one.
        tier1Slot = new GameRect(originX + 50, originY + 150, slotSize, slotSize, TileMapper.toTileTexture(TileType.TIER_1));
        tier2Slot = new GameRect(originX + 90 + (slotSize), originY + 150, slotSize, slotSize, TileMapper.toTileTexture(TileType.TIER_2));
        tier3Slot = new GameRect(originX + 130 + (slotSize * 2), originY + 150, slotSize, slotSize, TileMapper.toTileTexture(TileType.TIER_3));
        breakerSlot = new GameRect(originX + 170 + (slotSize * 3), originY + 150, slotSize, slotSize, TileMapper.toTileTexture(TileType.BREAKER));
        bulldozerSlot = new GameRect(originX + 210 + (slotSize * 4), originY + 150, bulldozerWidth, slotSize, game.assets.findRegion(Game.bulldozerTexture));

        // The button spans x offsets 734.21 to 854.21 and y offsets 92 to 270, so its top edge
        // lines up with the slot's top edge at 150 + 120.
        bulldozerButton = new Button2(bulldozerSlot.getX() + bulldozerWidth / 2 - 52, originY + 92,
                120, 178,
                game.assets.findRegion(Game.unlockTexture),
                game.assets.findRegion(Game.unlockPressedTexture),
                new BulldozerListener(this));

    }

    public void resetCounts() {

        tier1Count = 5;
        tier2Count = 4;
        tier3Count = 3;
        breakerCount = 3;
        bulldozerCount = 2;
    }

    public void addCount(TileType tile) {

        // Other types leave every count unchanged; bulldozer stock is returned through
        // addBulldozer instead.
        switch (tile) {
            case TIER_1:
                tier1Count++;
                break;
            case TIER_2:
                tier2Count++;
                break;
            case TIER_3:
                tier3Count++;
                break;
            case BREAKER:
                breakerCount++;
                break;
        }

    }

    public void setAlpha(float a) {
        alpha = a;
    }

    public void onTouchDown(int screenX, int screenY) {
        // Inclusive bounds, recomputed on every press, so onTouchUp sees the most recent press.
        touchedOutside = (screenX < originX || screenX > originX + panelWidth || screenY < originY || screenY > originY + panelHeight);
        // Set first and cleared by every branch except the four tile-slot branches, so it ends
        // true only when a tile was picked.
        touching = true;
        // Checks run in slot order and skip any slot whose count is 0; a miss leaves selectedTier
        // at its previous value, so isTouching, not getSelectedTier, tells whether a tile was
        // picked.
        if (tier1Count > 0 && tier1Slot.contains(screenX, screenY)) {
            tier1Slot.setWidth(selectedSize);
            tier1Slot.setHeight(selectedSize);
            selectedTier = TileType.TIER_1;
        } else if (tier2Count > 0 && tier2Slot.contains(screenX, screenY)) {
            tier2Slot.setWidth(selectedSize);
            tier2Slot.setHeight(selectedSize);
            selectedTier = TileType.TIER_2;
        } else if (tier3Count > 0 && tier3Slot.contains(screenX, screenY)) {
            tier3Slot.setWidth(selectedSize);
            tier3Slot.setHeight(selectedSize);
            selectedTier = TileType.TIER_3;
        } else if (breakerCount > 0 && breakerSlot.contains(screenX, screenY)) {
            breakerSlot.setWidth(selectedSize);
            breakerSlot.setHeight(selectedSize);
            selectedTier = TileType.BREAKER;
        } else if (!game.gameScreen.bulldozerEnabled) {
            bulldozerButton.touchDown(screenX, screenY);
            touching = false;
        } else if (bulldozerCount > 0 && bulldozerSlot.contains(screenX, screenY)) {
            bulldozerSlot.setWidth(bulldozerWidth - 15);
            bulldozerSlot.setHeight(selectedSize);
            bulldozerSelected = true;
            touching = false;
        } else
            touching = false;
    }

    /**
     * Values are stored as given, with no check for negatives.
     */
    public void setCounts(int newCount1, int newCount2, int newCount3, int newCountB, int newCountDoz) {
        tier1Count = newCount1;
        tier2Count = newCount2;
        tier3Count = newCount3;
        breakerCount = newCountB;
        bulldozerCount = newCountDoz;
    }

    public void draw(SpriteBatch batch) {

        // Alpha is applied only while a tween runs; the batch is reset to white at the end.
        if (animating)
            batch.setColor(1f, 1f, 1f, alpha);
        background.draw(batch);
        game.fillRect(originX + 20, originY + 20, panelWidth - 40, panelHeight - 40);
        // The hint sits 130 right of and 30 above the panel origin, inside the 20-unit frame.
        game.getFont(0.7f).draw(batch, hintText, originX + 20 + 110, originY + 20 + 10);
        tier1Slot.draw(batch);
        tier2Slot.draw(batch);
        tier3Slot.draw(batch);
        breakerSlot.draw(batch);
        bulldozerSlot.draw(batch);
        // Each tile slot gets a 30-unit coin icon at x+80 and its price at x+6, both below the
        // slot, and its count at y+125 above it.
        batch.draw(coinIcon, tier1Slot.getX() + 80, tier1Slot.getY() - 42, 30, 30);
        game.getFont(0.6f).draw(batch, tier1Price, tier1Slot.getX() + 6, tier1Slot.getY() - 45);
        batch.draw(coinIcon, tier2Slot.getX() + 80, tier2Slot.getY() - 42, 30, 30);
        game.getFont(0.6f).draw(batch, tier2Price, tier2Slot.getX() + 6, tier2Slot.getY() - 45);
        batch.draw(coinIcon, tier3Slot.getX() + 80, tier3Slot.getY() - 42, 30, 30);
        game.getFont(0.6f).draw(batch, tier3Price, tier3Slot.getX() + 6, tier3Slot.getY() - 45);
        batch.draw(coinIcon, breakerSlot.getX() + 80, breakerSlot.getY() - 42, 30, 30);
        game.getFont(0.6f).draw(batch, breakerPrice, breakerSlot.getX() + 6, breakerSlot.getY() - 45);

        game.getFont(0.5f).draw(batch, "x" + tier1Count, tier1Slot.getX() + 40, tier1Slot.getY() + 125);
        game.getFont(0.5f).draw(batch, "x" + tier2Count, tier2Slot.getX() + 40, tier2Slot.getY() + 125);
        game.getFont(0.5f).draw(batch, "x" + tier3Count, tier3Slot.getX() + 40, tier3Slot.getY() + 125);
        game.getFont(0.5f).draw(batch, "x" + breakerCount, breakerSlot.getX() + 40, breakerSlot.getY() + 125);
        // While locked the count is drawn as a fixed "x0" regardless of bulldozerCount, and no
        // price is shown.
        if (!game.gameScreen.bulldozerEnabled) {
            bulldozerButton.draw(batch);
            game.getFont(0.5f).draw(batch, "x0", bulldozerSlot.getX() + 95, bulldozerSlot.getY() + 125);
        } else {
            // breakerSlot's y equals bulldozerSlot's, both originY + 150.
            batch.draw(coinIcon, bulldozerSlot.getX() + 135, breakerSlot.getY() - 42, 30, 30);
            game.getFont(0.6f).draw(batch, bulldozerPrice, bulldozerSlot.getX() + 95, bulldozerSlot.getY() - 45);
            game.getFont(0.5f).draw(batch, "x" + bulldozerCount, bulldozerSlot.getX() + 59, bulldozerSlot.getY() + 125);
        }
        batch.setColor(Color.WHITE);


    }

    /**
     * Anything other than the four tile types returns 0, including the bulldozer; use
     * getBulldozerCount for that.
     */
    public int getCount(TileType type) {
        switch (type) {
            case TIER_1:
                return tier1Count;
            case TIER_2:
                return tier2Count;
            case TIER_3:
                return tier3Count;
            case BREAKER:
                return breakerCount;
            default:
                return 0;
        }
    }

    /**
     * The slots are public, so other code can swap their textures; this restores the four tile
     * slots only and leaves the bulldozer slot as it is.
     */
    public void resetSlotIcons() {
        tier1Slot.setTexture(TileMapper.toTileTexture(TileType.TIER_1));
        tier2Slot.setTexture(TileMapper.toTileTexture(TileType.TIER_2));
        tier3Slot.setTexture(TileMapper.toTileTexture(TileType.TIER_3));
        breakerSlot.setTexture(TileMapper.toTileTexture(TileType.BREAKER));
    }

    public void onTouchUp(int screenX, int screenY) {
        // The selection is cleared at once, so a caller that needs it must read isTouching,
        // getSelectedTier or isBulldozerSelected before calling this.
        touching = false;
        bulldozerSelected = false;
        tier1Slot.setWidth(slotSize);
        tier1Slot.setHeight(slotSize);
        tier2Slot.setWidth(slotSize);
        tier2Slot.setHeight(slotSize);
        tier3Slot.setWidth(slotSize);
        tier3Slot.setHeight(slotSize);
        breakerSlot.setWidth(slotSize);
        breakerSlot.setHeight(slotSize);
        bulldozerSlot.setWidth(bulldozerWidth);
        bulldozerSlot.setHeight(slotSize);


        // Mirrors onTouchDown, which routes presses to the unlock button only while the bulldozer
        // is locked.
        if (!game.gameScreen.bulldozerEnabled) {
            bulldozerButton.touchUp(screenX, screenY);
        }
        // Closes only when both the press and the release fell outside; otherwise the pending
        // outside press is dropped.
        if (touchedOutside && (screenX < originX || screenX > originX + panelWidth || screenY < originY || screenY > originY + panelHeight)) {
            hide();
        } else {
            touchedOutside = false;
        }

    }

    /**
     * shown stays true until hide(). The finish callback only clears animating and
     * touchedOutside.
     */
    public void show() {
        ShopOpenFinishedCallback openFinished = new ShopOpenFinishedCallback(this);
        alpha = 0;
        shown = true;
        animating = true;
        Tween.to(this, OpacityAccessor.ALPHA, 0.2f).target(1f)
                .ease(TweenEquations.easeOutExpo)
                .setCallback(openFinished)
                .setCallbackTriggers(TweenCallback.COMPLETE).start(game.tweenManager);
    }

    public void hide() {
        ShopCloseFinishedCallback closeFinished = new ShopCloseFinishedCallback(this);
        alpha = 1f;
        shown = false;
        animating = true;
        // Hiding mid-drag drops the selection, but slot sizes stay shrunk until the next
        // onTouchUp.
        touching = false;
        bulldozerSelected = false;
        Tween.to(this, OpacityAccessor.ALPHA, 0.2f).target(0f)
                .ease(TweenEquations.easeInExpo)
                .setCallback(closeFinished)
                .setCallbackTriggers(TweenCallback.COMPLETE).start(game.tweenManager);
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isTouching() {
        return touching;
    }

    public boolean isBulldozerSelected() {
        return bulldozerSelected;
    }

    public TileType getSelectedTier() {
        return selectedTier;
    }

    public void useSelectedTier() {
        // No lower bound here; stock cannot go below 0 through onTouchDown, which selects only a
        // tier with a count above 0, and a null selectedTier makes the switch throw a
        // NullPointerException.
        switch (selectedTier) {
            case TIER_1:
                tier1Count--;
                break;
            case TIER_2:
                tier2Count--;
                break;
            case TIER_3:
                tier3Count--;
                break;
            case BREAKER:
                breakerCount--;
                break;
        }

    }

    public void useBulldozer() {
        // Not floored at 0; only onTouchDown's count check keeps a zero stock from being selected.
        bulldozerCount--;
    }

    public void addBulldozer() {
        bulldozerCount++;
    }

    public int getBulldozerCount() {
        return bulldozerCount;
    }


}

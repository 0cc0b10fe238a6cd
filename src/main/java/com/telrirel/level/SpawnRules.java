/*
 * Picks the type of each newly spawned crate for the basic game mode and decides when that mode
 * ends. nextCrate draws a weighted random type from a table chosen by the score tier. It then
 * limits how often blocks appear, holds back special pieces while the grid is nearly empty, and
 * may flag the crate as special or upgrade it. blockHistory and blockRun carry state from one call
 * to the next.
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

public class SpawnRules extends GameWorldBase {
    /**
     * Shared by every nextCrate call for all of its rolls.
     */
    Random random;

    /**
     * Sets the inherited mode flags for this rule set and starts with an empty block history and
     * no current block run.
     */
    public SpawnRules(GameScreen screen, Board board) {
        random = new Random();

        mode = GameMode.BASIC;

        bombsEnabled = true;
        usesStoredBombs = true;
        bombProgressShown = true;
        shelfAvailable = true;
        shelfAlwaysUnlocked = false;
        warehouseAvailable = true;
        undoAvailable = true;
        undoBlocked = false;
        countsTowardRecords = true;
        goldBecomesUnbreakable = false;

        this.screen = screen;
        this.board = board;
        crateHeld = false;
        spinPending = false;

        blockHistory = new ArrayList<>();
        blockRun = 0;
    }

    /**
     * Ends the game once the grid's first count reaches size squared, e.g. 36 on a 6 by 6 grid.
     */
    @Override
    public boolean shouldEndGame() {
        return board.getGrid().getCounts()[0] >= board.getGrid().getSize() * board.getGrid().getSize();
    }

    @Override
    public Pair<TileType, Boolean> nextCrate() {
        int tier = GameStats.getTier();
        // The TreeMap iterates in TileType key order, which fixes the order of the running sums
        // below.
        NavigableMap<TileType, Double> weights = new TreeMap<>();
        double totalWeight = 0.0;
        boolean doSpecial = false;
        int specialChance = 0;
        int blockCount = 0;
        // Counts blocks among recent spawns (blockHistory keeps at most 10) before this spawn is
        // added.
        for (int i = 0; i < blockHistory.size(); i++) {
            if (blockHistory.get(i)) {
                blockCount++;
            }
        }

        // Spawn weights per score tier
        switch (tier) {
            case 1:
                weights.put(TileType.TIER_1, 40.2);
                weights.put(TileType.TIER_2, 0.0);
                weights.put(TileType.TIER_2, 12.0);
                weights.put(TileType.BLOCK, 32.0);
                weights.put(TileType.MATCHER, 7.0);
                weights.put(TileType.COL_BREAK, 5.8);
                specialChance = 5;
                totalWeight += 40.2 + 0.0 + 12.0 + 32.0 + 7.0 + 5.8;
                break;
            case 2:
                weights.put(TileType.TIER_1, 38.5);
                weights.put(TileType.TIER_2, 0.0);
                weights.put(TileType.TIER_2, 15.0);
                weights.put(TileType.BLOCK, 35.0);
                weights.put(TileType.MATCHER, 5.0);
                weights.put(TileType.COL_BREAK, 3.0);
                specialChance = 6;
                totalWeight += 38.5 + 0.0 + 15.0 + 35.0 + 5.0 + 3.0;
                break;
            case 3:
                weights.put(TileType.TIER_1, 35.6);
                weights.put(TileType.TIER_2, 0.0);
                weights.put(TileType.TIER_2, 19.2);
                weights.put(TileType.TIER_3, 3.2);
                weights.put(TileType.BLOCK, 35.0);
                weights.put(TileType.MATCHER, 4.0);
                weights.put(TileType.COL_BREAK, 3.0);
                specialChance = 7;
                totalWeight += 35.6 + 0.0 + 19.2 + 3.2 + 35.0 + 4.0 + 3.0;
                break;
            case 4:
                weights.put(TileType.TIER_1, 29.5);
                weights.put(TileType.TIER_2, 0.0);
                weights.put(TileType.TIER_2, 26.5);
                weights.put(TileType.TIER_3, 5.5);
                weights.put(TileType.BLOCK, 31.5);
                weights.put(TileType.MATCHER, 4.0);
                weights.put(TileType.COL_BREAK, 3.0);
                specialChance = 7;
                totalWeight += 29.5 + 0.0 + 26.5 + 5.5 + 31.5 + 4.0 + 3.0;
                break;
            case 5:
                weights.put(TileType.TIER_1, 28.6);
                weights.put(TileType.TIER_2, 0.0);
                weights.put(TileType.TIER_2, 27.7);
                weights.put(TileType.TIER_3, 6.6);
                weights.put(TileType.BLOCK, 32.1);
                weights.put(TileType.MATCHER, 3.0);
                weights.put(TileType.COL_BREAK, 2.0);
                specialChance = 8;
                totalWeight += 28.6 + 0.0 + 27.7 + 6.6 + 32.1 + 3.0 + 2.0;
                break;
            case 6:
                weights.put(TileType.TIER_1, 25.9);
                weights.put(TileType.TIER_2, 0.0);
                weights.put(TileType.TIER_2, 27.8);
                weights.put(TileType.TIER_3, 7.8);
                weights.put(TileType.BLOCK, 33.5);
                weights.put(TileType.MATCHER, 3.0);
                weights.put(TileType.COL_BREAK, 2.0);
                specialChance = 9;
                totalWeight += 25.9 + 0.0 + 27.8 + 7.8 + 33.5 + 3.0 + 2.0;
                break;
        }

        // Roulette pick: at tier 1 the weights total 97.0, so before the limits below BLOCK wins
        // about 32 in 97 draws, roughly 33 percent.
        double value = random.nextDouble() * totalWeight;
        double sum = 0.0;
        TileType result = TileType.TIER_1;

        for (Map.Entry<TileType, Double> entry : weights.entrySet()) {
            sum += entry.getValue();
            if (sum >= value) {
                result = entry.getKey();
                if (result != TileType.BLOCK) {
                    blockHistory.add(false);
                    blockRun = 0;
                } else {
                    // Limit runs of blocks; otherwise hand out a breaker
                    if (blockRun < tier && blockCount <= (tier + 7) / 2 && board.getGrid().countBlocks() < (3 * tier) + 5) {
                        blockHistory.add(true);
                        blockRun++;
                    } else {
                        result = TileType.BREAKER;
                        blockHistory.add(false);
                        blockRun = 0;
                    }
                }

                // While the grid's first count is 3 or less, matcher, column-break and breaker
                // results fall back to TIER_1; the history entry already added stays.
                if (board.getGrid().getCounts()[0] <= 3 && (result == TileType.MATCHER || result == TileType.COL_BREAK ||result == TileType.BREAKER))
                    result = TileType.TIER_1;

                if (blockHistory.size() > 10)
                    blockHistory.remove(0);

                break;
            }
        }

        // nextInt(99) yields 0 to 98, so with specialChance 5 a plain result is flagged in 5 of 99
        // rolls; breakers, column breaks and matchers never are.
        if (result != TileType.BREAKER && result != TileType.COL_BREAK && result != TileType.MATCHER && specialChance > random.nextInt(99))
            doSpecial = true;

        // At tier 3 or higher, a flagged crate becomes TIER_4 with a chance of tier in 100, for
        // example 3 percent at tier 3, and it keeps its special flag.
        if (doSpecial && tier >= 3 && random.nextInt(100) < tier)
            result = TileType.TIER_4;

        // The pair carries the chosen type and whether the crate is special.
        return new Pair<>(result, doSpecial);
    }
}

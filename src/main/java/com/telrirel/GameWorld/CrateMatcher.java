/*
 * Finds and clears groups of three or more crates of one type that touch edge to edge in a square
 * grid whose columns are lists of crates. findMatch scans crates flagged checkMe and flood-fills
 * from each one through collectMatch. When a fill succeeds it stores the group in matchedIndices,
 * remembers the starting crate and highlights the group. clearMatched must follow, using that
 * state: it hands the youngest crate to the board and removes the rest. A MATCH_ANY crate joins
 * any group, and cells are addressed by one index, gridSize * y + x.
 */
package com.telrirel.GameWorld;

import com.telrirel.GameObjects.Crate;
import com.telrirel.board.MatchType;
import com.telrirel.board.TileMapper;
import com.telrirel.crate.Game;

import java.util.ArrayList;
import java.util.TreeSet;

public class CrateMatcher {
    /**
     * Set by findMatch and read by every lookup helper; there is one list per x, and a crate's
     * position in its list is its y.
     */
    private ArrayList<Crate>[] columns;
    private Crate anchorCrate;
    private boolean hasMatch;
    private int gridSize;
    private TreeSet<Integer> matchedIndices;
    /**
     * Cells already found not to match during the current fill, so that no cell is tested twice.
     */
    private ArrayList<Integer> rejectedIndices;
    private Board board;

    public CrateMatcher(Board board, int gridSize) {
        hasMatch = false;
        this.gridSize = gridSize;
        matchedIndices = new TreeSet<>();
        rejectedIndices = new ArrayList<>();
        this.board = board;
    }

    /**
     * Cells outside the grid, including negative indices, and slots above a column's top crate all
     * read as NO_MATCH.
     */
    private MatchType typeAt(int index) {
        int[] coords = toCoords(index);

        if (coords[1] < 0 || coords[1] >= gridSize ||
                coords[0] < 0 || coords[0] >= gridSize || columns[coords[0]].size() <= coords[1])
            return MatchType.NO_MATCH;

        return TileMapper.toMatchType(columns[coords[0]].get(coords[1]).blockType);
    }

    private void highlight(int index) {
        int[] coords = toCoords(index);

        if (coords[1] < 0 || coords[1] >= gridSize ||
                coords[0] < 0 || coords[0] >= gridSize || columns[coords[0]].size() <= coords[1])
            return;

        columns[coords[0]].get(coords[1]).highlighted = true;
    }

    /**
     * Out-of-range cells report 99999, which is the same value clearMatched uses as its starting
     * youngest age.
     */
    private int ageAt(int index) {
        int[] coords = toCoords(index);

        if (coords[1] < 0 || coords[1] >= gridSize ||
                coords[0] < 0 || coords[0] >= gridSize || columns[coords[0]].size() <= coords[1])
            return 99999;

        return columns[coords[0]].get(coords[1]).age;
    }

    public int toIndex(int x, int y) {
        return gridSize * y + x;
    }

    /**
     * Sets checkMe on each of the four neighbours that holds a typed crate, so the next findMatch
     * pass starts fills from them; empty and MATCH_ANY neighbours are left alone.
     */
    public void flagNeighbors(int index) {
        int[] coords;
        MatchType matchType;

        // Above
        matchType = typeAt(gridSize + index);
        if (matchType != MatchType.NO_MATCH && matchType != MatchType.MATCH_ANY) {
            coords = toCoords(gridSize + index);
            columns[coords[0]].get(coords[1]).checkMe = true;
        }

        // Below
        matchType = typeAt(index - gridSize);
        if (matchType != MatchType.NO_MATCH && matchType != MatchType.MATCH_ANY) {
            coords = toCoords(index - gridSize);
            columns[coords[0]].get(coords[1]).checkMe = true;
        }

        // Right
        matchType = typeAt(index + 1);
        if (matchType != MatchType.NO_MATCH && matchType != MatchType.MATCH_ANY) {
            coords = toCoords(index + 1);
            columns[coords[0]].get(coords[1]).checkMe = true;
        }

        // Left
        matchType = typeAt(index - 1);
        if (matchType != MatchType.NO_MATCH && matchType != MatchType.MATCH_ANY) {
            coords = toCoords(index - 1);
            columns[coords[0]].get(coords[1]).checkMe = true;
        }
    }

    /**
     * Recursive flood fill. A cell joins when its type equals matchType or is MATCH_ANY, and both
     * index sets must be cleared before a new fill starts.
     */
    public void collectMatch(int index, MatchType matchType) {
        MatchType thisMatchType;

        if (rejectedIndices.contains(index) || matchedIndices.contains(index)) {
            return;
        }

        thisMatchType = typeAt(index);

        if (thisMatchType != matchType && thisMatchType != MatchType.MATCH_ANY) {
            rejectedIndices.add(index);
            return;
        }

        matchedIndices.add(index);

        // These guards keep the fill inside the grid. With gridSize 6, index 29 (x 5, y 4) still
        // checks up to 35, but it does not check right, because 29 % 6 is 5.
        if (index < gridSize * gridSize - gridSize) {
            // Check top (+gridSize)
            collectMatch(gridSize + index, matchType);
        }
        if (index % gridSize != gridSize - 1) {
            // Check right (+1)
            collectMatch(index + 1, matchType);
        }
        if (index - gridSize >= 0) {
            // Check bottom (-gridSize)
            collectMatch(index - gridSize, matchType);
        }
        if (index % gridSize != 0) {
            // Check left (-1)
            collectMatch(index - 1, matchType);
        }
    }

    public void clearMatched(Grid grid) {
        Crate keptCrate;
        Crate crate;

        int age;
        int youngestAge;
        int youngestIndex;

        youngestAge = 99999;
        youngestIndex = -1;
        // The TreeSet iterates in ascending order and the test is <=, so when ages are equal the
        // highest index wins.
        for (Integer i : matchedIndices) {
            age = ageAt(i);
            if (age <= youngestAge) {
                youngestIndex = i;
                youngestAge = age;
            }
        }
        int[] coords = toCoords(youngestIndex);

        // The youngest crate stays and is handed to the board; the rest are removed
        keptCrate = grid.getCrate(coords[0], coords[1]);
        Game.getInstance().effects.spawnSmall(keptCrate.x, keptCrate.y);
        // The board receives the full group size, including the kept crate, before the kept index
        // is dropped from the set.
        board.applyMatch(keptCrate, TileMapper.toMatchType(anchorCrate.blockType), matchedIndices.size());
        matchedIndices.remove(youngestIndex);

        // Removes crates from the highest index down, so higher rows go before lower ones.
        while(matchedIndices.size() > 0) {
            int index = matchedIndices.last();
            coords = toCoords(index);
            crate = grid.getCrate(coords[0], coords[1]);
            Game.getInstance().effects.spawnSmall(crate.x, crate.y);
            grid.removeCrate(coords[0], coords[1]);
            matchedIndices.remove(index);
        }
    }

    public boolean getHasMatch() { return hasMatch; }

    /**
     * Scans columns left to right, each from its top crate down. The first flagged crate whose
     * fill reaches three returns true at once, leaving any later flags for the next call.
     */
    public boolean findMatch(ArrayList<Crate>[] columns) {
        this.columns = columns;
        hasMatch = false;

        for (int x = 0; x < gridSize; x++) {
            for (int y = columns[x].size() - 1; y >= 0; y--) {
                Crate crate = columns[x].get(y);
                if (crate != null && crate.checkMe) {
                    crate.checkMe = false;
                    matchedIndices.clear();
                    rejectedIndices.clear();
                    if (TileMapper.toMatchType(crate.blockType) != MatchType.NO_MATCH) {
                        if (TileMapper.toMatchType(crate.blockType) == MatchType.MATCH_ANY) {
                            // A flagged MATCH_ANY crate only passes the check on to its
                            // neighbours; hasMatch becomes true even though the call returns
                            // false, and no group is stored.
                            flagNeighbors(toIndex(x, y));
                            hasMatch = true;
                            return false;
                        } else {
                            collectMatch(toIndex(x, y), TileMapper.toMatchType(crate.blockType));

                            if (matchedIndices.size() > 2) {
                                anchorCrate = crate;
                                hasMatch = true;
                                for (Integer i : matchedIndices)
                                    highlight(i);
                                return true;
                            }
                        }
                    }
                }
            }
        }

        hasMatch = false;
        return false;
    }

    /**
     * Inverse of toIndex: with gridSize 6, index 14 gives x 2, y 2.
     */
    public int[] toCoords(int index) {
        int x = index % gridSize;
        int y = (index - x) / gridSize;

        return new int[] {x, y};
    }
}

package com.telrirel.crate.android;

import static com.telrirel.board.TileType.TIER_5;
import static com.telrirel.board.TileType.UNBREAKABLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrirel.GameObjects.CrateSprite;
import com.telrirel.GameObjects.GameRect;
import com.telrirel.GameWorld.GameMode;
import com.telrirel.board.SaveData;
import org.junit.Test;

public class HardModeTest extends ModeSession {
    @Test
    public void hardModeDealsALayoutKeepsGoldMergesAndHasNoShelfWarehouseOrUndo() {
        SaveData.recordHighScore(10000, "");
        SaveData.unlockShelf();
        assertTrue(((GameModeAdapter) launcher.gameModeSpinner.getAdapter()).isEnabled(1));
        play(1);
        assertEquals(GameMode.HARD_MODE, game.gameScreen.loadGameMode());
        assertEquals(20, board().getGrid().getCounts()[0]);

        // The shelf, though bought, takes nothing: the pipe crate dragged onto it goes back.
        CrateSprite pipe = (CrateSprite) field(game.gameScreen, "playerCrate");
        GameRect shelf = (GameRect) field(game.gameScreen, "shelfArea");
        drag(pipe.getPosX() + 60, pipe.getPosY() + 60, shelf.getX() + 140, shelf.getY() + 100);
        advance(1000);
        assertTrue(pipe.isVisible());
        assertFalse(((CrateSprite) field(game.gameScreen, "shelfCrate")).isVisible());

        // The HUD's warehouse button opens nothing.
        touchHud("warehouseButton");
        assertFalse(game.gameScreen.isWarehouseVisible());

        // Three gold crates merge into an unbreakable crate that stays, and undo does not take it back.
        clearBoard();
        stack(0, TIER_5, TIER_5);
        dropPipeCrate(TIER_5, 0);
        assertEquals(1, board().getColumnSize(0));
        assertEquals(UNBREAKABLE, at(0, 0));
        touchHud("undoButton");
        assertEquals(1, board().getColumnSize(0));
        assertEquals(UNBREAKABLE, at(0, 0));
    }
}

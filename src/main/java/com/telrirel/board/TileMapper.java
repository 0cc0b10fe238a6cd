/*
 * Translates a TileType into what the board needs to draw and compare it: a texture region looked
 * up in one of the game's atlases, and a MatchType that decides which tiles count as matching.
 * Both methods are static and fetch the running game through Game.getInstance() on every call, so
 * the atlases must be loaded before any lookup. The two switches list their cases separately, so a
 * new tile kind has to be added to both.
 */
package com.telrirel.board;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telrirel.crate.Game;

public class TileMapper {

    /**
     * Tiers 1 to 5 and the special tiles come from tileAtlas, and the B tiers come from
     * tierBAtlas. findRegion returns null when the atlas has no region of that name, and that null
     * is passed on unchanged.
     */
    public static TextureRegion toTileTexture(TileType tileType) {
        TextureRegion tile;
        switch (tileType) {
            case TIER_1:
                tile = Game.getInstance().tileAtlas.findRegion(Game.TILE_1_REGION);
                break;
            case TIER_2:
                tile = Game.getInstance().tileAtlas.findRegion(Game.TILE_2_REGION);
                break;
            case TIER_3:
                tile = Game.getInstance().tileAtlas.findRegion(Game.TILE_3_REGION);
                break;
            case TIER_4:
                tile = Game.getInstance().tileAtlas.findRegion(Game.TILE_4_REGION);
                break;
            case TIER_5:
                tile = Game.getInstance().tileAtlas.findRegion(Game.TILE_5_REGION);
                break;
            // The B tiers reuse the region names of tiers 1 to 5. They differ only by the atlas
            // searched, so both atlases need regions under the same names.
            case TIER_B1:
                tile = Game.getInstance().tierBAtlas.findRegion(Game.TILE_1_REGION);
                break;
            case TIER_B2:
                tile = Game.getInstance().tierBAtlas.findRegion(Game.TILE_2_REGION);
                break;
            case TIER_B3:
                tile = Game.getInstance().tierBAtlas.findRegion(Game.TILE_3_REGION);
                break;
            case TIER_B4:
                tile = Game.getInstance().tierBAtlas.findRegion(Game.TILE_4_REGION);
                break;
            case TIER_B5:
                tile = Game.getInstance().tierBAtlas.findRegion(Game.TILE_5_REGION);
                break;
            case BREAKER:
                tile = Game.getInstance().tileAtlas.findRegion(Game.BREAKER_REGION);
                break;
            case MATCHER:
                tile = Game.getInstance().tileAtlas.findRegion(Game.MATCHER_REGION);
                break;
            case COL_BREAK:
                tile = Game.getInstance().tileAtlas.findRegion(Game.COL_BREAK_REGION);
                break;
            case BLOCK:
                tile = Game.getInstance().tileAtlas.findRegion(Game.BLOCK_REGION);
                break;
            case UNBREAKABLE:
                tile = Game.getInstance().tileAtlas.findRegion(Game.UNBREAKABLE_REGION);
                break;
            case HIDDEN:
                tile = Game.getInstance().tileAtlas.findRegion(Game.HIDDEN_REGION);
                break;
            // Every current TileType value has its own case above, so the present enum never
            // reaches this fallback to defaultAtlas.
            default:
                tile = Game.getInstance().defaultAtlas.findRegion(Game.TILE_1_REGION);
        }

        return tile;
    }

    /**
     * Ordinary and B tiers map to their own categories, so a tier-1 tile and a B1 tile do not
     * share a type. MATCHER becomes MATCH_ANY, and BLOCK and UNBREAKABLE become NO_MATCH. SPECIAL
     * is never returned here.
     */
    public static MatchType toMatchType(TileType tileType) {
        MatchType matchType;
        switch (tileType) {
            case TIER_1:
                matchType = MatchType.TIER_1;
                break;
            case TIER_2:
                matchType = MatchType.TIER_2;
                break;
            case TIER_3:
                matchType = MatchType.TIER_3;
                break;
            case TIER_4:
                matchType = MatchType.TIER_4;
                break;
            case TIER_5:
                matchType = MatchType.TIER_5;
                break;

            case TIER_B1:
                matchType = MatchType.TIER_B1;
                break;
            case TIER_B2:
                matchType = MatchType.TIER_B2;
                break;
            case TIER_B3:
                matchType = MatchType.TIER_B3;
                break;
            case TIER_B4:
                matchType = MatchType.TIER_B4;
                break;
            case TIER_B5:
                matchType = MatchType.TIER_B5;
                break;
            // BREAKER and COL_BREAK both match as tier 1 tiles.
            case BREAKER:
                matchType = MatchType.TIER_1;
                break;
            case MATCHER:
                matchType = MatchType.MATCH_ANY;
                break;
            case COL_BREAK:
                matchType = MatchType.TIER_1;
                break;
            case BLOCK:
                matchType = MatchType.NO_MATCH;
                break;
            case UNBREAKABLE:
                matchType = MatchType.NO_MATCH;
                break;
            // HIDDEN has no case of its own, so it lands here and matches as TIER_1, the same as
            // BREAKER.
            default:
                matchType = MatchType.TIER_1;
        }

        return matchType;
    }
}

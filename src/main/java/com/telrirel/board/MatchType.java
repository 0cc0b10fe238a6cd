/*
 * Match categories for tiles, as produced by TileMapper.toMatchType.
 */
package com.telrirel.board;

public enum MatchType {
    NO_MATCH,
    TIER_1,
    TIER_2,
    TIER_3,
    TIER_4,
    TIER_5,
    TIER_B1,
    TIER_B2,
    TIER_B3,
    TIER_B4,
    TIER_B5,
    MATCH_ANY,
    SPECIAL
}

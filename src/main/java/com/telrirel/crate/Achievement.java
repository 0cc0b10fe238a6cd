package com.telrirel.crate;

/**
 * The Play Games achievements. Game.achievementMap gives the id of each; the constants keep the
 * spelling the code uses.
 */
public enum Achievement {
    All_That_Glitters,
    Volatile,
    Efficiency,
    REVOLUTIONARY,
    Chain_Reaction,
    TEAM_PLAYER,
    Big_Earner
}

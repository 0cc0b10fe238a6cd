/*
 * An empty final class in the save-games package, with no constants or members.
 */
package com.google.savedgames;

public final class GameSaveConstants {
}

/*
 * Three ways a spin turns the board: left, right or flipped.
 */
package com.telrirel.level;

public enum Direction {	
	LEFT,RIGHT,FLIP
}

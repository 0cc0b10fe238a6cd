/*
 * Holds a text string with an x, y position, an alpha and a colour, set and read through plain
 * accessors that store values as given with no range checks; the colour starts as Color.BLUE.
 */
package com.telrirel.GameObjects;

import com.badlogic.gdx.graphics.Color;

public class Label {
	
	/**
	 * Defaults to "" rather than null. x, y and alpha start at 0 until set.
	 */
	private String text = "";
	private float x = 0;
	private float y = 0;
	private float alpha = 0;
	private Color color = Color.BLUE;
	public String getText() {
		return text;
	}
	public void setX(float x) {
		this.x = x;
	}
	public void setColor(Color color) {
		this.color = color;
	}
	public void setText(String text) {
		this.text = text;
	}
	public float getX() {
		return x;
	}
	
	public void setY(float y) {
		this.y = y;
	}
	public float getY() {
		return y;
	}
	
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}
	public float getAlpha() {
		return alpha;
	}
	public Color getColor(){
		return color;
	}

}

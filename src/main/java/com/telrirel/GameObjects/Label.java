package com.telrirel.GameObjects;

import com.badlogic.gdx.graphics.Color;

/**
 * Plain holder of text and styling values. Nothing here draws it.
 */
public class Label {
	
	/**
	 * Defaults to "" rather than null. Scale, spacing and padding start at 0 until set.
	 */
	private String text = "";
	private float scale = 0;
	private float spacing = 0;
	private float padding = 0;
	private Color color = Color.BLUE;
	public String getText() {
		return text;
	}
	public void setScale(float scale) {
		this.scale = scale;
	}
	public void setColor(Color color) {
		this.color = color;
	}
	public void setText(String text) {
		this.text = text;
	}
	public float getScale() {
		return scale;
	}
	
	public void setSpacing(float spacing) {
		this.spacing = spacing;
	}
	public float getSpacing() {
		return spacing;
	}
	
	public void setPadding(float padding) {
		this.padding = padding;
	}
	public float getPadding() {
		return padding;
	}
	public Color getColor(){
		return color;
	}

}

/*
 * The callback Button2 calls through notifyListener on a completed click.
 */
package com.telrirel.ui;

public interface Listener {
	
	public void onEvent();
}

/*
 * Handles the Skip button by ending the tutorial at once through notifyGameOver, which also wipes
 * its save.
 */
package com.telrirel.level;

import com.telrirel.ui.Listener;

class SkipListener implements Listener {
	
	final TutorialStage tutorial;

	SkipListener(TutorialStage t) {
		tutorial = t;
	}

	@Override
	public void onEvent() {
		tutorial.notifyGameOver();
	}
}

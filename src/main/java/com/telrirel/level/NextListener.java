/*
 * Handles the Next button by adding one to the tutorial's stage, which ends a dialogue wait.
 */
package com.telrirel.level;

import com.telrirel.ui.Listener;

class NextListener implements Listener {
	
	final TutorialStage tutorial;
	
	NextListener(TutorialStage t) {
		tutorial = t;
	}

	@Override
	public void onEvent() {
		tutorial.stage++;
	}
}

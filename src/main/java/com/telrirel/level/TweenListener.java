package com.telrirel.level;

import a.a.a_2;
import a.a.m;

/**
 * Each call adds one to stage, which case 1 relies on to move from 3 to 4.
 */
class TweenListener implements m {
	
	final TutorialStage tutorial;
	
	TweenListener(TutorialStage t) {
		tutorial = t;
	}

	@Override
	public void a(int type, a_2<?> source) {
		tutorial.stage++;
	}
}

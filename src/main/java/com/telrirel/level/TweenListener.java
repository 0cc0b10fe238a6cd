/*
 * Completion callback for case 1's mascot slide: it adds one to stage, so 3 becomes 4.
 */
package com.telrirel.level;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class TweenListener implements TweenCallback {
	
	final TutorialStage tutorial;
	
	TweenListener(TutorialStage t) {
		tutorial = t;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		tutorial.stage++;
	}
}

/*
 * Tween callback for the end of OvertimeMode's intro timeline; it clears introActive and sets
 * introDone so update starts the countdown.
 */
package com.telrirel.level;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class IntroEndCallback implements TweenCallback {
	final OvertimeMode owner;
	
	IntroEndCallback(OvertimeMode owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		owner.introActive = false;
		owner.introDone = true;
	}
}

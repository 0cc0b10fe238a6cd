/*
 * Tween callback for the end of OvertimeMode's end-banner timeline; it calls notifyGameOver and
 * then clears timerDone, which stops the banner drawing.
 */
package com.telrirel.level;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class OutroEndCallback implements TweenCallback {
final OvertimeMode owner;
	
	OutroEndCallback(OvertimeMode owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		owner.notifyGameOver();
		owner.timerDone = false;
	}
}

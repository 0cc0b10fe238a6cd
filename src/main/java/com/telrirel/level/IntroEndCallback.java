package com.telrirel.level;

/**
 * Fires when the intro ends, so the countdown can begin.
 */
class IntroEndCallback implements a.a.m {
	final OvertimeMode owner;
	
	IntroEndCallback(OvertimeMode owner) {
		this.owner = owner;
	}

	@Override
	public void a(int type, a.a.a_2<?> source) {
		owner.introActive = false;
		owner.introDone = true;
	}
}

package com.telrirel.level;

/**
 * Fires after the end banner; clearing timerDone hides it.
 */
class OutroEndCallback implements a.a.m {
final OvertimeMode owner;
	
	OutroEndCallback(OvertimeMode owner) {
		this.owner = owner;
	}

	@Override
	public void a(int type, a.a.a_2<?> source) {
		owner.notifyGameOver();
		owner.timerDone = false;
	}
}

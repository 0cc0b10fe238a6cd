package com.telrirel.level;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class SpinResetListener implements TweenCallback{
	final SpinMode owner;
	
	
	SpinResetListener(SpinMode owner){
		this.owner = owner;
	}
	/**
	 * Ignores its arguments, so restoreSavedState can call it with 0 and null. Saving
	 * delayCratePopup as false stops a restart from resuming game over.
	 */
	@Override
	public void onEvent(int type, BaseTween<?> source) {
		owner.spinner=null;
		owner.spinnerShown=false;
		owner.spinnerSpinning = false;
		owner.gridSpinning = false;
		owner.screen.markBoardDirty();
		owner.board.setEnabled(true);
		owner.crateHeld= false;
		owner.spinPending=false;
		
		owner.countdown = 10;
		owner.countdownText = "10";
		owner.prefs.putInteger("countdownValue", owner.countdown);
		owner.prefs.putBoolean("isSpinningSpinner", owner.spinnerSpinning);
		owner.prefs.putBoolean("isSpinningGrid", owner.gridSpinning);
		owner.prefs.putBoolean("delayCratePopup", owner.crateHeld);
		owner.prefs.flush();
		
	}
	
	
	
}

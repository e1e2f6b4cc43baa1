package com.obmero.babyshow.activities;

final class ResetFocusRunnable implements Runnable {

	private AutoFocusCallbackV3 owner;

	ResetFocusRunnable(AutoFocusCallbackV3 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() 
	{
		// Runs 3 seconds after a successful focus. It cancels focus and redraws the idle state.
		owner.activity.cancelAutoFocus();
		
		// 3秒后如果不拍照也重置对焦状态
		owner.activity.focusState = 0;
		
		owner.activity.updateFocusView();
	}
	
}

package com.obmero.babyshow.activities;

/**
 * Calls handleAddBabyResult on the activity held by the owner's registerThread.
 */
final class AddBabyRegisterResultRunnable implements Runnable {

	private AddBabyProfileRunnable owner;

	AddBabyRegisterResultRunnable(AddBabyProfileRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.registerThread.activity.handleAddBabyResult();
	}

}

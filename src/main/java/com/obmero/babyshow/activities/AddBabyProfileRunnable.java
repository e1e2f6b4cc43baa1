package com.obmero.babyshow.activities;

/**
 * Opens the home screen from the activity held by the owner's registerThread.
 */
final class AddBabyProfileRunnable implements Runnable {

	private AddBabyRegisterResultRunnable owner;

	AddBabyProfileRunnable(AddBabyRegisterResultRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		AddBabyProfileActivity.showRecord(this.owner.registerThread.activity);
	}

}

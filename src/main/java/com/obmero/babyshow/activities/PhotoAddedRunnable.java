/*
 * Posted by SavePhotoThread to the UI handler; it reaches the V3 activity through the thread's
 * callback owner and calls notifyPhotoAdded.
 */
package com.obmero.babyshow.activities;

final class PhotoAddedRunnable implements Runnable {
	
	private SavePhotoThread owner;

	PhotoAddedRunnable(SavePhotoThread owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run() 
	{
		owner.owner.activity.notifyPhotoAdded();
	}

}

/*
 * Rotates the visible option and flash buttons when the device turns. Angles strictly between 225
 * and 314 count as landscape (state 1); every other known angle counts as portrait (state 2). An
 * animation plays only on a switch between the two states.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.obmero.babyshow.R;

final class PhotoRotationListener extends OrientationEventListener 
{
	private TakePhotoActivity activity;
	private Context context;

	public PhotoRotationListener(TakePhotoActivity activity, Context context)
	{
		super(context);
		
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final void onOrientationChanged(int orientation)
	{
		// ORIENTATION_UNKNOWN arrives when the device lies flat; nothing changes then.
		if (orientation != ORIENTATION_UNKNOWN)
		{
			// Bounds are exclusive: 270 selects landscape, while 225 and 315 fall into the
			// portrait branch.
			if (orientation > 225
					&& orientation < 315)
			{
				// 屏幕方向为：270度，应该让按钮方向为竖向
				if (activity.orientationState == 2)
				{
					// State changes before the isShown checks, so a button hidden at this moment
					// is not rotated for this turn even if shown later.
					activity.orientationState = 1;

					// The cast requires the animation resource's root to be a set, otherwise a
					// ClassCastException is thrown.
					Animation anim = (AnimationSet) AnimationUtils.loadAnimation(
							context, R.anim.option_rotate_to_landscape);
					if (activity.firstOptionButton.isShown())
					{
						activity.firstOptionButton.startAnimation(anim);
					}
					if (activity.secondOptionButton.isShown())
					{
						activity.secondOptionButton.startAnimation(anim);
					}
					
					if (activity.flashButton.isShown())
					{
						// The flash button gets its own Animation instance, while the two option
						// buttons share anim.
						Animation anim2 = (AnimationSet) AnimationUtils.loadAnimation(
								context, R.anim.option_rotate_to_landscape);
						activity.flashButton.startAnimation(anim2);
						anim2.setFillAfter(true);
					}
					
					// Fill-after keeps the buttons in their final rotated pose when the animation
					// ends.
					anim.setFillAfter(true);
				}
			}
			else
			{
				// A state other than 1 or 2 skips both branches, so no animation plays until one
				// of those states is set.
				if (activity.orientationState == 1)
				{
					activity.orientationState = 2;

					Animation anim = (AnimationSet) AnimationUtils.loadAnimation(
							context, R.anim.option_rotate_to_portrait);
					if (activity.firstOptionButton.isShown())
					{
						activity.firstOptionButton.startAnimation(anim);
					}
					if (activity.secondOptionButton.isShown())
					{
						activity.secondOptionButton.startAnimation(anim);
					}
					
					if (activity.flashButton.isShown())
					{
						Animation anim2 = (AnimationSet) AnimationUtils.loadAnimation(
								context, R.anim.option_rotate_to_portrait);
						activity.flashButton.startAnimation(anim2);
						anim2.setFillAfter(true);
					}
					
					anim.setFillAfter(true);
				}
			}
		}
	}
	
}

/*
 * Watches device orientation for TakePhotoV3Activity and turns its rotatingView and flashButton 90
 * degrees when the reading moves between two bands. The activity's orientationMode remembers the
 * current band (1 or 2), so an animation runs only when the band changes.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.obmero.babyshow.R;

/**
 * 设备屏幕方向监视器.
 */
final class PhotoOrientationListener extends OrientationEventListener {
	private TakePhotoV3Activity activity;
	private Context context;
    
    public PhotoOrientationListener(TakePhotoV3Activity activity, Context context) {
        super(context);
        this.activity = activity;
        this.context = context;
    }

	@Override
	public void onOrientationChanged(int orientation) {
		// ORIENTATION_UNKNOWN is reported when the device lies close to flat; such readings leave
		// the mode unchanged.
		if (orientation != ORIENTATION_UNKNOWN) {
			// Readings from 225 to 315 inclusive choose mode 1 with a clockwise turn; any other
			// known reading, e.g. 10 or 180, chooses mode 2 with a counterclockwise turn.
			if (orientation >= 225 && orientation <= 315) {
				if (activity.orientationMode != 1) {
					activity.orientationMode = 1;
					Animation animation = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.rotate_90_clockwise);
					// The mode is updated even when a view is hidden, so a hidden view does not
					// rotate later to catch up.
					if (activity.rotatingView.isShown()) {
						activity.rotatingView.startAnimation(animation);
					}
					if (activity.flashButton.isShown()) {
						// Each view gets its own loaded animation instance rather than sharing the
						// first one.
						Animation a2 = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.rotate_90_clockwise);
						activity.flashButton.startAnimation(a2);
						a2.setFillAfter(true);
					}
					// Fill-after keeps the view at its end rotation once the animation finishes
					// instead of snapping back.
					animation.setFillAfter(true);
				}
			} else {
				if (activity.orientationMode != 2) {
					activity.orientationMode = 2;
					Animation animation = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.rotate_90_counterclockwise);
					if (activity.rotatingView.isShown()) {
						activity.rotatingView.startAnimation(animation);
					}
					if (activity.flashButton.isShown()) {
						Animation a2 = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.rotate_90_counterclockwise);
						activity.flashButton.startAnimation(a2);
						a2.setFillAfter(true);
					}
					animation.setFillAfter(true);
				}
			} 
		} 
	}

}

/*
 * Shutter callback whose onShutter does nothing when the shutter fires.
 */
package com.obmero.babyshow.activities;

import android.hardware.Camera;

final class EmptyShutterCallback implements Camera.ShutterCallback {

	@Override
	public final void onShutter() {
	}

}

package com.obmero.babyshow;

/**
 * Request codes shared by the screens.
 */
public final class AppConstants {

	/** The topic screen opened for a result from a wall. */
	public static final int TOPIC = 1;

	private AppConstants() {
	}
}

/*
 * Base class whose constructor accepts an Android Context and keeps nothing.
 */
package com.obmero.babyshow.services;

import android.content.Context;

public abstract class AbstractService {
	public AbstractService(Context context) {
		//Do nothing.
	}
}

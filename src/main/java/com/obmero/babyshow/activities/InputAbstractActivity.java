/*
 * Base for screens that take emoji input: subclasses must insert a text emotion and a picture
 * emotion by resource id.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;

public abstract class InputAbstractActivity extends AbstractActivity {
	
	public abstract void inputEmotion(String emotion);
	public abstract void inputPicEmotion(int resId);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
}

/*
 * Supplies only the log tag; all other behaviour comes from AbstractActivity.
 */
package com.obmero.babyshow.activities;

public class AudioRecordActivity extends AbstractActivity {

	@Override	
	public void initTag() {
		tagName = "AudioRecordActivity";
	}

}

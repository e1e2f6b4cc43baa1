package com.obmero.babyshow.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;

import java.util.Timer;

/**
 * Subclasses decide what submitNote does with the text typed in inputField.
 */
public abstract class NoteActivity extends AbstractActivity {

	protected abstract void submitNote(String content);
	protected String topicTag;
	protected EditText inputField;
	private Timer keyboardTimer;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.note_post_layout);
		// get topic tag
		topicTag = getIntent().getStringExtra("topicTag");
		// find view and add listener
		View closePostButton = this.findViewById(R.id.closeButton);
		closePostButton.setOnClickListener(new CloseNoteListener(this));
		// add note content
		inputField = (EditText) this.findViewById(R.id.noteContent);
		View saveButton = this.findViewById(R.id.saveButton);
		saveButton.setOnClickListener(new SaveNoteListener(this));
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// The keyboard is shown after the configured delay on a new Timer thread, once on every
		// resume; the Timer is cancelled on pause.
		keyboardTimer = new Timer();
		keyboardTimer.schedule(new ShowKeyboardTask2(this), Config.getKeyboardShowDelay());
	}

	@Override
	public void onPause(){
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
			keyboardTimer = null;
		}
		super.onPause();
	}
	
}

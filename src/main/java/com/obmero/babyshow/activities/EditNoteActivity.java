/*
 * Edits the description of one stored Resource using NoteActivity's input field: onCreate loads
 * the resource named by the "id" extra and pre-fills the field with the cursor at the end, and
 * submitNote writes the text back and saves it through the resource service.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.services.ServiceLocator;

public class EditNoteActivity extends NoteActivity {
	
	private Resource resource;
	
	@Override
	protected final void submitNote(String noteText) {
		resource.setDesc(noteText);
		ServiceLocator.getResourceService().saveOrUpdate(resource);
	}

	@Override
	public void initTag() {
		tagName = "EditNoteActivity";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TextView noteLabel = (TextView) findViewById(R.id.noteTextView);
		noteLabel.setText(R.string.mantra_edit);
		
		Intent intent = getIntent();
		// A missing "id" extra defaults to -1 and causes a RuntimeException; an id of 0 is
		// accepted.
		int id = intent.getIntExtra("id", -1);
		if (id < 0)
			throw new RuntimeException("illegal call with resource id:" + id);
		
		resource = (Resource) DaoLocator.getResourceDao().findById(id);
		inputField.setText(resource.getDesc());
		// Places the cursor after the existing text, e.g. at position 3 for "abc".
		Selection.setSelection(inputField.getText(), resource.getDesc().length());
	}
	
}

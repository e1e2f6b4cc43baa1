/*
 * A TextWatcher whose three callbacks are all empty, so attaching it has no effect on text edits.
 */
package com.obmero.babyshow.activities;

import android.text.Editable;
import android.text.TextWatcher;

final class NewForumPostEmptyTextWatcher implements TextWatcher
{
	@Override
	public void afterTextChanged(Editable text) 
	{
	}
	
	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) 
	{
	}
	
	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) 
	{
	}
}

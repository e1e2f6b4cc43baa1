package com.obmero.babyshow.widget;

import android.os.AsyncTask;

import com.obmero.babyshow.dao.ContactDao;

import java.util.List;

/**
 * Reads the phone's contacts off the UI thread and shows them in the invite dialog.
 */
final class ContactLoadTask extends AsyncTask<Object, Object, List> {
	private InviteFriendsDialog dialog;

	ContactLoadTask(InviteFriendsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected final List doInBackground(Object... params) {
		return new ContactDao(dialog.getContext()).listAllContacts();
	}

	@Override
	protected final void onPostExecute(List contacts) {
		dialog.showContacts(contacts);
	}
}

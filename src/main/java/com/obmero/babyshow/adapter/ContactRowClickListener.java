/*
 * When a contact's row is clicked, toggles that contact in the adapter's selectedPhones and sets
 * the row's checkbox to match the new state.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.CheckBox;

final class ContactRowClickListener implements View.OnClickListener {

	private final String contact;
	private final CheckBox checkBox;
	private ContactListAdapter adapter;

	ContactRowClickListener(ContactListAdapter adapter, String contact, CheckBox checkBox) {
		this.adapter = adapter;
		this.contact = contact;
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(View v) {
		// Membership in selectedPhones, not the checkbox state, decides which way the toggle goes.
		if (adapter.selectedPhones.contains(contact)) {
			checkBox.setChecked(false);
			adapter.selectedPhones.remove(contact);
		} else {
			adapter.selectedPhones.add(contact);
			checkBox.setChecked(true);
		}
	}
}

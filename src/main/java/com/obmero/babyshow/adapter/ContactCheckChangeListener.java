/*
 * Keeps the adapter's selectedPhones in step with one contact's checkbox. Checking the box adds
 * the contact string and unchecking it removes that string.
 */
package com.obmero.babyshow.adapter;

import android.widget.CompoundButton;

final class ContactCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final String contact;
	private ContactListAdapter adapter;

	ContactCheckChangeListener(ContactListAdapter adapter,
			String contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// This also runs when code changes the state through setChecked.
		if (isChecked) {
			adapter.selectedPhones.add(contact);
		} else {
			adapter.selectedPhones.remove(contact);
		}

	}
}

/*
 * Shows each Contact as a row with name, phone and a selection checkbox, adding a shared marker to
 * names whose phone is in Config's shared-phone set. Selection lives in the selectedPhones set
 * handed in by the caller and kept by reference. That set is package-private, so the check-change
 * and row-click listeners can reach it; they are built with this adapter and the row's phone.
 */
package com.obmero.babyshow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Contact;

import java.util.List;
import java.util.Set;

public class ContactListAdapter extends BaseAdapter {

	private List contacts;
	private Context context;

	Set selectedPhones;
	private Set sharedPhones;

	public ContactListAdapter(Context context, List contacts, Set selectedPhones) {
		this.contacts = contacts;
		this.context = context;
		this.selectedPhones =  selectedPhones;
		// Read once at construction, so phones shared later are not marked until a new adapter is
		// built.
		this.sharedPhones = Config.getSharedPhones();
	}
	
	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((Contact)contacts.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = LayoutInflater.from(this.context).inflate(R.layout.item_contact, null);
		Contact contact = (Contact) contacts.get(position);
		TextView resName = (TextView) v.findViewById(R.id.tvContactName);
		TextView resPhone = (TextView) v.findViewById(R.id.tvPhone);
		CheckBox resCheckBox = (CheckBox) v.findViewById(R.id.cbSelect);
		String phone = contact.getPhone();
		if(!sharedPhones.contains(contact.getPhone())){
			resName.setText(contact.getName());
		}else {
			resName.setText(contact.getName() + "(已分享)");
		}
		resPhone.setText(contact.getPhone());
		// The listener is attached before the checkbox is ticked below, so pre-selected rows fire
		// it when setChecked(true) changes the state.
		resCheckBox.setOnCheckedChangeListener(new ContactCheckChangeListener(this, phone));
		v.setOnClickListener(new ContactRowClickListener(this, phone, resCheckBox));
		if (selectedPhones.contains(phone)) {
			resCheckBox.setChecked(true);
		}

		return v;
	}
}

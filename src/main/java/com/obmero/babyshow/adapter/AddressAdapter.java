/*
 * List adapter for android.location.Address results in ChooseLocationActivity. Each row is a new
 * address_line layout that shows the address's first line, and a click listener receives that
 * row's icon, name view and address.
 */
package com.obmero.babyshow.adapter;

import android.location.Address;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.ChooseLocationActivity;

import java.util.List;

public class AddressAdapter  extends BaseAdapter {
	private List addresses; 
	private LayoutInflater inflater;
	ChooseLocationActivity activity;
	
	public AddressAdapter(List addresses , ChooseLocationActivity activity){
		this.addresses = addresses;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows report id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Address address = (Address) addresses.get(position);
		// A new row is inflated on every call; convertView is not reused.
		LinearLayout line = (LinearLayout)inflater.inflate(R.layout.address_line, null);
		TextView addressName = (TextView)line.findViewById(R.id.address_name);
		ImageView addressIcon =(ImageView)line.findViewById(R.id.address_icon);
		// Only the first address line is shown; any further lines are not displayed.
		addressName.setText(address.getAddressLine(0));
		line.setOnClickListener(new AddressItemClickListener(this, addressIcon, addressName, address));
		return line;
	}
	
	/**
	 * Swaps in the new address list and triggers a redraw through notifyDataSetChanged.
	 */
	public void setAddress(List addresses) {
		this.addresses = addresses;
		this.notifyDataSetChanged();
	}

}

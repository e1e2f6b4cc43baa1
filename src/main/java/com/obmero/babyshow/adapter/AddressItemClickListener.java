/*
 * Handles a tap on one address row. It makes the row's image visible, then hands the row's
 * displayed text, the address's latitude and longitude, and a true flag to the adapter's activity.
 */
package com.obmero.babyshow.adapter;

import android.location.Address;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class AddressItemClickListener implements View.OnClickListener {

    /**
     * Only its activity field is used here, as the receiver of the chosen place.
     */
    private AddressAdapter adapter;
    private final Address address;
    private final ImageView imageView;
    private final TextView textView;

    AddressItemClickListener(final AddressAdapter adapter, final ImageView imageView,
            final TextView textView, final Address address) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.textView = textView;
        this.address = address;
    }

    @Override
    public final void onClick(View v) {
        this.imageView.setVisibility(View.VISIBLE);
        // The place name is read from the TextView's current text, not from the Address object, so
        // the activity gets exactly what the row showed; the coordinates still come from the
        // Address.
        this.adapter.activity.backToNewPostActivity(true, this.textView.getText().toString(),
                this.address.getLatitude(), this.address.getLongitude());

    }

}

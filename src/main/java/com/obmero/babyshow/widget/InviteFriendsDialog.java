package com.obmero.babyshow.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.DialogCancelClickListener;
import com.obmero.babyshow.adapter.ContactListAdapter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Lists the phone's contacts that have a mobile number, marking those invited before; the user
 * ticks some and sends them the invitation text by SMS. The chosen phones are then kept as shared.
 */
public class InviteFriendsDialog extends Dialog {

	private Activity activity;

	/** Phones ticked in the list; the list's adapter adds and removes them. */
	private Set selectedPhones = new HashSet();

	private ListView contactList;

	/**
	 * With skippable, the button that closes the dialog reads "skip" instead of "cancel".
	 */
	public InviteFriendsDialog(Activity activity, boolean skippable) {
		super(activity, R.style.dialog);
		this.activity = activity;
		setContentView(R.layout.invite_friends);
		contactList = (ListView) findViewById(R.id.invite_contact_list);
		findViewById(R.id.invite_confirm_btn).setOnClickListener(new InviteConfirmClickListener(this));
		Button cancelButton = (Button) findViewById(R.id.invite_cancel_btn);
		if (skippable) {
			cancelButton.setText(R.string.skip);
		}
		cancelButton.setOnClickListener(new DialogCancelClickListener(this));
		new ContactLoadTask(this).execute();
	}

	void showContacts(List contacts) {
		contactList.setAdapter(new ContactListAdapter(activity, contacts, selectedPhones));
	}

	/**
	 * Opens the SMS screen with the invitation to the ticked phones.
	 */
	void sendInvitation() {
		if (selectedPhones.isEmpty()) {
			Toast.makeText(activity, "请选择要邀请的好友", Toast.LENGTH_SHORT).show();
			return;
		}
		StringBuilder phones = new StringBuilder();
		for (Iterator iterator = selectedPhones.iterator(); iterator.hasNext();) {
			phones.append(iterator.next());
			if (iterator.hasNext()) {
				phones.append(";");
			}
		}
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phones));
		intent.putExtra("sms_body", activity.getString(R.string.sms_content));
		activity.startActivity(intent);

		Set sharedPhones = Config.getSharedPhones();
		sharedPhones.addAll(selectedPhones);
		Config.setSharedPhones(sharedPhones);
		dismiss();
	}
}

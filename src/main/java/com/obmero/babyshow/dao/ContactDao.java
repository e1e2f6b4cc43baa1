/*
 * Reads the device address book through Android's ContactsContract provider and turns it into a
 * flat list of Contact entries, one per contact and mobile number, each given pinyin by
 * PinyinDict. The list is built once and held in a static volatile cache shared by all instances,
 * using double-checked locking on cacheLock. Nothing here clears that cache, so the first list
 * built stays in use.
 */
package com.obmero.babyshow.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.model.Contact;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.PinyinDict;
import com.obmero.babyshow.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ContactDao {
	private Context context;
	private static volatile List contactCache;
	private static Object cacheLock = new Object();

	private String[] projection = { ContactsContract.Contacts._ID,
			ContactsContract.Contacts.DISPLAY_NAME,
			ContactsContract.Contacts.HAS_PHONE_NUMBER };

	public ContactDao(Context ctx) {
		this.context = ctx;
	}

	/**
	 * Collects the distinct mobile numbers of one contact. Only TYPE_MOBILE entries that pass both
	 * the loose and the strict phone check are kept. Any exception is logged, and the numbers
	 * gathered so far are returned.
	 */
	private static Set getPhoneNumbers(int id) {
		Set phones = new HashSet();

		try {
			String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id;
			Cursor cursor = Global.getContext().getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					null,
					selection,
					null,
					null);

			if (cursor == null) {
				return Collections.emptySet();
			}

			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					int columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					int phoneType = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
					String phone = cursor.getString(columnIndex);

					if (ValidationUtils.isPhoneNumberLoose(phone)) {
						if (ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE == phoneType) {
							// Only the last 11 characters are kept; for a 14-character number,
							// substring(3) keeps the final 11.
							if (phone.length() > 11) {
								// delete country code
								phone = phone.substring(phone.length() - 11);
							}

							if (ValidationUtils.isPhoneNumber(phone)) {
								phones.add(phone);
							}
						}
					}

					cursor.moveToNext();
				}

				if(!cursor.isClosed()){
					cursor.close();
				}
			} else {
				cursor.close();
				return phones;
			}

		} catch (Exception e) {
			DebugUtils.error("ContactDao", e);
		}

		return phones;
	}

	public List listAllContacts() {
		// The volatile read is the fast path once the cache is set. The second check inside the
		// lock makes sure only the first thread to get there queries the provider.
		if(contactCache == null) {
			synchronized (cacheLock) {
				if(contactCache == null) {
					Uri uri = ContactsContract.Contacts.CONTENT_URI;
					Cursor cursor = context.getContentResolver().query(uri, this.projection, null, null, null);
					List contacts = new ArrayList();

					if (cursor.moveToFirst()) {
						PinyinDict dict = new PinyinDict(context.getApplicationContext());
						while (!cursor.isAfterLast()) {
							int columnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
							Integer id = Integer.valueOf(cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID)));
							String name = cursor.getString(columnIndex);
							int hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

							// Contacts that report no phone number skip the per-contact phone
							// query entirely, and a contact with two valid mobiles yields two
							// entries sharing one id and name.
							if (hasPhoneNumber != 0) {
								Set phones = getPhoneNumbers(id.intValue());
								if ((phones != null) && (phones.size() != 0)) {
									Iterator iterator = phones.iterator();

									while (iterator.hasNext()) {
										String phone = (String) iterator.next();
										Contact contact = new Contact();
										contact.setId(id.intValue());
										contact.setName(name);
										contact.setPhone(phone);
										dict.generatePinyin(contact);
										contacts.add(contact);
									}
								}

							}

							cursor.moveToNext();
						}

						cursor.close();
					} else {
						cursor.close();
						// An empty address book caches the immutable empty list, so later calls
						// return it without querying again.
						contacts = Collections.emptyList();
					}

					contactCache = contacts;
				}
			}
		}
		return contactCache;
	}

}

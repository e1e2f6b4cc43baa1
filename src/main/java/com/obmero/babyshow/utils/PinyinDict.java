/*
 * Builds pinyin spellings for contact names from a character-to-pinyin JSON table read from the
 * app's assets. The table is parsed once, by the first constructor call, into a static field that
 * every instance shares and that generatePinyin reads.
 */
package com.obmero.babyshow.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.obmero.babyshow.model.Contact;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class PinyinDict {
	
	private static JSONObject dict = null;
	
	public PinyinDict(Context context) {
		// Later instances reuse the parsed table. A read or parse failure is rethrown as
		// RuntimeException and leaves dict null.
		if (dict == null) {
			StringBuilder sb = new StringBuilder();
			InputStream is = null;

			try {
				AssetManager assets = context.getResources().getAssets();
				is = assets.open("pinyin_dict.json", AssetManager.ACCESS_BUFFER);

				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

				String line;
				while ((line = reader.readLine()) != null) {
					sb.append(line).append('\n');
				}
				
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						DebugUtils.error("PinyinDict", e);
					}
				}
			}
			
			try {
				dict = new JSONObject(sb.toString());
			} catch (JSONException e) {
				throw new RuntimeException(e.toString());
			}
		}
	}
	
	
	public void generatePinyin(Contact contact) {
		String name = contact.getName();
		
		String pinyin = "";
		String pinyinHead = "";
		
		// ASCII letters and digits pass through lowercased, and each other char is looked up
		// alone. If the table mapped "张" to "Zhang", "A张" would give pinyin "azhang" and head
		// "az".
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			String s = c + "";
			
			boolean isAlphaNumeric = (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' 
					|| c >= '0' && c <= '9');
			
			if (isAlphaNumeric) {
				pinyin += s.toLowerCase();
				pinyinHead += s.toLowerCase();
			} else {
				String py = null;
				try {
					py = dict.getString(s);
				} catch (JSONException e) {
				}
				if (py != null) {
					pinyin += py.toLowerCase();
					pinyinHead += py.substring(0, 1).toLowerCase();
				}
			}
		}
		
		// If nothing produced pinyin, for example a name made only of unmapped symbols, the
		// contact keeps its previous values.
		if (!StringUtils.isBlank(pinyin)) {
			contact.setPinyin(pinyin);
			contact.setPinyinHead(pinyinHead);
		}
	}
}

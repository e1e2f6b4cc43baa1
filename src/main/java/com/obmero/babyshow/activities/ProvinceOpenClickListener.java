/*
 * Loads the bundled province and city data as text and opens ProvinceActivity with it. The asset
 * is read as UTF-8 through a 1024-char buffer into a StringWriter, and the whole text goes into
 * the intent under the key "json". The activity starts for a result with request code 7, which the
 * caller's onActivityResult must match.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

final class ProvinceOpenClickListener implements OnClickListener {

	private CompleteUserInfoActivity activity;

	ProvinceOpenClickListener(CompleteUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AssetManager assetManager = this.activity.getResources().getAssets();
		InputStream inputStream = null;

		try {
			inputStream = assetManager.open("province_city.json",
					android.content.res.AssetManager.ACCESS_BUFFER);
		} catch (IOException e) {
			e.printStackTrace();

		}

		Writer writer = new StringWriter();
		char[] buf = new char[1024];

		try {
			Reader reader = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"));
			int len = 0;

			// Each read appends only len chars; a 2500-char file arrives as 1024, 1024 and 452
			// chars before read returns -1.
			while ((len = reader.read(buf)) != -1) {
				writer.write(buf, 0, len);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		String json = writer.toString();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("json", json);
		intent.putExtras(bundle);
		intent.setClass(this.activity, ProvinceActivity.class);
		this.activity.startActivityForResult(intent, 7);
	}
}

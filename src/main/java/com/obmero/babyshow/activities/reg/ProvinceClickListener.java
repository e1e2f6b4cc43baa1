/*
 * Loads the province_city.json asset on every tap and reads it as UTF-8 text. It then opens
 * ProvinceActivity with the whole document in the "json" extra under request code 7, which
 * InputProfileV2Activity handles in onActivityResult.
 */
package com.obmero.babyshow.activities.reg;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;

import com.obmero.babyshow.activities.ProvinceActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

final class ProvinceClickListener implements View.OnClickListener {

	private InputProfileV2Activity activity;

	ProvinceClickListener(InputProfileV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String json;
		AssetManager assetManager = activity.getResources().getAssets();
		
		InputStream is = null;
		try {
			is = assetManager.open("province_city.json",
					AssetManager.ACCESS_BUFFER);
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		
		Writer writer = new StringWriter();

		// The reader is drained in 1024-character chunks; n is the count actually read, so only
		// that many characters are written and the last partial chunk is not padded.
		char[] buffer = new char[1024];
		try {
			Reader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"));
			int n;
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The stream is closed in finally, so it is released even when reading fails.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		json = writer.toString();

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("json", json);
		intent.putExtras(bundle);
		intent.setClass(activity, ProvinceActivity.class);
		activity.startActivityForResult(intent, 7);
	}

}

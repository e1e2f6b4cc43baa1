/*
 * When online, reads the bundled province_city.json asset into one string and launches
 * ProvinceActivity with it under the bundle key json, using request code 7 for the result; offline
 * it only shows the location_not_work string as a short toast.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

final class OpenProvinceClickListener implements View.OnClickListener {

    private ProfileV2Activity activity;

    OpenProvinceClickListener(ProfileV2Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (!NetworkUtils.hasConnection()) {
            activity.sendToastMessage(activity.getString(R.string.location_not_work), Toast.LENGTH_SHORT);
        } else {
            AssetManager assets = activity.getResources().getAssets();

            InputStream inputStream = null;
            try {
                // ACCESS_BUFFER asks the asset manager to load the contents into memory, which
                // suits reading the whole file at once.
                inputStream = assets.open("province_city.json", AssetManager.ACCESS_BUFFER);
            } catch (IOException e) {
                e.printStackTrace();
            }

            Writer writer = new StringWriter();
            // Copies in 1024-char chunks; read returns -1 at end of stream and may fill less than
            // the buffer, so only the first n chars of each chunk are written.
            char[] buffer = new char[1024];
            try {
                // Decoded as UTF-8, so the asset must be stored in that encoding.
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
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
            intent.setClass(activity, ProvinceActivity.class);
            activity.startActivityForResult(intent, 7);
        }
    }

}

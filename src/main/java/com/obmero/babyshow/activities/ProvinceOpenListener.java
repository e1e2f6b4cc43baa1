/*
 * Loads the bundled province and city JSON asset into a string and starts ProvinceActivity for a
 * result, passing that text under the json extra. The asset is read as UTF-8 in chunks of up to
 * 1024 characters into a StringWriter. Read errors are printed, and whatever was read so far is
 * still sent.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * Reads the province/city asset and opens the province chooser with it.
 */
final class ProvinceOpenListener implements View.OnClickListener
{

	/** The activity. */
	private BabyProfileActivity activity;
	
	/**
	 * Instantiates a new province open listener.
	 *
	 * @param activity the activity
	 */
	ProvinceOpenListener(BabyProfileActivity activity)
	{
		this.activity = activity;
	}
	
	/* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
	public final void onClick(View v)
	{
    	final Resources resources = activity.getResources(); 
        final AssetManager assetManager = resources.getAssets();
        InputStream is = null;
		try
		{
			is = assetManager.open("province_city.json", AssetManager.ACCESS_BUFFER);
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
        Writer writer = new StringWriter();
	    char[] buffer = new char[1024];  
	    try 
	    {  
	        Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));  
	        int n;  
	        while ((n = reader.read(buffer)) != -1) 
	        {  
	            writer.write(buffer, 0, n);  
	        }  
	    } 
	    catch (UnsupportedEncodingException e)
	    {
			e.printStackTrace();
		}
	    catch (IOException e)
	    {
			e.printStackTrace();
		} finally {  
	        try 
	        {  
	            // Closing in finally releases the stream whether or not reading finished.
	            is.close();  
	        } 
	        catch (IOException e)
	        {
				e.printStackTrace();
			}
	    }  
		String jsonStr = writer.toString();
		Intent intent = new Intent();
		Bundle extras = new Bundle();
		extras.putString("json", jsonStr);
		intent.putExtras(extras);
		intent.setClass(activity, ProvinceActivity.class);
		// The chosen province comes back through the activity's result callback with request code
		// 3.
		activity.startActivityForResult(intent, 3);
	}

}

/*
 * Picker that lists the city names passed in the "city" string-list extra and returns the one
 * tapped. Each name becomes a one-entry map displayed through SimpleAdapter. A tap sends the name
 * back as the result Intent's data with RESULT_OK and finishes the screen.
 */
package com.obmero.babyshow.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.obmero.babyshow.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CityActivity extends ListActivity {
    
    private ArrayList cityNames=null;
    
    private String selectedCity=null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView; calling it after content is added makes
        // the window throw.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.activity_city);
        
        findViewById(R.id.close_button).setOnClickListener(new CityCloseListener(this));
        
        cityNames=this.getIntent().getStringArrayListExtra("city");
        
        String[] from = new String[]{"city"};
        int[] to = new int[]{R.id.text_view};
        
        ArrayList<Map<String, ?>> data = new ArrayList<Map<String, ?>>(); 
        
        // If the extra is missing, the list stays empty instead of failing.
        if(cityNames!=null){
        	Iterator iterator=cityNames.iterator();
        	while(iterator.hasNext()){
        		String city=(String) iterator.next();
        		Map<String, String> map = new HashMap<String, String>(); 
        		map.put("city", city); 
        		data.add(map); 
        	}
        }
        
        setListAdapter(new SimpleAdapter(this, data, R.layout.activity_city_item, from, to)); 
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	super.onListItemClick(l, v, position, id);
    	
    	// The rows are the HashMaps built in onCreate, so this cast holds and the "city" key holds
    	// the name.
    	HashMap<String, String> item=(HashMap<String, String>) l.getItemAtPosition(position);
    	selectedCity=item.get("city");
    	
    	Intent intent=new Intent();
    	// The name travels as the result Intent's data Uri, not as an extra.
    	intent.setData(Uri.parse(selectedCity));
    	this.setResult(RESULT_OK, intent);
    	this.finish();
    }
    
    
}

/*
 * First step of a two-level location picker. The "json" extra is parsed into a list of maps, each
 * keyed by province name with that province's city list as the value. onResume lists every key,
 * and a tap either returns the province at once when it has no city list, or opens CityActivity
 * with request code 1. When the city comes back, the screen returns the province, the city and a
 * "province-city" string in the extras that ProfileV2Activity reads for its request code 7.
 */
package com.obmero.babyshow.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.JSONUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p> 设置出生地的第一层省份选择页面</p>
 *
 */
public class ProvinceActivity extends ListActivity{
	private String selectedProvince = null ;
	private String birthPlace = null ;
	private String json = null ;
	/**
	 * Holds the city list of the tapped province; it stays null when that province maps to no
	 * list.
	 */
	private ArrayList cities = null ;
	private List provinces = null ;
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(final int requestCode,final int resultCode,final Intent intent) {
		// Only request code 1, the reply from CityActivity, is handled, and only when it is
		// RESULT_OK; a cancelled city pick leaves this screen open.
		if (resultCode==RESULT_OK) {
			switch (requestCode) {
			case 1:
				// The chosen city arrives as the intent's data string, not as an extra.
				String cityName = intent.getDataString();
				// For province A and city B this builds "A-B" and sends it back as strBirthPlace.
				birthPlace = (new StringBuilder()).append(selectedProvince).append("-").append(cityName).toString();
				Intent resultIntent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("strBirthPlace", birthPlace);
				bundle.putString("strProvince", selectedProvince);
				bundle.putString("birthCity", cityName);
				resultIntent.putExtras(bundle);
				setResult(RESULT_OK, resultIntent);
				finish();
				break;
	
			default:
				break;
			}
		}
	}
	/**
	 * 第一层地区列表的数据初始化，用于在lsitview中初始化省份信息
	 */

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Window window = getWindow();
		// The window feature is requested after super.onCreate but before setContentView, which is
		// the order Android needs for it to take effect.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.province);
		json = getIntent().getStringExtra("json");
		View finishBtn = this.findViewById(R.id.btn_left); //btn_left对应界面的‘取消’按钮，
		finishBtn.setOnClickListener(new FinishClickListener3(this));
		
		
		// A parse error is printed and swallowed, which leaves provinces null.
		try {
			provinces = JSONUtils.getJSONArray(json);// 从json中读取省份信息
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * 第一层地区列表的监听事件，在第一层politicalList中点击，
	 * 这里是从第一层listview的点击的状态，转换到第二层cityList的状态即，
	 * 主要显示市的信息，完成地点的设定
	 * @param listView
	 * @param view
	 * @param position
	 * @param id
	 */

	@Override
	protected void onListItemClick(final ListView listView, final View view, final int position, final long id) {
		super.onListItemClick(listView, view, position, id);
		// Each list row is one of the single-key HashMaps built in onResume, so "province" gives
		// the name that was shown.
		final HashMap map = (HashMap) listView.getItemAtPosition(position);
		selectedProvince = (String) map.get("province");
		if (!StringUtils.isBlank(selectedProvince)) {
			boolean find = false;			//省份选择列表中有数据则执行
			@SuppressWarnings("rawtypes")
			Iterator iterator = provinces.iterator();
			// The outer loop walks the province maps and the inner loop walks each map's keys
			// until one equals the selection; find then stops both. If nothing matches, the outer
			// loop ends when the maps run out and the tap does nothing.
			do {
				if (!iterator.hasNext())
					break;
				@SuppressWarnings("rawtypes")
				HashMap firstMap = (HashMap) iterator.next();
				@SuppressWarnings({ "unchecked", "rawtypes" })
				Iterator keyIterator = firstMap.keySet().iterator();
				do {
					if (!keyIterator.hasNext())
						break;
					if (!selectedProvince.equals(((String) keyIterator.next()).toString()))
						continue;
					// The matched key's value is read as the city list; a null value means the
					// province is returned as it is.
					cities = (ArrayList) firstMap.get(selectedProvince);
					find = true;
					break;
				} while (true);
			} while (!find);
			// With no city list, the province goes back as both strBirthPlace and strProvince, and
			// no birthCity extra is sent.
			if (find)
				if (cities == null) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("strBirthPlace", selectedProvince);
					bundle.putString("strProvince", selectedProvince);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					Intent intent = new Intent(this, CityActivity.class);
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("city", cities);
					intent.putExtras(bundle);
					startActivityForResult(intent, 1);
				}
		}
	}
	
	/**
	 * 创建当前省份列表listview的视图数据（省份名字信息）
	 */

	@Override
	protected void onResume() {
		super.onResume();
		// The row data is rebuilt on every resume: one row per key in every province map, in each
		// map's key order.
		ArrayList arrayList = new ArrayList();
		for (Iterator iterator = provinces.iterator(); iterator.hasNext();) {
			@SuppressWarnings("rawtypes")
			Map map = (Map) iterator.next();
			@SuppressWarnings({ "unchecked", "rawtypes" })
			Set set = map.keySet();
			@SuppressWarnings({ "unchecked", "rawtypes" })
			Iterator keyIterator = set.iterator();
			while (keyIterator.hasNext()){
				String province = (String) keyIterator.next();
				HashMap hashMap = new HashMap();
				hashMap.put("province", province);
				arrayList.add(hashMap);
			}
		}

		// Binds the "province" value of each row map to tv_province_text.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, arrayList, R.layout.province_item, new String[] { "province"}, new int[] { R.id.tv_province_text });
		setListAdapter(simpleAdapter);
	}

}

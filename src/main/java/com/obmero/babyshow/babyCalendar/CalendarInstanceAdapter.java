package com.obmero.babyshow.babyCalendar;

import android.content.Context;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.CacheService;
import com.when.android.calendar365.tools.util.AbsInstanceAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the day's entries as JSON objects. The index passed to every getter is a position in
 * events.
 */
final class CalendarInstanceAdapter extends AbsInstanceAdapter {
	
	private Calendar calendar = Calendar.getInstance();
	private JSONArray events = new JSONArray();
	private long selectedDate = 0;

	public CalendarInstanceAdapter(CalendarProvider provider, Context context) {
		super(context);
	}

	@Override
	public final String getContent(int index) {
		String str = "无标题";
		try {
			// Types -1 and 0 show only the title. Other types also need babyname, categary and
			// birthday, which loadLastSegment adds. A missing key leaves the placeholder.
			switch (events.getJSONObject(index).getInt("eventtype")) {
			case -1:
				str = events.getJSONObject(index).getString("title");
				break;
			case 0:
				str = events.getJSONObject(index).getString("title");
				break;
			default:
				String birthDay = events.getJSONObject(index).getString("birthday");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String diff = "";
				try {
					// An unparsable birthday leaves the age text empty instead of dropping the
					// entry.
					diff = CalendarProvider.dateDiff(sdf.parse(birthDay).getTime(), selectedDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				switch (events.getJSONObject(index).getInt("eventtype")) {
				case 3:					
					str = events.getJSONObject(index).getString("babyname") + "成长评测:"+ events.getJSONObject(index).getString("categary")+"    "+ diff;
					break;
				default:
					str = events.getJSONObject(index).getString("babyname") + events.getJSONObject(index).getString("categary")+"提醒:" + events.getJSONObject(index).getString("title")+"    "+ diff;
					break;
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}

	@Override
	public final int getCount() {
		return events.length();
	}

	@Override
	public final String getIcon(int index) {
		String str = "#000000";
		try {
			str = events.getJSONObject(index).getString("color");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}

	@Override
	public final long getReferenceId(int index) {
		// The id is the position in events, not an id from the server.
		return index;
	}

	@Override
	public final String getSummary(int index) {
		String str = "无详细内容";
		try {
			switch (events.getJSONObject(index).getInt("eventtype")) {
			// Type 3 shows its title here because getContent puts categary in its place.
			case 3:
				str = events.getJSONObject(index).getString("title");
				break;
			default:
				str = events.getJSONObject(index).getString("description");
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return str;
	}

	@Override
	public final String getTime(int index) {
		// "09:00" contains no pattern letters, so every entry shows this same fixed time after the
		// date held by calendar.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 09:00 全天");
		return sdf.format(calendar.getTime());
	}
	

	@Override
	public final boolean loadLastSegment(String seg) {
		// seg is the selected day in milliseconds. It is also the end point of each baby's age in
		// getContent.
		selectedDate = Long.parseLong(seg);
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(selectedDate));
		Config.setKeyValue("calendar_curdate", date);
		// The previous day's cache is dropped before loading. It is rewritten only when this load
		// yields entries.
		Config.removeKey("calendar_cache");
		if(Config.isLogin() && !Config.getUserId().equals("")){
			String userId = Config.getUserId();
			// Integer.valueOf throws NumberFormatException for a non-numeric id, and nothing here
			// catches it.
			UserProfile user = CacheService.getUserProfile(Integer.valueOf(userId));
			
			if(user == null){
				// no cached profile: nothing to show
			}else if(user.getBabyList().size() == 0){
				JSONObject obj = new JSONObject();
				try {
					// Type -1 makes getContent show the title and skip the age calculation.
					obj.put("eventtype", -1);
					obj.put("title", "【米格宝宝日记】一起发现宝宝成长的奇妙");
					obj.put("description","您还没有填写宝宝信息，点击填写宝宝信息");
					obj.put("color","#bbaa00");
				} catch (Exception e) {
					e.printStackTrace();
				}
				events.put(obj);
			}else {
				try {
					CallResult result = RemoteService.getCalendarData(date);
					if(result != null && result.isSuccess()){
						JSONArray arr = (JSONArray) result.get("result");
						for(int i=0; i<arr.length(); i++){
							// Each item has its own try, so an item that throws is skipped and the
							// rest still load.
							try {
								Baby baby = user.getBabyById(arr.getJSONObject(i).getInt("babyid"));
								arr.getJSONObject(i).put("userid", userId);
								arr.getJSONObject(i).put("babyname", baby.getName());
								arr.getJSONObject(i).put("birthday", baby.getBirthday());
								events.put(arr.getJSONObject(i));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if(events.length()>0){
							Config.setKeyValue("calendar_cache", events.toString());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else {
			JSONObject obj = new JSONObject();
			try {
				obj.put("eventtype", -1);
				obj.put("title", "【米格宝宝日记】一起发现宝宝成长的奇妙");
				obj.put("description","您还没登录米格宝宝日记，点击登录！");
				obj.put("color","#bbaa00");
			} catch (Exception e) {
				e.printStackTrace();
			}
			events.put(obj);
		}
		return true;
	}
}

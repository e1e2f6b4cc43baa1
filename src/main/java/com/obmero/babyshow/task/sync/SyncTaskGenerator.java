/*
 * Turns server-side changes into sync tasks. With no stored last sync date it does a full first
 * download, paging through the user's posts and making one CREATE_POST task per post. Otherwise it
 * pulls incremental changes since that date and maps each action to a DELETE_POST, CREATE_POST or
 * UPDATE_POST task. Both paths store a new last sync date in Config, so later calls take the
 * incremental path.
 */
package com.obmero.babyshow.task.sync;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.dto.ResourcePagedQuery;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.task.TaskBuilder;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.JSONUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * generate post tasks from server
 */
public class SyncTaskGenerator {
	/**
	 * A batch with at least this many entries makes fetchNormalTasks request another batch.
	 */
	private static final int SINGLE_PAGE_REMOTE_RESOURCE_NUMBER = 30;
	
	public List getTask() {
		if (StringUtils.isBlank(Config.getLastSyncDate())) {
			return SyncTaskGenerator.fetchPagedPostTasks();
		} else {
			return SyncTaskGenerator.fetchNormalTasks();
		}
	}
	
	/**
	 * Repeats the incremental fetch while each batch holds at least 30 entries; batches of 30 then
	 * 12 give two requests and 42 tasks. Because every fetch advances the sync date, each request
	 * continues after the previous batch. An error or an empty batch stops the loop and keeps the
	 * earlier batches.
	 */
	private static List fetchNormalTasks() {
		// Normal sync
		List taskList = new ArrayList();
		List list;
		do {
			list = null;
			try {
				list = SyncTaskGenerator.fetchSyncTasks();
			} catch (Exception e) {
				DebugUtils.error("STG.getNormalSyncTask", e);
			}
			if (list == null || list.size() == 0) break;
			taskList.addAll(list);
		} while (list.size() >= SINGLE_PAGE_REMOTE_RESOURCE_NUMBER);
		return taskList;
	}
	
	private static List parsePostTasks(CallResult result) throws JSONException {
		JSONArray postArray = (JSONArray )result.get("posts");
		// Missing or empty "posts" yields an empty list, which ends the paging loop.
		if (postArray == null || postArray.length() == 0) return Collections.emptyList();
		
		int size = postArray.length();
		List taskList = new ArrayList(size);
		for (int i = 0; i < size; i++) {
			JSONObject postJson = postArray.getJSONObject(i);
			Task task = TaskBuilder.buildTask(TaskType.CREATE_POST);
			task.setData(postJson.toString());
			taskList.add(task);
		}
		return taskList;
	}
	
	private static List fetchSyncTasks() throws JSONException {
		CallResult result = RemoteService.syncPost(Config.getLastSyncDate());
		if (result.isSuccess()) {
			JSONArray postArray = (JSONArray )result.get("synch");
			if (postArray == null || postArray.length() == 0) return Collections.emptyList();
			
			int size = postArray.length();
			List taskList = new ArrayList(size);
			for (int i = 0; i < size; i++) {
				JSONObject postJson = postArray.getJSONObject(i);
				String actionStr = postJson.getString("action");
				// A blank action throws before the sync date is advanced, so the whole batch is
				// dropped and the next pass retries from the same date.
				if (StringUtils.isBlank(actionStr)) throw new RuntimeException("action can't be empty.");
				
				TaskType taskType = null;
				if (actionStr.equalsIgnoreCase("del")) {
					taskType = TaskType.DELETE_POST;
				} else if (actionStr.equalsIgnoreCase("new")) {
					taskType = TaskType.CREATE_POST;
				} else if (actionStr.equalsIgnoreCase("update")) {
					taskType = TaskType.UPDATE_POST;
				}
				Task task;
				// Unknown actions produce no task but still count toward the sync date, which
				// comes from the last entry.
				if (taskType == null) {
					task = null;
				} else {
					task = new Task();
					task.setType(taskType);
					switch (taskType){
					case DELETE_POST:
						// Delete tasks carry only the post id, which is what
						// DeletePostTaskProcessor parses; the other actions carry the full post
						// JSON.
						task.setData(String.valueOf(postJson.getInt("postId")));
						break;
					default:
						task.setData(postJson.get("post").toString());
						break;
					}
				}
				if (task != null) {
					taskList.add(task);
				}
			}
			
			// take care of "makeTime" field
			String lastSynchDate = ((JSONObject )postArray.get(size - 1)).getString("makeTime");
			Config.setLastSyncDate(lastSynchDate); 
			return taskList;
		} else {
			// A failed call returns null, which ends the fetchNormalTasks loop.
			return null;
		}
	}
	
	/**
	 * Requests pages of 15 from page 0 until a page holds other than 15 posts. A parse failure on
	 * any page discards everything and returns an empty list without setting the sync date.
	 */
	private static List fetchPagedPostTasks() {
		int userId = Integer.parseInt(Config.getUserId());
		ResourcePagedQuery query = new ResourcePagedQuery();
		query.setUserId(userId);
		query.setPageSize(15);
		query.setPage(0);
		CallResult lastResult = RemoteService.getPagedResource(query);
		
		// parse
		List taskList = new ArrayList();
		while (true) {
			List list;
			try {
				list = SyncTaskGenerator.parsePostTasks(lastResult);
			} catch (Exception e) {
				return Collections.emptyList();
			}
			query.setPage(query.getPage() + 1);
			lastResult = RemoteService.getPagedResource(query);
			taskList.addAll(list);
			
			// Exactly 15 means another page is needed; pages of 15, 15 and 4 give three pages and
			// 34 tasks.
			if (list == null || list.size() != 15) {
				break;
			}
		}
		// The sync date becomes the create time of the first task's post, or the epoch when there
		// are none.
		Date lastMakeTime = (taskList.size() > 0) ? RemoteJsonParser.parseResource(JSONUtils.toJSON(((Task )taskList.get(0)).getData())).getCreateTime() : new Date(0L);
		Config.setLastSyncDate(DateUtils.format(lastMakeTime, "yyyy-MM-dd HH:mm:ss"));
		return taskList;
	}
}

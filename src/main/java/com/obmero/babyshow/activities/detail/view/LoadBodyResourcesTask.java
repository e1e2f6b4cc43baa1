/*
 * Fetches, off the UI thread, up to 500 BODY-type resources belonging to the current resource's
 * user, then fills the grow list with them. doInBackground builds a paged query and parses the
 * response only when the call succeeded. onPostExecute runs on the UI thread, hides the loading
 * view in every case, and either sets a GrowListAdapter or shows a failure toast.
 */
package com.obmero.babyshow.activities.detail.view;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.adapter.GrowListAdapter;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.dto.ResourcePagedQuery;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;

import java.util.Iterator;
import java.util.List;

final class LoadBodyResourcesTask
  extends AsyncTask
{
  LoadBodyResourcesTask(Resource resource, AbstractActivity activity, View loadingView, View listContainer)
  {
	this.resource = resource;
	this.activity = activity;
	this.loadingView = loadingView;
	this.listContainer = listContainer;
  }
  
  private final Resource resource;
  private final AbstractActivity activity;
  private final View loadingView;
  private final View listContainer;

  @Override
  protected Object doInBackground(Object[] params)
  {
    ResourcePagedQuery query = new ResourcePagedQuery();
    // Only the first page is requested, so at most 500 resources are loaded and any beyond that
    // are not shown.
    query.setPage(0);
    query.setPageSize(500);
    query.setUserId(resource.getUserId());
    query.setType(ResourceType.BODY.getRemoteType());
    CallResult callResult = RemoteService.getPagedResource(query);
    // Stays null when the call fails, which onPostExecute handles like an empty list.
    List result = null;
    if (callResult.isSuccess())
    {
      result = RemoteJsonParser.parseResources(callResult);
    }
    return result;
  }

  @Override
  protected void onPostExecute(Object result)
  {
    List<Resource> resources = (List<Resource>)result;
    // Null and empty results both take the failure branch.
    if ((resources != null) && (resources.size() != 0))
    {
      loadingView.setVisibility(View.GONE);
      // position of the current resource in the loaded list
      int current = 0;
      // Linear search with Resource.equals. If the resource is absent, current ends equal to the
      // list size; for example, it is 3 for a three-item list.
      for (Iterator it = resources.iterator(); it.hasNext();)
      {
        Resource next = (Resource)it.next();
        if (next.equals(resource))
        {
          break;
        }
        current++;
      }
      // The adapter receives the index found above.
      GrowListAdapter adapter = new GrowListAdapter(resources, activity, current);
      ListView view = (ListView)listContainer.findViewById(R.id.grow_list_view);
      view.setAdapter(adapter);
    }
    else
    {
      activity.sendToastMessage("\u52a0\u8f7d\u5931\u8d25...", Toast.LENGTH_SHORT);
      loadingView.setVisibility(View.GONE);
    }
  }
}

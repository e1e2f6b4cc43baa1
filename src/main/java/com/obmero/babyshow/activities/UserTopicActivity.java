/*
 * Shows the user's topics in a list, using the copy cached in CacheService first. When the cache
 * is empty and a connection exists, refreshTopic loads the topics from the server behind a
 * progress dialog. When the cache has topics, they are shown at once and DataLoader refreshes them
 * in the background without a dialog. Both paths call loadData off the UI thread and pass a
 * non-null result to initView, which creates the adapter once and then swaps its data.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.UserTopicAdapter;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

/**
 * 用户专题
 */
public class UserTopicActivity extends AbstractActivity {

    @Override
    public void initTag() {
        this.tagName = "UserTopicActivity";
    }

    private ListView topicListView;

    // Fetches the topics from the server and caches them; null on failure.
    List loadData() {
        // Runs on the AsyncTask worker thread in both callers. On failure a non-blank error
        // message goes to sendToastMessage with Toast.LENGTH_SHORT, and null is returned, which
        // callers take as a signal to keep the current list.
        CallResult allTopic = RemoteService.getAllTopic();
        List list;
        if (!allTopic.isSuccess()) {
            String errorMsg = allTopic.getErrorMsg();
            if (StringUtils.isNotBlank(errorMsg)) {
                sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
            }
            list = null;
        } else {
            // The parsed list is written to the cache, so the next onCreate can show it without
            // waiting for the network.
            list = RemoteJsonParser.parseSelectedTopic(allTopic, 0);
            CacheService.saveUserTopic(list);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    void initView(List topics) {
        // The first call builds the adapter and binds it, and later calls reuse it through
        // setResources, so a background refresh after the cached list is shown updates the same
        // adapter.
        if (adapter == null) {
            adapter = new UserTopicAdapter(topics, UserTopicActivity.this);
            topicListView.setAdapter(adapter);
        }
        else {
            adapter.setResources(topics);
        }
    }

    private UserTopicAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_topic_layout);

        super.findViewById(R.id.topicListBtn).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                UserTopicActivity.this.finish();
            }
        });

        topicListView = (ListView) findViewById(R.id.topiclist);
        List topics = CacheService.getUserTopic();
        // With an empty cache and no connection, nothing is loaded and the list stays empty.
        if (topics == null || topics.size() == 0) {
            if (NetworkUtils.hasConnection()) {
                this.refreshTopic(null);
            }
        }
        else {
            this.initView(topics);
            if (NetworkUtils.hasConnection()) {
                new DataLoader().execute();
            }
        }

    }

    class DataLoader extends AsyncTask<Void, Void, List> {
        @Override
        protected List doInBackground(Void... params) {
            return loadData();
        }

        @Override
        protected void onPostExecute(List topics) {
            if (topics != null) {
                initView(topics);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes a View so it fits a click handler signature; onCreate passes null. The dialog is
     * dismissed whatever the outcome, and a null result leaves the current list unchanged.
     */
    public void refreshTopic(View v) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("加载中..");
        dialog.show();
        AsyncTask<Void, Void, List> task = new AsyncTask<Void, Void, List>() {

            @Override
            protected List doInBackground(Void... params) {
                return loadData();
            }

            @Override
            protected void onPostExecute(List topics) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (topics != null) {
                    initView(topics);
                }
            }
        };

        task.execute();
    }
}

/*
 * Shows the private-message conversation list, one entry per other sender. onResume cancels
 * notification 2 and loads the cached list for userId. If the cache is non-empty it is shown at
 * once and refreshed by LoadPrivateMsgTask; otherwise refreshPrivateMsg shows the progress bar and
 * runs LoadPrivateMsgWithProgressTask. loadPrivateMsgFromServer fetches, filters and caches into
 * the shared messages list, and onPause writes that list back to the cache.
 */
package com.obmero.babyshow.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.PrivateMsgListAdapter;
import com.obmero.babyshow.model.PrivateMessage;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PrivateMsgV2Activity extends AbstractActivity {
    private NotificationManager notificationManager;
    private ListView listView;

    private PrivateMsgListAdapter adapter;
    /**
     * The owner whose messages are loaded and cached; it defaults to the logged-in user from
     * Config.
     */
    int userId;
    /**
     * Reused across loads and cleared on each successful parse. onPause saves it to the cache.
     */
    List messages;
    ProgressBar progressBar;
    Button refreshButton;

    /**
     * A failed call returns null and shows a toast only if the error text is not blank. When
     * parsing yields null, the previous messages list is returned, which may itself be null. For
     * example, parsed messages from senders 5, 7, 5 and the own id keep only the first from 5 and
     * the one from 7.
     */
    List loadPrivateMsgFromServer(int ownerUserId) {
        CallResult result = RemoteService.getPrivateMessages();

        if (!result.isSuccess()) {
            String errorMsg = result.getErrorMsg();
            if (StringUtils.isNotBlank(errorMsg)) {
                sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
            }
            return null;
        }

        List parsedList = RemoteJsonParser.parsePrivateMessage(result);
        if (parsedList != null) {
            if (messages == null) {
                messages = new ArrayList();
            }
            messages.clear();

            // 只保留每个其他用户的第一条私信
            for (Iterator iter = parsedList.iterator(); iter.hasNext(); ) {
                PrivateMessage message = (PrivateMessage) iter.next();
                int fromUserId = message.getFromUser().getId();
                // Sender id 0 and the logged-in user's own id are skipped. The own id is parsed
                // from Config's string on every iteration.
                if (fromUserId != 0 && fromUserId != Integer.valueOf(Config.getUserId()).intValue()
                        && !hasMessageFromUser(messages, fromUserId)) {
                    messages.add(message);
                }
            }

            // Cached under ownerUserId, which the callers pass from userId.
            CacheService.savePrivateMsg(ownerUserId, messages);
            return messages;
        }

        return messages;
    }

    /**
     * 设置私信列表显示
     */
    void showMessages(List privateMsgList) {
        // A null or empty list leaves whatever is already displayed untouched.
        if (privateMsgList == null || privateMsgList.size() == 0) {
            return;
        }

        if (adapter == null) {
            adapter = new PrivateMsgListAdapter(privateMsgList, this);
            listView.setAdapter(adapter);
        } else {
            adapter.setResources(privateMsgList);
        }
    }

    /**
     * Linear scan, so filtering n messages costs up to about n squared comparisons.
     */
    private static boolean hasMessageFromUser(List messageList, int userId) {
        for (Iterator iter = messageList.iterator(); iter.hasNext(); ) {
            PrivateMessage currentMsg = (PrivateMessage) iter.next();

            if (currentMsg.getFromUser().getId() == userId) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void initTag() {
        tagName = "PrivateMsgV2Activity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_msg_activity_v2);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        listView = (ListView) findViewById(R.id.activity_list_view);
        userId = getIntent().getIntExtra("userId", Integer.parseInt(Config.getUserId()));
        progressBar = (ProgressBar) findViewById(R.id.progress);
        refreshButton = (Button) findViewById(R.id.footer_refresh);

        refreshButton.setOnClickListener(new RefreshPrivateMsgClickListener(this));
        findViewById(R.id.title_bar_back).setOnClickListener(new PrivateMsgBackClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // An empty or never-loaded list is not written, so a cached list is not overwritten with
        // nothing.
        if (messages != null && messages.size() != 0) {
            CacheService.savePrivateMsg(userId, messages);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cancels notification id 2 whenever this screen comes to the front.
        notificationManager.cancel(2);
        List privateMsg = CacheService.getPrivateMsg(userId);

        // With a cache, the list shows immediately and is refreshed quietly; without one, the full
        // progress refresh runs.
        if (privateMsg != null && privateMsg.size() != 0) {
            showMessages(privateMsg);
            new LoadPrivateMsgTask(this).execute();
        } else {
            refreshPrivateMsg(null);
        }
    }

    public void refreshPrivateMsg(View view) {
        // The refresh button is hidden and the progress bar shown while the load task runs.
        refreshButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        new LoadPrivateMsgWithProgressTask(this).execute();
    }
}

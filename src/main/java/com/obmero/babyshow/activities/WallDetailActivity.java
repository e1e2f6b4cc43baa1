/*
 * Shows all resources grouped by make date, one titled section per date, and leads to
 * WallDetailEditActivity. onCreate wires the edit, header, close and scroll listeners and starts
 * WallDetailLoadTask. InitDataTask queries the dates on a background thread and builds a title for
 * each date and a resource list for each date that has resources. It then builds or refreshes a
 * WallDetailAdapter on the UI thread and scrolls to the end. While a config flag is unset,
 * returning from the editor shows a guide dialog, and the flag is then set.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.WallDetailAdapter;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.ResourceDao;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WallDetailActivity extends AbstractActivity {
    @Override
    public void initTag() {
        this.tagName = "WallDetailActivity";
    }

    ResourceDao resourceDao;

    View headerView;

    TextView titleView;

    /**
     * Starts at 0; getScrollStatus returns the current value.
     */
    int scrollStatus = 0;

    public int getScrollStatus() {
        return scrollStatus;
    }

    ListView listView;

    int position;

    int selectedIndex;

    /**
     * While Config.isGuided reports false for "_wall_manager_first_in", the editor is opened for a
     * result under request code 911, so onActivityResult can show the guide. After that it is
     * opened with startActivity, and onActivityResult is not called for it.
     */
    protected final void openEditor() {
        Intent intent = new Intent();
        intent.setClass(WallDetailActivity.this, WallDetailEditActivity.class);
        if (!Config.isGuided("_wall_manager_first_in")) {
            this.startActivityForResult(intent, 911);
        }
        else {
            this.startActivity(intent);
        }
    }

    private Button editButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request code 911 is acted on; any other code or result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The dialog shows only on RESULT_OK, and setting the flag stops later opens from
                // using request 911. The editor's back key and close button both return RESULT_OK.
                case 911: {
                    String title = this.getResources().getString(R.string.wall_manager_guide_content);
                    String message = this.getResources().getString(R.string.wall_manager_guide_title);
                    showCustomDialog(title, message);
                    Config.setGuided(true, "_wall_manager_first_in");
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wall_detail);

        editButton = (Button) this.findViewById(R.id.editBtn);
        editButton.setOnClickListener(new WallDetailReloadListener(this));

        headerView = this.findViewById(R.id.head);
        headerView.setOnClickListener(new WallDetailGuideDismissListener(this));

        View closeButton = this.findViewById(R.id.closeBtn);
        titleView = (TextView) this.findViewById(R.id.titleView);

        closeButton.setOnClickListener(new WallDetailCloseListener(this));

        listView = (ListView) findViewById(R.id.list);
        listView.setOnScrollListener(new WallDetailScrollListener(this));
        // The list has no adapter until loading finishes.
        new WallDetailLoadTask(this).execute();
    }

    /**
     * imageGridAdapter belongs to the task instance, so each new task builds its own adapter and
     * replaces the list's adapter instead of refreshing it.
     */
    class InitDataTask extends AsyncTask<Void, Integer, Void> {

        private WallDetailAdapter imageGridAdapter;

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after doInBackground. When no dates were found, the list has
            // no adapter and nothing is scrolled.
            if (null != listView.getAdapter()) {
                int index = listView.getAdapter().getCount();
                listView.setSelection(index);// 跳到最下面
            }

        }

        @Override
        protected Void doInBackground(Void... params) {
            resourceDao = DaoLocator.getResourceDao();
            List dates = resourceDao.listMakeDatesHaveResourceDesc();

            // A null or empty result closes the screen, and no adapter is built.
            if (dates == null || dates.size() == 0) {
                finish();
                return null;
            }

            List<List<Resource>> resources = new ArrayList<List<Resource>>();

            Iterator iterator = dates.iterator();

            List<String> titles = new ArrayList<String>();
            while (iterator.hasNext()) {

                // Each make date string is parsed as DateUtils.YMD. The title is the label
                // date, a space, then the weekday label.
                String dateStr = (String) iterator.next();
                Date d = DateUtils.parse(dateStr, DateUtils.YMD);
                StringBuilder titleStr = new StringBuilder();
                titleStr.append(DateUtils.getMonthAndDateEx(d));
                titleStr.append(" ");
                // getWeekdayPresentation receives Date.getDay, which runs from 0 for Sunday to 6
                // for Saturday.
                titleStr.append(DateUtils.getWeekdayPresentation(d.getDay()));
                titles.add(titleStr.toString());

                // A date without resources keeps the title added above but adds no list.
                List rl = resourceDao.listResourcesByMakeDateOrderByCreateDateDesc(dateStr);
                if (rl == null || rl.size() == 0) {
                    continue;
                }
                resources.add(rl);
            }
            if (titles.size() != 0){
                setData(resources, titles);
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        private void setData(final List<List<Resource>> resources, final List<String> titles) {

            // Adapter work must run on the UI thread, hence runOnUiThread. The first call creates
            // the adapter with titleView and editButton, and later calls swap in the data and
            // redraw the title.
            runOnUiThread(new Runnable() {

                public void run() {
                    if (imageGridAdapter == null) {
                        imageGridAdapter = new WallDetailAdapter(resources, titles,
                                WallDetailActivity.this, titleView, editButton);
                        listView.setAdapter(imageGridAdapter);
                    }
                    else {
                        imageGridAdapter.setData(resources, titles);
                        imageGridAdapter.refreshTitle();
                    }
                    if (null != listView.getAdapter()) {
                        int index = listView.getAdapter().getCount();

                        // 跳到最下面
                        listView.setSelection(index);
                    }
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back finishes the screen; any other key returns false and is not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            result = true;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}

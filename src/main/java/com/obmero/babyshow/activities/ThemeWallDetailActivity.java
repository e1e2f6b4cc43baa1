/*
 * Shows resources grouped by make date in one list, with each section titled by its date and
 * weekday. onCreate wires the edit, close and scroll listeners and starts ThemeWallDetailLoadTask.
 * InitDataTask reads the dates from the resource DAO on a background thread, builds a title for
 * each date and a resource list for each date that has resources, and hands both to a
 * ThemeWallDetailAdapter on the UI thread before scrolling to the end. The adapter also gets
 * titleView and editButton to update, and openEditor opens ThemeWallDetailEditActivity.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.ThemeWallDetailAdapter;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.ResourceDao;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ThemeWallDetailActivity extends AbstractActivity {
    @Override
    public void initTag() {
        this.tagName = "ThemeWallDetailActivity";
    }

    ResourceDao resourceDao;

    TextView titleView;

    int scrollStatus;

    int selectedIndex;

    ListView listView;

    public ListView getListView() {
        return listView;
    }

    /**
     * Starts the edit screen without asking for a result, so nothing here reacts when it closes.
     */
    protected final void openEditor() {
        Intent intent = new Intent();
        intent.setClass(ThemeWallDetailActivity.this, ThemeWallDetailEditActivity.class);
        this.startActivity(intent);
    }

    /**
     * Assigned in onCreate before the load task starts, so the adapter built in setData receives
     * the button rather than null.
     */
    private Button editButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.theme_wall_detail_v2);

        editButton = (Button) this.findViewById(R.id.editBtn);
        editButton.setOnClickListener(new ThemeWallDetailReloadListener(this));

        View closeButton = this.findViewById(R.id.closeBtn);
        titleView = (TextView) this.findViewById(R.id.titleView);

        closeButton.setOnClickListener(new ThemeWallDetailCloseListener(this));

        listView = (ListView) findViewById(R.id.list);
        listView.setOnScrollListener(new ThemeWallDetailScrollListener(this));
        // Loading runs off the UI thread. The adapter is set in onPostExecute.
        new ThemeWallDetailLoadTask(this).execute();

    }

    /**
     * Loads in two steps: doInBackground queries the data and builds the lists, setData posts the
     * adapter update to the UI thread, and onPostExecute scrolls to the end once more.
     * imageGridAdapter belongs to the task instance, so a new task builds a new adapter and
     * replaces the list's adapter instead of refreshing it.
     */
    class InitDataTask extends AsyncTask<Void, Integer, Void> {

        private ThemeWallDetailAdapter imageGridAdapter;

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after doInBackground returns. When no date was found, the list
            // has no adapter and nothing is scrolled.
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

                // Each make date string is parsed as DateUtils.YMD. The title
                // is the label date, a space, then the weekday label.
                String dateStr = (String) iterator.next();
                Date d = DateUtils.parse(dateStr, DateUtils.YMD);
                StringBuilder titleStr = new StringBuilder();
                titleStr.append(DateUtils.getMonthAndDateEx(d));
                titleStr.append(" ");
                // getWeekdayPresentation receives Date.getDay, which is 0 for Sunday through 6 for
                // Saturday.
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

            // Views may only be changed on the UI thread, so the adapter is built or updated
            // inside runOnUiThread. The first call creates the adapter with titleView and
            // editButton, and a later call swaps in the data and calls refreshTitle.
            runOnUiThread(new Runnable() {

                public void run() {
                    if (imageGridAdapter == null) {
                        imageGridAdapter = new ThemeWallDetailAdapter(resources, titles,
                                ThemeWallDetailActivity.this, titleView, editButton);
                        listView.setAdapter(imageGridAdapter);
                    }
                    else {
                        imageGridAdapter.setData(resources, titles);
                        imageGridAdapter.refreshTitle();
                    }
                    if (null != listView.getAdapter()) {
                        int index = listView.getAdapter().getCount();
                        listView.setSelection(index);// 跳到最下面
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
        // Back closes the screen; any other key returns false and is not consumed here.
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

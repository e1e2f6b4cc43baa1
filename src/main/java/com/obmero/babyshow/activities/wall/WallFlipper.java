/*
 * Shows a date wall: the dates listed by the resource DAO, plus today's formatted date when today
 * has no record, laid out as a pager of nine-date pages with a row of indicator dots. The static
 * helpers build the date list, split it into pages, rebuild the dots and move the selection.
 * WallSyncObserver, WallRefreshTask and the listeners call these helpers and share this activity's
 * package-visible fields. A first load starts in initWall, a reload runs on every resume, and
 * another runs after each sync while the observer is registered between onResume and onStop.
 * Signed-out users get no pager and start no loading.
 */
package com.obmero.babyshow.activities.wall;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.WallBaseActivity;
import com.obmero.babyshow.adapter.WallPageAdapter;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.task.sync.SyncObserver;
import com.obmero.babyshow.task.sync.SyncTaskManager;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WallFlipper extends WallBaseActivity {

    /**
     * Created empty in initWall and filled later by the load task, the load thread and
     * WallRefreshTask.
     */
    WallPageAdapter wallAdapter;
    ViewPager viewPager;
    LinearLayout indicatorLayout;
    ImageView[] indicatorViews;
    /**
     * Index of the dot currently shown disabled, which marks the selected page. selectIndicator
     * re-enables this dot before disabling the new one.
     */
    int currentIndex;
    /**
     * Number of nine-date pages. It must be set before initIndicators runs, because that method
     * creates one dot per page.
     */
    int pageCount;
    /**
     * Page last shown in the pager. A rebuild of the indicators without reset selects this page's
     * dot.
     */
    int lastPage;
    /**
     * Gesture hint view. It is made visible on resume while the new-feature notice has not been
     * marked as seen.
     */
    View noticeView;
    private View secondEntry;
    private View cloudEntry;
    ProgressBar progressBar = null;
    /**
     * Registered with the sync manager only between onResume and onStop, and only while signed in.
     */
    private SyncObserver syncObserver = new WallSyncObserver(this);

    /* 取得所有有资源的日期, 今天没有记录时追加今天的日期 */
    static List<String> listDates(Date date, boolean todayHasRecord) {
        List<String> temps = DaoLocator.getResourceDao().listDatesHaveResource();
        // A null or empty DAO result is replaced by a new list, so the add below has a list to
        // work on.
        if (temps == null || temps.size() == 0) {
            temps = new ArrayList<String>();
        }
        // Today's date is formatted by the same call the hasRecord lookups use and is appended
        // last, so it lands on the final page.
        if (!todayHasRecord) {
            temps.add(DateUtils.getFormmattedDate(date));
        }
        return temps;
    }

    /**
     * Rebuilds the dot row from pageCount, so callers must set pageCount first. When
     * resetCurrentIndex is true page 0 is selected; otherwise lastPage is selected.
     */
    static void initIndicators(WallFlipper flipper, boolean resetCurrentIndex) {
        flipper.indicatorLayout = (LinearLayout) flipper.findViewById(R.id.layout_point);
        // The old dots are removed so that a rebuild after a change in page count leaves exactly
        // pageCount dots.
        if (flipper.indicatorLayout.getChildCount() > 0) {
            flipper.indicatorLayout.removeAllViews();
        }
        for (int i = 0; i < flipper.pageCount; i++) {
            ImageView image = new ImageView(flipper);
            image.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            image.setClickable(true);
            int padding = DisplayUtils.dip2px(2.0F);
            image.setPadding(padding, padding, padding, padding);
            image.setImageResource(R.drawable.page_indicator);
            flipper.indicatorLayout.addView(image, i);
        }
        // The array is refilled from the layout's children, so indicatorViews[i] is the i-th dot
        // that was just added.
        flipper.indicatorViews = new ImageView[flipper.pageCount];
        for (int i = 0; i < flipper.pageCount; i++) {
            flipper.indicatorViews[i] = (ImageView) flipper.indicatorLayout.getChildAt(i);
            flipper.indicatorViews[i].setEnabled(true);
            flipper.indicatorViews[i].setOnClickListener(new PageTabClickListener(flipper));
            // The tag holds the page index as an Integer, so a click handler can read back which
            // page the dot stands for.
            flipper.indicatorViews[i].setTag(Integer.valueOf(i));
        }
        /* 设置选中的tip的背景 */
        if (flipper.pageCount > 0) {
            if (resetCurrentIndex) {
                flipper.currentIndex = 0;
                flipper.indicatorViews[flipper.currentIndex].setEnabled(false);
            } else {
                flipper.currentIndex = flipper.lastPage;
                flipper.indicatorViews[flipper.currentIndex].setEnabled(false);
            }
        }
        // With a single page the dot row is hidden. With zero pages it stays visible but empty.
        if (flipper.pageCount == 1) {
            flipper.indicatorLayout.setVisibility(View.GONE);
        } else {
            flipper.indicatorLayout.setVisibility(View.VISIBLE);
        }
    }

    /* 按每页9个分组 */
    static List<List<String>> splitPages(List<String> temps) {
        // Worked example: 20 dates give ceil(20/9.0) = 3 groups, holding indices 0–8, 9–17 and
        // 18–19. An empty list gives no groups at all.
        int size = temps.size();
        int pages = (int) Math.ceil(size / 9.0);
        List<List<String>> groups = new ArrayList<List<String>>(pages);
        for (int page = 0; page < pages; page++) {
            int start = page * 9;
            if (start < 0) {
                start = 0;
            }
            int next = (page + 1) * 9;
            // Each group is cut off at size, so only the last group can hold fewer than nine
            // dates.
            int end = next >= size ? size : next;
            List<String> group = new ArrayList<String>(9);
            for (; start < end; start++) {
                group.add(temps.get(start));
            }
            groups.add(group);
        }
        return groups;
    }

    /**
     * Moves the disabled, or selected, state from one dot to another. The checks ignore an index
     * that is out of range or unchanged, a call made before the dot array exists, and a
     * currentIndex left past the end after the array shrank.
     */
    static void selectIndicator(WallFlipper flipper, int index) {
        if (index >= 0 && index <= flipper.pageCount - 1 && flipper.currentIndex != index
                && flipper.indicatorViews != null
                && flipper.currentIndex < flipper.indicatorViews.length
                && index < flipper.indicatorViews.length) {
            flipper.indicatorViews[flipper.currentIndex].setEnabled(true);
            flipper.indicatorViews[index].setEnabled(false);
            flipper.currentIndex = index;
        }
    }

    /**
     * Ignores pages outside 0 to pageCount - 1, so an out-of-range request leaves the pager where
     * it is.
     */
    static void showPage(WallFlipper flipper, int page) {
        if (page >= 0 && page < flipper.pageCount) {
            flipper.viewPager.setCurrentItem(page);
        }
    }

    @Override
    protected final View getWallView() {
        return this.findViewById(R.id.image_wall_ll);
    }

    @Override
    protected final void initWall(Bundle savedInstanceState) {
        setContentView(R.layout.wall_flipper);

        progressBar = (ProgressBar) findViewById(R.id.top_layout_loading);
        noticeView = findViewById(R.id.gesture_icon);
        // A no-op listener still makes the hint clickable, so taps on it go no further.
        noticeView.setOnClickListener(new NoopClickListener());
        secondEntry = findViewById(R.id.second_entry);
        secondEntry.setOnClickListener(new NewFeatureTipClickListener(this));
        cloudEntry = findViewById(R.id.cloud_entry);
        cloudEntry.setOnClickListener(new LoginOrCloudClickListener(this));
        viewPager = (ViewPager) findViewById(R.id.wall_flipper);
        // The adapter starts with no data; the load task started below fills it.
        wallAdapter = new WallPageAdapter(null, WallFlipper.this, false);
        viewPager.setAdapter(wallAdapter);
        // When signed out, the cloud entry is hidden and the pager is removed from layout. Neither
        // the load nor the page listener is set up.
        if (!Config.isLogin()) {
            cloudEntry.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.GONE);
        } else {
            cloudEntry.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            if (Config.isLogin()) {
                // The progress bar is shown here before the load task starts.
                progressBar.setVisibility(View.VISIBLE);
                LoadResourcesTask loadResourcesTask = new LoadResourcesTask(
                        this);
                loadResourcesTask.execute();
                viewPager.setOnPageChangeListener(new WallPageChangeListener(this));
            }
        }
    }

    @Override
    protected final View getBackView() {
        return findViewById(R.id.image_wall_ll);
    }

    @Override
    protected final View getNoticeCountView() {
        return findViewById(R.id.notice_text);
    }

    @Override
    protected final View getAdsNoticeView() {
        return findViewById(R.id.ads_notice_img);
    }

    @Override
    public void initTag() {
        this.tagName = "WallFlipper";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a fresh background reload and registers for sync notifications.
        // onStop removes the registration under the same login check.
        if (Config.isLogin()) {
            new LoadResourcesThread(this).start();
            SyncTaskManager.getInstance().addObserver(syncObserver);
            // The hint is only ever shown here; nothing in this class hides it again.
            if (!Config.isNoticedNewFeature()) {
                noticeView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //从同步等待列表中移除
        if (Config.isLogin()) {
            SyncTaskManager.getInstance().removeObserver(syncObserver);
        }
    }

}

/*
 * Shows print ads in a ViewPager with a row of dot indicators, plus buttons that lead to other
 * printing screens. onCreate installs an empty adapter first. It then shows cached ads from
 * CacheService at once and starts PrintingManagerAdsTask when online, or posts
 * PrintingManagerUpdateRunnable on uiHandler when the cache is empty. showAds replaces the adapter
 * and rebuilds the dots for whatever list it is given. The static helpers take the activity as an
 * argument and act on its package-visible fields: selectPage moves the pager and updateDotViews
 * moves the disabled dot that marks the current page.
 */
package com.obmero.babyshow.activities.detail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.adapter.PrintAdsAdapter;
import com.obmero.babyshow.model.Ad;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class PrintingManagerActivity extends AbstractActivity {

    ViewPager adPager;
    int adCount;
    private PrintAdsAdapter adAdapter;
    ImageView[] dotViews;
    int currentDot;
    TextView titleText;
    TextView descText;

    private View prevButton;
    private View closeButton;
    private View nextButton;

    /**
     * 将广告按每页两个分组
     */
    static List filterAds(List ads) {
        // Groups the ads into pages of two. For example, 5 ads give ceil(2.5) = 3 pages, [0,1],
        // [2,3] and [4]. An empty list gives no pages.
        int size = ads.size();
        int pageCount = (int) Math.ceil(size / 2.0);
        List pageResource = new ArrayList(pageCount);

        for (int index = 0; index < pageCount; index++) {
            int startIndex = index * 2;
            if (startIndex < 0) {
                startIndex = 0;
            }
            int endIndex = (index + 1) * 2;
            // The last page is clipped to the list size, so an odd count leaves a single ad on
            // that page.
            if (endIndex >= size) {
                endIndex = size;
            }

            List pageRecord = new ArrayList(2);
            for (int scan = startIndex; scan < endIndex; scan++) {
                pageRecord.add((Ad) ads.get(scan));
            }
            pageResource.add(pageRecord);
        }
        return pageResource;
    }

    static void refreshAdPager(PrintingManagerActivity activity) {
        // The refresh task starts only when a network connection exists; otherwise nothing
        // happens.
        if (NetworkUtils.hasConnection()) {
            new PrintingManagerAdsRefreshTask(activity).execute();
        }
    }

    static void updateDotViews(PrintingManagerActivity activity, int index) {
        // Ignores indexes outside 0..adCount-1 and the page already marked. Otherwise it
        // re-enables the old dot and disables the new one, so dotViews must already have been
        // built by showAds.
        if (index >= 0 && index <= activity.adCount - 1 && activity.currentDot != index) {
            activity.dotViews[activity.currentDot].setEnabled(true);
            activity.dotViews[index].setEnabled(false);
            activity.currentDot = index;
        }
    }

    static void selectPage(PrintingManagerActivity activity, int index) {
        // Out-of-range indexes are dropped, so the pager is never asked for a page beyond adCount.
        if (index >= 0 && index < activity.adCount) {
            activity.adPager.setCurrentItem(index);
        }
    }

    final void showAds(List ads) {
        // One dot is made per element of the given list, so a list grouped by filterAds yields one
        // dot per page.
        this.adCount = ads.size();
        this.adAdapter = new PrintAdsAdapter(this, ads);
        adPager = (ViewPager) findViewById(R.id.printing_manager_pager);

        adPager.setAdapter(adAdapter);
        LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.emoji_dots_layout);
        // Clears old dots so repeated calls with fresh ads do not stack extra indicators.
        if (dotsLayout.getChildCount() > 0) {
            dotsLayout.removeAllViews();
        }
        for (int i = 0; i < adCount; i++) {
            ImageView dotView = new ImageView(this);
            dotView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            dotView.setClickable(true);
            int dotPadding = DisplayUtils.dip2px(4.0F);
            dotView.setPadding(dotPadding, dotPadding, dotPadding, dotPadding);
            dotView.setImageResource(R.drawable.square_dot);
            dotsLayout.addView(dotView, i);
        }
        dotViews = new ImageView[adCount];
        for (int i = 0; i < adCount; i++) {
            dotViews[i] = (ImageView) dotsLayout.getChildAt(i);
            dotViews[i].setEnabled(true);
            dotViews[i].setOnClickListener(new PrintingManagerTagClickListener(this));
            // The tag stores the dot's position so a click can be mapped back to a page index.
            dotViews[i].setTag(i);
        }

        // Requires a non-empty list, because the first dot is indexed directly to mark page 0 as
        // current.
        currentDot = 0;
        dotViews[currentDot].setEnabled(false);

        // A single page hides the dot row but keeps its space, since INVISIBLE is used rather than
        // GONE.
        if (adCount == 1) {
            dotsLayout.setVisibility(View.INVISIBLE);
        } else {
            dotsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initTag() {
        this.tagName = "PrintingManagerActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.printing_manager_page);

        prevButton = findViewById(R.id.printing_prev_button);
        nextButton = findViewById(R.id.printing_next_button);
        closeButton = findViewById(R.id.printing_close_button);
        adPager = (ViewPager) findViewById(R.id.printing_manager_pager);
        titleText = (TextView) findViewById(R.id.printing_desc_title);
        descText = (TextView) findViewById(R.id.printing_desc_content);

        prevButton.setOnClickListener(new PrintingManagerNewPrintClickListener(this));
        nextButton.setOnClickListener(new PrintingManagerOrderClickListener(this));
        closeButton.setOnClickListener(new PrintingManagerCartPageClickListener(this));
        findViewById(R.id.close_button).setOnClickListener(new PrintingManagerFinishClickListener(this));
        // The pager gets an empty adapter before any data arrive; showAds later replaces it.
        adAdapter = new PrintAdsAdapter(this);
        adPager.setAdapter(adAdapter);
        adPager.setOnPageChangeListener(new PrintingManagerPageChangeListener(this));
        List ads = CacheService.getPrintAdLists();
        // With no cached ads, loading is handed to a runnable posted on uiHandler instead of
        // calling showAds here.
        if (ads == null || ads.size() == 0) {
            uiHandler.post(new PrintingManagerUpdateRunnable(this));
        } else {
            showAds(ads);
            if (NetworkUtils.hasConnection()) {
                new PrintingManagerAdsTask(this).execute();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.hasConnection()) {
            // Statistics are sent on a separate thread on every resume, and only when connected.
            new PrintStatisticThread(this).start();
        }
    }
}

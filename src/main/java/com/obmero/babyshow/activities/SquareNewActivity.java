/*
 * Builds the square screen, which has an ad carousel with one indicator dot per ad and a vertical
 * list of entries inflated from cached items. Both parts follow the same pattern: cached data
 * renders at once and a background task refreshes it when a connection exists. With nothing
 * cached, a runnable is posted to `uiHandler` instead. Ads load once in `onCreate0`, while entries
 * are re-rendered and a `SquareUpdateThread` is started on every `onResume`. `adsCount`,
 * `currentAdIndex` and `adDotViews` are the carousel state that `selectDot` and `showAd` rely on,
 * and `showAds` rebuilds all three together.
 */
package com.obmero.babyshow.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.AdsPageAdapter;
import com.obmero.babyshow.model.SquareEntryItem;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

public class SquareNewActivity extends BaseActivity {

    /**
     * Static, so the value is shared by every instance. `renderSquareEntries` resets it to true
     * and then flips it after the first entry, which is how only the first item differs.
     */
    private static boolean badgeHidden = true;

    private AdsPageAdapter adsAdapter;

    ViewPager adsPager;

    ImageView[] adDotViews;

    private LinearLayout entriesContainer;

    int adsCount;

    int currentAdIndex;

    @Override
    public void initTag() {
        this.tagName = "SquareNewActivity";
    }

    /**
     * The three `get...View` overrides give the base class this layout's back, notice-count and
     * ads-notice views.
     */
    @Override
    protected final View getBackView() {
        return findViewById(R.id.left_back_icon_view);
    }

    @Override
    protected final View getNoticeCountView() {
        return findViewById(R.id.notice_count_view);
    }

    @Override
    protected final View getAdsNoticeView() {
        return findViewById(R.id.ads_notice_view);
    }

    @Override
    public void onCreate0(Bundle savedInstanceState) {
        setContentView(R.layout.activity_square_new);

        findViewById(R.id.white_space_view);

        adsPager = (ViewPager) findViewById(R.id.ads_pager);

        entriesContainer = (LinearLayout) findViewById(R.id.square_entries_container);

        findViewById(R.id.logout_button);
        adsAdapter = new AdsPageAdapter(this);
        adsPager.setAdapter(adsAdapter);
        // A plain adapter is set first so the pager has one before any ads exist. `showAds` later
        // replaces it with one built from the ad list.
        adsPager.setOnTouchListener(new AdsTouchListener());

        adsPager.setOnPageChangeListener(new SquareNewPageChangeListener(this));

        List adList = CacheService.getAdLists();

        // Cached ads are shown immediately, and a background task runs only if the device is
        // online. An empty or missing cache leads to a posted runnable instead.
        if (adList != null && adList.size() != 0) {
            showAds(adList);
            if (NetworkUtils.hasConnection()) {
                new SquareNewAdsTask(this)
                        .execute(new Void[0]);
            }
        } else {
            uiHandler.post(new SquareNewRunnable(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        List<SquareEntryItem> squareEntryItemList = CacheService
                .getSquareEntryItems();

        // Entries are re-rendered from the cache on every resume, so changes to the cached list
        // appear when the user returns. A new `SquareUpdateThread` is started on each resume.
        if (squareEntryItemList != null && squareEntryItemList.size() != 0) {
            renderSquareEntries(squareEntryItemList);
            if (NetworkUtils.hasConnection()) {
                new SquareNewEntriesTask(this)
                        .execute(new Void[0]);
            }
        } else {
            uiHandler.post(new SquareNewRefreshRunnable(this));
        }

        new SquareUpdateThread().start();
    }

    /**
     * Both start methods do nothing while offline. One runs the ads refresh task and the other the
     * entries refresh task.
     */
    void startLoadTask() {
        if (NetworkUtils.hasConnection()) {
            new SquareNewAdsRefreshTask(this).execute(new Void[0]);
        }
    }

    void startReloadTask() {
        if (NetworkUtils.hasConnection()) {
            new SquareNewEntriesRefreshTask(this).execute(new Void[0]);
        }
    }

    /**
     * Moves the selection dot. A disabled dot marks the current ad. An index outside
     * 0..adsCount-1, or the already current one, is ignored. With 3 ads and current 0,
     * `selectDot(2)` enables dot 0, disables dot 2 and sets current to 2, while `selectDot(3)`
     * changes nothing.
     */
    void selectDot(int index) {
        if (index >= 0 && index <= adsCount - 1 && currentAdIndex != index) {
            adDotViews[currentAdIndex].setEnabled(true);
            adDotViews[index].setEnabled(false);
            currentAdIndex = index;
        }
    }

    /**
     * Out-of-range indexes are ignored, so a stale dot tag cannot move the pager past its pages.
     */
    void showAd(int index) {
        if (index >= 0 && index < adsCount) {
            adsPager.setCurrentItem(index);
        }
    }

    /**
     * Callers must pass a non-empty list, because with zero ads `adDotViews` has no element 0 to
     * disable. Each call replaces the adapter and rebuilds the dots from scratch, resetting the
     * selection to the first ad.
     */
    final void showAds(List adList) {
        adsCount = adList.size();
        adsAdapter = new AdsPageAdapter(this, adList);
        adsPager = (ViewPager) findViewById(R.id.ads_pager);
        adsPager.setAdapter(adsAdapter);

        LinearLayout adsDotsContainer = (LinearLayout) findViewById(R.id.ads_dots_container);
        // Old dots are removed before the new ones are added at indexes 0..n-1, so child i lines
        // up with ad i.
        if (adsDotsContainer.getChildCount() > 0) {
            adsDotsContainer.removeAllViews();
        }

        for (int i = 0; i < adsCount; i++) {
            ImageView dotView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dotView.setLayoutParams(layoutParams);
            dotView.setClickable(true);
            // 4 dp of padding on every side enlarges each dot's touch area without changing its
            // image.
            int padding = DisplayUtils.dip2px(4.0F);
            dotView.setPadding(padding, padding, padding, padding);
            dotView.setImageResource(R.drawable.dot_selection);
            adsDotsContainer.addView(dotView, i);
        }
        // The dots are read back from the container in order and tagged with their index as an
        // `Integer`, so one listener type can tell which dot was tapped.
        adDotViews = new ImageView[adsCount];

        for (int i = 0; i < adsCount; i++) {
            adDotViews[i] = ((ImageView) adsDotsContainer.getChildAt(i));
            adDotViews[i].setEnabled(true);
            adDotViews[i].setOnClickListener(new SquareNewTabClickListener(this));
            adDotViews[i].setTag(Integer.valueOf(i));
        }
        currentAdIndex = 0;
        adDotViews[currentAdIndex].setEnabled(false);
        // A single ad needs no pager indicator, so the dot row is hidden.
        if (adsCount == 1) {
            adsDotsContainer.setVisibility(View.GONE);
        } else {
            adsDotsContainer.setVisibility(View.VISIBLE);
        }
    }

    final void renderSquareEntries(List<SquareEntryItem> squareEntryItemList) {
        // Resetting the flag here makes only the first inflated entry hide its badge. After that
        // item the flag becomes false, so with 3 entries the badges show as GONE, VISIBLE,
        // VISIBLE.
        badgeHidden = true;
        // Old rows are cleared first, so repeated calls from `onResume` and the refresh tasks do
        // not duplicate entries.
        entriesContainer.removeAllViews();
        if (squareEntryItemList == null || squareEntryItemList.size() == 0) {
            entriesContainer.setVisibility(View.GONE);
        } else {

            entriesContainer.setVisibility(View.VISIBLE);

            for (SquareEntryItem squareEntry : squareEntryItemList) {
                LinearLayout squareContainer = entriesContainer;
                boolean hidden = badgeHidden;
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View itemView = layoutInflater.inflate(
                        R.layout.square_entry_item, null);
                View entryButton = itemView.findViewById(R.id.square_layout);
                entryButton
                        .setOnClickListener(new SquareNewEntryClickListener(
                                this, squareEntry));

                View badgeView = itemView.findViewById(R.id.badget_view);
                if (hidden) {
                    badgeView.setVisibility(View.GONE);
                } else {
                    badgeView.setVisibility(View.VISIBLE);
                }

                View updateNoticedView = itemView
                        .findViewById(R.id.update_notice_view);
                String noticedUpdateTime = Config
                        .getSquareEntriesNeedUpdateNoticed(String
                                .valueOf(squareEntry.getId()));
                // The update notice shows when no time has been stored for this entry id, or when
                // the stored time differs from the entry's current update time. It is hidden,
                // keeping its space, only when they match.
                if (StringUtils.isBlank(noticedUpdateTime)) {
                    updateNoticedView.setVisibility(View.VISIBLE);
                } else {
                    if (squareEntry.getUpdateTime().equals(noticedUpdateTime)) {
                        updateNoticedView.setVisibility(View.INVISIBLE);
                    } else {
                        updateNoticedView.setVisibility(View.VISIBLE);
                    }
                }

                String entryTitle = squareEntry.getTitle();
                String entryDesc = squareEntry.getDescription();

                TextView entryTitleView = (TextView) itemView
                        .findViewById(R.id.title_view);

                String titleColor = squareEntry.getTitleColor();
                // A blank colour keeps the layout's default. A non-blank value must be a format
                // `Color.parseColor` accepts, such as `#RRGGBB`, because otherwise it throws
                // `IllegalArgumentException`.
                if (StringUtils.isNotBlank(titleColor)) {
                    entryTitleView.setTextColor(Color.parseColor(titleColor));
                }

                entryTitleView.setText(entryTitle);

                ((TextView) itemView.findViewById(R.id.entry_desc_view))
                        .setText(entryDesc);

                ImageView entryLogoView = (ImageView) itemView
                        .findViewById(R.id.entry_logo_view);

                String logoUrl = squareEntry.getLogo();

                // The logo loads with no completion listener, so nothing runs when it finishes.
                getImageWorker().loadImage(logoUrl, entryLogoView, null);

                squareContainer.addView(itemView);
                if (badgeHidden) {
                    badgeHidden = false;
                }
            }
        }
    }

}

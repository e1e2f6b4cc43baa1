/*
 * Pages emotion icons in a ViewPager, where each element of pages is one page's list of drawable
 * ids. instantiateItem inflates a page, binds a PicEmotionPageGridAdapter and an
 * EmotionItemClickListener2 to that page's list, and adds the page to the pager; destroyItem
 * removes it. Because getItemPosition returns POSITION_NONE, every page is rebuilt after
 * notifyDataSetChanged. No state is saved or restored.
 */
package com.obmero.babyshow.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.InputAbstractActivity;

import java.util.List;

public class PicEmotionPageAdapter extends PagerAdapter {

    private List pages;

    InputAbstractActivity activity;

    private LayoutInflater inflater;

    public PicEmotionPageAdapter(List pages, InputAbstractActivity activity) {
        this.pages = pages;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public void destroyItem(View container, int position, Object view) {
        ((ViewPager) container).removeView((View) view);
    }

    @Override
    public void finishUpdate(View view) {

    }

    @Override
    public int getCount() {
        // A null pages list counts as zero pages.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager to destroy and recreate every page whenever the data set
        // changes.
        return POSITION_NONE;
    }

    public View getView(int position) {
        RelativeLayout view = null;
        if (pages != null) {
            view = (RelativeLayout) inflater.inflate(R.layout.photo_emotion_pager_item, null);
            final GridView gridView = (GridView) view.findViewById(R.id.preview_grid);
            // Each element of pages must itself be a List of drawable ids.
            final List children = (List) pages.get(position);
            gridView.setAdapter(new PicEmotionPageGridAdapter(children, activity));
            // The click listener gets the same list as the grid, so a grid position indexes that
            // list directly.
            gridView.setOnItemClickListener(new EmotionItemClickListener2(this, children));
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    @Override
    public Object instantiateItem(View container, int position) {

        View view = getView(position);

        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check matches it.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * This method does not notify the pager, so the new pages show only after a later
     * notifyDataSetChanged, which setResource sends.
     */
    public void setDates(List pages) {
        this.pages = pages;
    }

    public void setResource(List pages) {
        this.pages = pages;
        this.notifyDataSetChanged();
    }

    @Override
    public void startUpdate(View container) {
    }
}

/*
 * Pages through a fixed list of views supplied by the caller. Each view is both the page and its
 * key: instantiateItem adds it to the pager and returns it, and isViewFromObject matches by
 * identity.
 */
package com.obmero.babyshow.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class GuideViewPageAdapter extends PagerAdapter {
    private List views;

    public GuideViewPageAdapter(List views) {
        this.views = views;
    }

    /**
     * Removes the view at that position in the list, which is the same instance instantiateItem
     * returned for it.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) this.views.get(position));
    }

    @Override
    public void finishUpdate(View v) {
    }

    @Override
    public int getCount() {
        return this.views != null ? this.views.size() : 0;
    }

    /**
     * The list owns the views, so the same view instance is added back each time its position is
     * shown.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) this.views.get(position), 0);
        return this.views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View v) {
    }
}

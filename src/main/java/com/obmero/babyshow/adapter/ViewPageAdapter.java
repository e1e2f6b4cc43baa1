/*
 * Pages a fixed list of prebuilt views in a ViewPager. instantiateItem adds the view for a
 * position to the container and returns that view as the page key, and isViewFromObject matches by
 * identity. destroyItem detaches the view but keeps it in the list for reuse. A null list yields
 * zero pages, and no state is saved.
 */
package com.obmero.babyshow.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * ViewPage适配器
 *
 */
public class ViewPageAdapter extends PagerAdapter {
    private List views;

    public ViewPageAdapter(List views) {
        this.views = views;
    }

    /**
     * The view is only removed from the pager and stays in the list, so the same object can be
     * added again later.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) views.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    /**
     * The view is inserted at child index 0. It must have no other parent at that moment, since
     * Android refuses to add a view that already has one.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) views.get(position), 0);
        return views.get(position);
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
    public void startUpdate(View container) {
    }
}

/*
 * Shows emotion groups as pager pages, one page per group, each page a grid of that group's
 * entries. instantiateItem builds a page through getView, adds it to the pager and returns the
 * page view itself as the key; isViewFromObject then matches by identity and destroyItem removes
 * that same view. setResource swaps the groups and, because getItemPosition reports POSITION_NONE,
 * makes the pager rebuild every page; setDates only swaps the list.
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

public class EmotionPageAdpater extends PagerAdapter {
    private List emotionGroups;
    InputAbstractActivity activity;
    private LayoutInflater inflater;

    public EmotionPageAdpater(List emotionGroups, InputAbstractActivity activity) {
        this.emotionGroups = emotionGroups;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // A null group list yields zero pages, so the pager then asks for none.
        return this.emotionGroups == null ? 0 : this.emotionGroups.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged from setResource rebuilds all of
        // them.
        return POSITION_NONE;
    }

    public View getView(int position) {
        View view = null;
        if (this.emotionGroups != null) {
            view = (RelativeLayout) this.inflater.inflate(
                    R.layout.emotion_page, null);

            GridView gridview = (GridView) view.findViewById(R.id.emotionPageGrid);

            // Each group is itself a List of entries, and that one list backs both the grid
            // adapter and the click listener, so both see the same positions.
            List l = (List) this.emotionGroups.get(position);

            EmotionPageGridAdapter adapter = new EmotionPageGridAdapter(l,
                    this.activity);

            gridview.setAdapter(adapter);

            gridview.setOnItemClickListener(new EmotionItemClickListener(this,
                    l));

            // The page fills the pager both ways.
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        return view;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The returned view is the page key that destroyItem and isViewFromObject later receive
        // back.
        View view = getView(position);
        ((ViewPager) container).addView(view);
        return view;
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
        // No state is saved, so restoreState has nothing to restore and pages are rebuilt from
        // emotionGroups.
        return null;
    }

    /**
     * Unlike setResource this does not call notifyDataSetChanged, so the pager keeps its current
     * pages until something else triggers a refresh.
     */
    public void setDates(List emotionGroups) {
        this.emotionGroups = emotionGroups;
    }

    public void setResource(List emotionGroups) {
        this.emotionGroups = emotionGroups;
        notifyDataSetChanged();
    }

    @Override
    public void startUpdate(View container) {
    }
}

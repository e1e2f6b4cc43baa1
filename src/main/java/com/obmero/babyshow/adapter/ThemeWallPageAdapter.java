package com.obmero.babyshow.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.wall.ThemeWallFlipper;
import com.obmero.babyshow.dao.DaoLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each page is a group of tags shown as one grid; the pager flips between groups.
 */
public class ThemeWallPageAdapter extends PagerAdapter {

    private List tags;

    ThemeWallFlipper flipper;

    private LayoutInflater inflater;

    private boolean todayHasRecord;

    /**
     * The grid adapter of each page currently instantiated, keyed by its position.
     */
    Map<String, ThemeWallPageGridAdapter> gridAdapters = new HashMap<String, ThemeWallPageGridAdapter>();

    Runnable refreshTask = new ThemeWallPageRefreshTask(this);

    public ThemeWallPageAdapter(List tags, ThemeWallFlipper flipper, boolean todayHasRecord) {
        this.tags = tags;
        this.flipper = flipper;
        inflater = LayoutInflater.from(flipper);
        this.todayHasRecord = todayHasRecord;
        // Cells start swapping their pictures 3 seconds after the wall opens.
        flipper.uiHandler.postDelayed(refreshTask, 3000);
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
        gridAdapters.remove(String.valueOf(position));
    }

    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    public int getItemPosition(Object object) {
        // Every page is rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }

    public Object instantiateItem(View container, int position) {
        View view = inflater.inflate(R.layout.wall_grid_view, null);
        GridView grid = (GridView) view.findViewById(R.id.id_grid);

        List group = (List) tags.get(position);
        // "今天" stands last on the last page when nothing was recorded today; it becomes the
        // cell that opens recording.
        boolean hasToday = !todayHasRecord && "今天".equals(group.get(group.size() - 1));

        // Tags without resources get no map, so the labels are read back from the maps.
        List items = DaoLocator.getResourceDao().ListAllResourcesByTagsWithColIdV2(group);
        List<String> labels = new ArrayList<String>(items.size());
        for (Object item : items) {
            labels.add((String) ((Map) item).keySet().iterator().next());
        }
        ThemeWallPageGridAdapter adapter = new ThemeWallPageGridAdapter(items, flipper, hasToday);
        grid.setAdapter(adapter);
        gridAdapters.put(String.valueOf(position), adapter);
        grid.setOnItemClickListener(new ThemeWallPageItemClickListener(this, items, labels));

        ((ViewPager) container).addView(view);
        return view;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }

    /**
     * Unlike setResource, this does not call notifyDataSetChanged.
     */
    public void setDates(List tags) {
        this.tags = tags;
    }

    public void setResource(List tags, boolean todayHasRecord) {
        this.tags = tags;
        this.todayHasRecord = todayHasRecord;
        notifyDataSetChanged();
    }

    public void setTodayHasRecord(boolean todayHasRecord) {
        this.todayHasRecord = todayHasRecord;
    }

}

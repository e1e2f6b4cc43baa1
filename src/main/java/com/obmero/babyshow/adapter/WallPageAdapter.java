/*
 * Pages of the wall, where dates holds one list of date strings per page. Each page is a grid
 * whose WallPageGridAdapter shows that group's resources. pageAdapters maps each live page
 * position to its grid adapter: it is filled in getView and cleared in destroyItem, and the
 * WallPageRotateRunnable posted by the constructor holds this adapter. getItemPosition always
 * returns POSITION_NONE, so notifyDataSetChanged, as called by setResource, makes the ViewPager
 * rebuild every page.
 */
package com.obmero.babyshow.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.wall.WallFlipper;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WallPageAdapter extends PagerAdapter {

    private List dates;
    
    WallFlipper flipper;
    
    private LayoutInflater inflater;
    
    private boolean todayHasRecord;
    
    Map pageAdapters;
    
    /**
     * The runnable holds this adapter, which gives it access to pageAdapters.
     */
    Runnable refreshTask = new WallPageRotateRunnable(this);

    public WallPageAdapter(List dates, WallFlipper flipper, boolean todayHasRecord) {
        this.dates = dates;
        this.flipper = flipper;
        inflater = LayoutInflater.from(flipper);
        this.todayHasRecord = todayHasRecord;
        pageAdapters = new HashMap();
        // Runs once, 3 seconds after construction, on the flipper's UI handler.
        flipper.uiHandler.postDelayed(refreshTask, 3000);
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
        // The position is autoboxed to the same Integer key that getView used to store the
        // adapter.
        pageAdapters.remove(position);
    }

    public void finishUpdate(View container) {
    }

    public int getCount() {
        return dates == null ? 0 : dates.size();
    }
    
    public int getItemPosition(Object object) {
        // Treating every page as changed forces the pager to destroy and recreate all pages
        // whenever data changes.
        return POSITION_NONE;
    }
    
    public View getView(int position) {
        View view = null;
        if (dates != null) {
            view = inflater.inflate(R.layout.wall_grid_view, null);
            GridView grid = (GridView) view.findViewById(R.id.id_grid);
            
            List group = (List) dates.get(position);
            // The page counts as containing today when its last date equals today's formatted
            // date; an empty group throws IndexOutOfBoundsException.
            String lastDate = (String) group.get(group.size() - 1);
            boolean hasTodayResource = DateUtils.getFormmattedDate(new Date()).equals(lastDate);
            
            List resources = DaoLocator.getResourceDao().listResourceByMakeDate(group);
            // The extra "today" cell is requested only when this page contains today and today has
            // no record yet.
            WallPageGridAdapter adapter = new WallPageGridAdapter(resources, flipper, hasTodayResource && !todayHasRecord);
            grid.setAdapter(adapter);
            pageAdapters.put(position, adapter);
            
            grid.setOnItemClickListener(new WallPageItemClickListener(this, resources, group));
        }
        
        return view;
    }

    public Object instantiateItem(View container, int position) {
        View v = getView(position);
        ((ViewPager) container).addView(v);
        return v;
    }

    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view, as returned by instantiateItem.
        return view == object;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }

    /**
     * Does not notify; pages already created keep their old data until the next
     * notifyDataSetChanged.
     */
    public void setDates(List dates) {
        this.dates = dates;
    }

    public void setResource(List dates, boolean todayHasRecord){
        this.dates=dates;
        this.todayHasRecord=todayHasRecord;
        this.notifyDataSetChanged();
    }

    /**
     * Only pages created after this call see the new value.
     */
    public void setTodayHasRecord(boolean todayHasRecord) {
        this.todayHasRecord = todayHasRecord;
    }

    public void startUpdate(View container) {
    }

}

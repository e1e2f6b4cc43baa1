/*
 * Backs a list of date rows, where each row is a String[] of {make date, resource count}. For each
 * row, getView inflates a fresh view and sizes a placeholder to the height a three-column grid of
 * that many items should take. It then shows the placeholder, hides the grid and starts a
 * WallDetailGridLoadTask, which receives this adapter, the date, the grid and the placeholder. The
 * shared header dateView is written both by getView and by refreshTitle. showResourceOptions
 * builds the per-resource action dialog and attaches one click listener per button.
 */
package com.obmero.babyshow.adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.ResourceDao;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.IDUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级墙面适配器
 * <p/>
 * 外层每一项显示日期、以及缩星图
 */
public class WallDetailAdapter extends BaseAdapter {

    /**
     * Every element must be a String[] of {date, count}, because getItemId and getView cast it
     * that way.
     */
    ArrayList resources;

    private LayoutInflater inflater;

    AbstractActivity activity;

    /**
     * One third of the screen width, used as the height of one grid row; for example, a 1080px
     * screen gives 360.
     */
    int columnWidth;

    private TextView dateView;

    ResourceDao resourceDao;

    public WallDetailAdapter(ArrayList resources, ResourceDao resourceDao, AbstractActivity activity, TextView dateView) {
        this.resources = resources;
        this.resourceDao = resourceDao;
        this.activity = activity;
        this.dateView = dateView;
        inflater = LayoutInflater.from(activity);
        columnWidth = DisplayUtils.getScreenWidth() / 3;
    }

    /**
     * Rows that come already grouped, one list of resources per make date, with a title for each.
     */
    public WallDetailAdapter(List groups, List titles, AbstractActivity activity, TextView dateView, Button editButton) {
        // The empty list is only a starting value, because setData immediately replaces it with
        // rows built from the groups.
        this(new ArrayList(), DaoLocator.getResourceDao(), activity, dateView);
        setData(groups, titles);
    }

    private List titles;

    /**
     * Each group becomes the row of its make date, {date, count}, whose grid loads that date.
     */
    public void setData(List groups, List titles) {
        ArrayList rows = new ArrayList(groups.size());
        for (Object group : groups) {
            List list = (List) group;
            // The date comes from the group's first resource, so an empty group throws
            // IndexOutOfBoundsException. A group of 5 resources becomes {that resource's make
            // date, "5"}.
            rows.add(new String[] { ((Resource) list.get(0)).getMakeDate(), String.valueOf(list.size()) });
        }
        this.resources = rows;
        this.titles = titles;
        notifyDataSetChanged();
    }

    /**
     * Shows the last title, the row the list opens at.
     */
    public void refreshTitle() {
        // A null or empty title list leaves the header text as it is.
        if (titles != null && titles.size() != 0) {
            dateView.setText((String) titles.get(titles.size() - 1));
        }
    }

    /**
     * Static, so the adapter is passed in explicitly. The buttons appear in the order view, share
     * (only when offered), edit, delete.
     */
    static void showResourceOptions(WallDetailAdapter adapter, Resource resource) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        ResourceType type = resource.getType();
        builder.setTitle(getTypeTitle(type));

        Button topButton = new Button(adapter.activity);
        topButton.setText(R.string.view);
        Button middleButton = new Button(adapter.activity);
        middleButton.setText(R.string.edit);
        Button typeOptionButton = new Button(adapter.activity);
        typeOptionButton.setText(R.string.share);
        Button bottomButton = new Button(adapter.activity);
        bottomButton.setText(R.string.delete);

        LinearLayout layout = new LinearLayout(adapter.activity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(topButton);

        // the extra option is only offered for photos and notes
        boolean showTypeOption;
        // Switching on a null type throws NullPointerException, as Java enum switches do.
        switch (type) {
            case IMAGE:
            case NOTE:
                showTypeOption = true;
                break;
            default:
                showTypeOption = false;
                break;
        }
        if (showTypeOption) {
            layout.addView(typeOptionButton);
        }
        layout.addView(middleButton);
        layout.addView(bottomButton);
        builder.setView(layout);

        // Listeners are attached only after show(), because each one is given the dialog instance
        // that show() returns.
        AlertDialog dialog = builder.show();
        topButton.setOnClickListener(new ResourceDetailClickListener(resource, dialog));
        bottomButton.setOnClickListener(new DeleteConfirmClickListener(adapter, resource, dialog));
        middleButton.setOnClickListener(new EditResourceClickListener(adapter, resource, dialog));
        typeOptionButton.setOnClickListener(new ShareResourceClickListener(adapter, resource, dialog));
    }

    /**
     * Returns the Chinese display label for each listed type; any other type gets an empty title.
     */
    static String getTypeTitle(ResourceType type) {
        String typeTitle;
        switch (type) {
            case IMAGE:
                typeTitle = "照片";
                break;
            case AUDIO:
                typeTitle = "录音";
                break;
            case VIDEO:
                typeTitle = "视频";
                break;
            case BODY:
                typeTitle = "身高、体重";
                break;
            case NOTE:
                typeTitle = "记事";
                break;
            case LOCATION:
                typeTitle = "位置";
                break;
            case MOOD:
                typeTitle = "心情";
                break;
            default:
                typeTitle = "";
                break;
        }
        return typeTitle;
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    @Override
    public Object getItem(int position) {
        return resources.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is derived from the row's date with the same conversion that getView applies to
        // the row's view id.
        return IDUtils.convertYearToId(((String[]) resources.get(position))[0]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call starts from a new row with a new grid and
        // placeholder.
        View v = inflater.inflate(R.layout.wall_detail_item, null);
        final String date = ((String[]) resources.get(position))[0];
        // The count is parsed from its string form; a non-numeric value throws
        // NumberFormatException.
        final int number = Integer.valueOf(((String[]) resources.get(position))[1]);

        // Rows of three cells, rounded up: 7 items give ceil(2.33) = 3 rows, and 0 items give 0
        // rows.
        final int rowCount = (int) Math.ceil(number / 3.0);

        final TextView defaultView = (TextView) v.findViewById(R.id.wall_day_default);
        final TextView dateTextView = (TextView) v.findViewById(R.id.id_date);

        //grid
        GridView grid = (GridView) v.findViewById(R.id.id_grid);

        // Placeholder height is rows × columnWidth + 10dp. For 7 items on a 1080px screen, that is
        // 3 × 360 = 1080px plus 10dp.
        defaultView.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(), rowCount * columnWidth + DisplayUtils.dip2px(10)));

        // Initial state before loading: placeholder visible, grid gone and holding no adapter. The
        // load task is given both views.
        defaultView.setVisibility(View.VISIBLE);
        grid.setVisibility(View.GONE);
        grid.setAdapter(null);

        v.setId(IDUtils.convertYearToId(date));

        // The shared header shows the date of whichever row was bound most recently.
        dateView.setText(date);

        dateTextView.setText(date);

        // A new asynchronous task is started on every getView call, including each time the same
        // row is bound again.
        WallDetailGridLoadTask gridLoadTask = new WallDetailGridLoadTask(this,date,grid,defaultView);
        gridLoadTask.execute();
        return v;
    }
}

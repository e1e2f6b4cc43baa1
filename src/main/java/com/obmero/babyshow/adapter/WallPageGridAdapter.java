/*
 * Grid for one wall page, with one cell per resource group and, when hasToday is set, an extra
 * "today" cell at the end. A group cell shows its first resource and the month and date of that
 * resource. Each group cell is built once and kept in viewCache, so convertView is ignored and
 * revisiting a position returns the same view. Cells of groups with more than one resource are
 * also kept in layoutCache; randomChangeView picks one of those at random and rebinds it to a
 * random member of its group. bindResourceView is shared by both paths and always puts the
 * resource view at index 0 of the cell's wrapper, which is the child that randomChangeView
 * removes.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.ColorUtils;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class WallPageGridAdapter extends BaseAdapter {

    /**
     * Each inner list holds the Resource objects of one cell.
     */
    private List resourceGroups;

    private int itemCount;

    private boolean hasToday;

    /**
     * Last index: with 5 groups and hasToday, itemCount is 6 and todayPosition is 5. getView
     * consults it only when hasToday is set.
     */
    private int todayPosition;

    private Random random;

    /**
     * Indices of groups with more than one resource; for example, group sizes [1,3,1,2] give
     * [1,3].
     */
    private List multiItemPositions;

    AbstractActivity activity;

    private LayoutInflater inflater;

    private Map layoutCache;

    /**
     * Keyed by the autoboxed position, like layoutCache.
     */
    private Map viewCache = new HashMap();

    WallPageGridAdapter(List resourceGroups, AbstractActivity activity, boolean hasToday) {
        super();
        inflater = LayoutInflater.from(activity);
        this.resourceGroups = resourceGroups;
        this.hasToday = hasToday;
        this.activity = activity;

        int itemCount;
        if (hasToday) {
            itemCount = resourceGroups.size() + 1;
        } else {
            itemCount = resourceGroups.size();
        }
        this.itemCount = itemCount;

        multiItemPositions = new ArrayList();

        int i = 0;
        for (List l : (List<List>) resourceGroups) {
            if (l.size() > 1) {
                multiItemPositions.add(i);
            }
            i++;
        }

        todayPosition = itemCount - 1;

        random = new Random();

        layoutCache = new HashMap();
    }

    /**
     * Builds the view for an IMAGE, VIDEO or NOTE resource and inserts it at index 0 of the
     * wrapper, filling it. Any other type throws RuntimeException.
     */
    private View bindResourceView(Resource resource, RelativeLayout rootView) {
        View view;
        switch (resource.getType()) {
            case IMAGE:
                ImageView iv = new ImageView(activity);
                iv.setScaleType(ImageView.ScaleType.CENTER);

                String resourceData = resource.getData();
                String remotePath = resource.getRemotePath();

                // Order of preference: local file (the standard image path if that file exists,
                // otherwise the data path), then the remote thumbnail through the image worker,
                // then the default drawable.
                if (StringUtils.isNotBlank(resourceData)) {
                    // 缩略图存在直接加载
                    Bitmap bitmap;
                    String standardImagePath = ImageUtils.getStandardImagePath(resourceData);
                    if (FileUtils.exist(standardImagePath)) {
                        bitmap = ImageUtils.loadThumbnailImage(standardImagePath, activity.getTag());
                    } else {
                        bitmap = ImageUtils.loadThumbnailImage(resourceData, activity.getTag());
                    }
                    
                    // 图片加载
                    if (bitmap != null && !bitmap.isRecycled()) {
                        iv.setImageBitmap(bitmap);
                    }
                } else if (StringUtils.isNotBlank(remotePath)) {
                    // 远程加载
                    String imageUrl = RemoteConfig.getConstructRemoteImageUrl(remotePath, "photo_thumb_key");

                    activity.getImageWorker().loadImage(imageUrl, iv, new PictureImageWorkListener());
                } else {
                    Bitmap b = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_default);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setImageBitmap(b);
                }
                view = iv;
                break;
            case VIDEO:
                ImageView iv2 = new ImageView(activity);

                String data = resource.getData();
                String remotePath1 = resource.getRemotePath();
                // The remote thumbnail is used only when there is no local data and a remote path
                // exists; in every other case VideoThumbnailLoadTask is given the data path.
                if (StringUtils.isBlank(data) && StringUtils.isNotBlank(remotePath1)) {
                    String remoteImageUrl = RemoteConfig.getConstructRemoteVideoThumbUrl(remotePath1);
                    activity.getImageWorker().loadImage(remoteImageUrl, iv2, new ThumbnailImageWorkListener());
                } else {
                    new VideoThumbnailLoadTask(this, data, iv2).execute();
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lp.leftMargin = 1;
                lp.rightMargin = 1;

                iv2.setLayoutParams(lp);
                // 17dp of padding on all sides, with CENTER_INSIDE scaling, keeps the thumbnail
                // smaller than the cell.
                int padding = DisplayUtils.dip2px(17);
                iv2.setPadding(padding, padding, padding, padding);
                iv2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                view = iv2;
                break;
            case NOTE:
                String desc = resource.getDesc();
                TextView txt = new TextView(activity);
                txt.setTextColor(DisplayUtils.getColor(R.color.wall_n_txt));
                txt.setEllipsize(TextUtils.TruncateAt.END);
                txt.setBackgroundColor(ColorUtils.getRandomTxtBgColor());
                txt.setGravity(Gravity.CENTER);
                txt.setLineSpacing(1, 1);
                txt.setTextSize(12f);
                txt.setLines(3);
                txt.setMaxLines(4);
                // setPadding takes (left, top, right, bottom), so v (4dp) pads horizontally and h
                // (2dp) pads vertically.
                int h = DisplayUtils.dip2px(2), v = DisplayUtils.dip2px(4);
                txt.setPadding(v, h, v, h);

                UIUtils.setEmotionText(txt, desc);
                view = txt;
                break;
            default:
                throw new RuntimeException("unknown resource type");
        }
        // Adding at index 0 draws the resource beneath any other children of the wrapper, and lets
        // randomChangeView remove exactly this view.
        RelativeLayout childView = (RelativeLayout) rootView.findViewById(R.id.id_grid_item_wrapper);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        childView.addView(view, 0);
        // Returns the cell root, not the new view; the callers shown ignore the return value.
        return rootView;
    }

    public int getCount() {
        return itemCount;
    }

    public Object getItem(int position) {
        // Items are not exposed through the adapter; WallPageAdapter's click listener receives the
        // resource list and date group directly.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView;
        // The today cell is inflated on every call and is never cached.
        if (hasToday && position == todayPosition) {
            gridView = inflater.inflate(R.layout.wall_grid_today_view, null);
        } else {
            // A cached cell is returned as is, so its displayed resource stays as randomChangeView
            // last set it.
            if (viewCache.get(position) != null) {
                gridView = (View) viewCache.get(position);
            } else {
                gridView = inflater.inflate(R.layout.wall_grid_item, null);
                RelativeLayout rootView = (RelativeLayout) gridView;
                TextView dateTxt = (TextView) rootView.findViewById(R.id.id_date);

                List group = (List) resourceGroups.get(position);
                Resource resource = (Resource) group.get(0);
                dateTxt.setText(DateUtils.getMonthAndDateEx(resource.getMakeTime()));

                bindResourceView(resource, rootView);

                // Only multi-resource cells are registered for rotation.
                if (group.size() > 1) {
                    layoutCache.put(position, gridView);
                }
                viewCache.put(position, gridView);
            }
        }
        return gridView;
    }

    public void randomChangeView() {
        if (multiItemPositions.size() > 0) {
            // For example, with multiItemPositions [1,3], randomIndex 1 selects position 3.
            int randomIndex = random.nextInt(multiItemPositions.size());
            int position = (Integer) multiItemPositions.get(randomIndex);
            RelativeLayout rootView = (RelativeLayout) layoutCache.get(position);
            // Null when getView has not yet built that cell; in that case nothing changes.
            if (rootView != null) {
                RelativeLayout childView = (RelativeLayout) rootView.findViewById(R.id.id_grid_item_wrapper);
                childView.removeViewAt(0);

                List group = (List) resourceGroups.get(position);
                if (group.size() > 0) {
                    // The new pick is random over the whole group, so it can be the resource
                    // already shown.
                    Resource resource = (Resource) group.get(random.nextInt(group.size()));
                    bindResourceView(resource, rootView);
                }
            }
        }
    }
}

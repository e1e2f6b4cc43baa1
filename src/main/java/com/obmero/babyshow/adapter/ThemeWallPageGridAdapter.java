/*
 * Feeds a grid with one cell per group plus an optional trailing loading cell, where each group is
 * a map whose first key is the label and whose value under that key is a list of Resource objects.
 * The constructor records the indexes of groups holding more than one resource. getView builds
 * each cell once, caches it by position, and for those multi-resource groups also keeps it in
 * multiItemViews. randomChangeView later picks one of those built cells at random and swaps its
 * content for another resource from the same group, reusing addResourceView to build the
 * replacement.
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

public class ThemeWallPageGridAdapter extends BaseAdapter {

    /**
     * Each element is cast to Map and only the first key from its key set is read. getView reads
     * element 0 of that key's list, so every list must be non-empty.
     */
    private List groups;

    AbstractActivity activity;

    /**
     * Group count plus one when a footer is shown. It is fixed here, so getCount does not follow
     * later changes to the list.
     */
    private int itemCount;

    private LayoutInflater inflater;

    private boolean hasFooter;

    /**
     * The last position, e.g. 5 groups with a footer give a count of 6 and a footer at 5. getView
     * only checks it when hasFooter is set.
     */
    private int footerPosition;

    /**
     * Maps a position to its built cell. Each cell is built once and returned on later calls
     * whatever convertView is, so every built cell stays in memory.
     */
    private Map viewCache = new HashMap();

    /**
     * Boxed group indexes whose list has more than one resource; these are the only candidates
     * randomChangeView can pick.
     */
    private List multiItemPositions;

    /**
     * Maps a position to its cell layout, filled only as getView builds cells. A position not yet
     * shown has no entry.
     */
    private Map multiItemViews;

    private Random random;

    ThemeWallPageGridAdapter(List data, AbstractActivity activity,
            boolean hasFooter) {

        this.inflater = LayoutInflater.from(activity);
        this.groups = data;

        this.hasFooter = hasFooter;

        this.activity = activity;
        if (this.hasFooter) {
            this.itemCount = data.size() + 1;
        }
        else {
            this.itemCount = data.size();
        }

        multiItemPositions = new ArrayList();
        // Counts groups in iteration order, so the stored indexes match the positions getView
        // receives.
        int i = 0;
        for (Object object : data) {
            Map group = (Map) object;

            List geoGroup = (List) group.get(group.keySet().iterator().next()
                    .toString());
            if (geoGroup.size() > 1) {
                multiItemPositions.add(i);
            }
            i++;
        }

        this.footerPosition = this.itemCount - 1;

        random = new Random();
        multiItemViews = new HashMap();
    }

    @Override
    public int getCount() {
        return this.itemCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        // The footer is tested before the cache and is inflated anew on each call, never cached.
        if (this.hasFooter && position == this.footerPosition) {
            view = inflater.inflate(R.layout.loadobject, null);
        }
        else if (viewCache.get(position) != null) {
            view = (View) viewCache.get(position);
        }
        else {
            RelativeLayout layout = (RelativeLayout) inflater.inflate(
                    R.layout.themewall_item, null);
            view = layout;

            TextView labelView = (TextView) layout.findViewById(R.id.label);

            Map group = (Map) groups.get(position);
            String key = group.keySet().iterator().next().toString();

            List geoGroup = (List) group.get(key);

            // The first resource is the one shown until randomChangeView replaces it.
            Resource resource = (Resource) geoGroup.get(0);
            // A blank key gets a fixed default label instead of empty text.
            if (StringUtils.isBlank(key)) {
                labelView.setText("默认");
            }
            else {
                labelView.setText(key);
            }

            addResourceView(resource, layout);

            // Only cells built through this branch can later be swapped by randomChangeView.
            if (geoGroup.size() > 1) {
                this.multiItemViews.put(position, view);
            }

            viewCache.put(position, view);
        }

        return view;
    }

    /**
     * Builds a content view for the resource's type and inserts it as child 0 of R.id.layout
     * inside the given cell; randomChangeView relies on that index to remove it. It returns the
     * cell, not the content view, and throws for any type other than image, video or note.
     */
    private View addResourceView(Resource resource, RelativeLayout layout) {
        View view = null;
        switch (resource.getType()) {
        case IMAGE:
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            String imagePath = resource.getData();
            String remotePath = resource.getRemotePath();
            // A local data path takes precedence over a remote path; with neither, a placeholder
            // is shown.
            if (StringUtils.isNotBlank(imagePath)) {
                imagePath = ImageUtils.getStandardImagePath(imagePath);
                Bitmap bitmap;
                // Loads the normalised path if that file exists, else falls back to the raw data
                // path.
                if (FileUtils.exist(imagePath)) {
                    bitmap = ImageUtils.loadThumbnailImage(imagePath,
                            activity.getTag());
                }
                else {
                    bitmap = ImageUtils.loadThumbnailImage(resource.getData(),
                            activity.getTag());
                }
                // A null or recycled bitmap leaves the ImageView empty.
                if (bitmap != null && !bitmap.isRecycled()) {
                    imageView.setImageBitmap(bitmap);
                }
            }
            else if (StringUtils.isNotBlank(remotePath)) {
                String url = RemoteConfig.getConstructRemoteImageUrl(
                        remotePath, "photo_thumb_key");
                // The remote thumbnail is loaded asynchronously into the view that is already part
                // of the cell.
                activity.getImageWorker().loadImage(url, imageView, new ScaledImageWorkListener());
            }
            else {
                // The placeholder is cropped to fill the cell, unlike the centred thumbnails.
                Bitmap defaultBitmap = BitmapFactory.decodeResource(activity.getResources(),
                        R.drawable.icon_add_photo);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(defaultBitmap);
            }

            view = imageView;
            break;
        case VIDEO:
            ImageView imageView2 = new ImageView(activity);
            String videoPath = resource.getData();
            remotePath = resource.getRemotePath();
            // The local thumbnail task also runs when both paths are blank, so it receives a blank
            // video path.
            if (StringUtils.isNotBlank(videoPath) || StringUtils.isBlank(remotePath)) {
                new VideoThumbnailTask2(this, videoPath, imageView2).execute();
            }
            else {
                String url = RemoteConfig.getConstructRemoteVideoThumbUrl(remotePath);
                activity.getImageWorker().loadImage(url, imageView2, new ThemeWallImageWorkListener(imageView2));
                
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = 1;
            params.rightMargin = 1;
            imageView2.setLayoutParams(params);

            int dp17 = DisplayUtils.dip2px(17);

            // 17 dp of padding on every side with CENTER_INSIDE keeps the thumbnail inset within
            // the cell.
            imageView2.setPadding(dp17, dp17, dp17, dp17);
            imageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view = imageView2;
            break;
        // Notes show their description as up to a few centred lines on a random background colour,
        // ending in an ellipsis when cut.
        case NOTE:
            String text = resource.getDesc();
            TextView textView = new TextView(activity);
            textView.setTextColor(DisplayUtils.getColor(R.color.b3));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setBackgroundColor(ColorUtils.getRandomTxtBgColor());
            textView.setGravity(Gravity.CENTER);
            textView.setLineSpacing(1, 1);
            textView.setTextSize(12);
            textView.setLines(3);
            textView.setMaxLines(4);
            int dp2 = DisplayUtils.dip2px(2);
            int dp4 = DisplayUtils.dip2px(4);
            textView.setPadding(dp4, dp2, dp4, dp2);

            UIUtils.setEmotionText(textView, text);
            view = textView;
            break;
        default:
            throw new RuntimeException("unknown resource type");
        }

        RelativeLayout contentLayout = (RelativeLayout) layout.findViewById(R.id.layout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        // Index 0 puts the content beneath any other children of the content layout, which draws
        // later children on top.
        contentLayout.addView(view, 0);
        return layout;
    }

    /**
     * Does nothing when no group has several resources. E.g. with candidates [1, 4], nextInt(2)
     * returning 0 picks position 1. The new resource is drawn at random from the whole group, so
     * it can repeat the one already shown.
     */
    public void randomChangeView() {
        if (this.multiItemPositions.size() > 0) {
            // Unboxed from the Integer stored by the constructor, so it is used as a map key and
            // list index, not as an element.
            int r = (Integer) this.multiItemPositions.get(random.nextInt(this.multiItemPositions.size()));
            RelativeLayout layout = (RelativeLayout) this.multiItemViews.get(r);

            // Null when the picked cell has not been built by getView yet, in which case nothing
            // changes.
            if (layout != null) {
                RelativeLayout contentLayout = (RelativeLayout) layout.findViewById(R.id.layout);
                // Removes the view that addResourceView placed at index 0, so the new one takes
                // its slot.
                contentLayout.removeViewAt(0);

                Map group = (Map) groups.get(r);
                List geoGroup = (List) group.get(group.keySet().iterator().next().toString());
                if (geoGroup.size() > 0) {
                    Resource resource = (Resource) geoGroup.get(random.nextInt(geoGroup.size()));
                    addResourceView(
                            resource, layout);
                }
            }
        }
    }
}

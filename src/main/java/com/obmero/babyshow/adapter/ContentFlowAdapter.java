/*
 * Binds SubscriptionItem entries to item_content_flow rows: poster avatar, name and VIP icon, post
 * time, total resource count, and the resources laid out by that count. A count of exactly 1 shows
 * one note, video or image in a single large view. Counts above DISPLAY_COUNT show a three-column
 * grid cut to two rows until expanded, and every other count shows the whole grid. Expansion is
 * kept in a static map keyed by list position and shared by all instances; it is cleared by the
 * constructor when clearStatus is true and by wipeStatusList. Click listeners get this adapter
 * plus the row's position, user id or resources.
 */
package com.obmero.babyshow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout.LayoutParams;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.dto.SubscriptionItem;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.PhotoResource;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.ColorUtils;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for content stream item
 */
public class ContentFlowAdapter extends BaseAdapter {

    List                            items;
    AbstractActivity                activity;
    private LayoutInflater          inflater = null;
    /**
     * Replaced on every grid bind, so it holds the grid adapter of the last row bound, not of any
     * particular row.
     */
    ContentFlowItemAdapter          itemAdapter;
    /**
     * Overwritten on each getView with the current item's poster id just before
     * ResourceExpandListener is built with it.
     */
    private int                     userId;

    /**
     * Six tiles, two rows of three, is the most a grid shows before it collapses. The heights are
     * pixel values computed when the adapter is created.
     */
    public final int                DISPLAY_COUNT                  = 6;
    public final int                DISPLAY_UNIT_HEIGHT            = DisplayUtils.dip2px(89);
    public final int                DISPLAY_SINGLE_NONE_PIC_HEIGHT = DisplayUtils.dip2px(180);
    public final int                DISPLAY_SINGLE_PIC_HEIGHT      = DisplayUtils.dip2px(180);
    /**
     * Static, so expansion states survive when a new adapter replaces this one unless clearStatus
     * is passed. Keys are positions, so a state stays with a position, not with an item, when the
     * list changes.
     */
    static Map<Integer, Object>     expandedStates;

    public ContentFlowAdapter(List resources, AbstractActivity activity, boolean clearStatus) {
        this.items = resources;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        if (expandedStates == null) {
            expandedStates = new HashMap<Integer, Object>();
        }
        if (clearStatus) {
            expandedStates.clear();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        ContentFlowAdapter$ViewHolder holder;
        // New rows get a holder stored as the view's tag. Recycled rows reuse theirs and reset it
        // first, so only what this item needs is switched back on.
        if (convertView == null) {
            v = inflater.inflate(R.layout.item_content_flow, null);
            holder = new ContentFlowAdapter$ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ContentFlowAdapter$ViewHolder) convertView.getTag();
            holder.reset();
            v = convertView;
        }
        SubscriptionItem item = (SubscriptionItem) items.get(position);
        List resources = item.getResources();
        Date postTime = item.getLastPostTime();
        String postTimeStr = DateUtils.getStreamDatePresent(postTime);
        holder.timeView.setText(postTimeStr);
        userId = item.getUser().getId();

        ResourceExpandListener expandCallback = new ResourceExpandListener(this, userId, postTime, v, position);
        ContentFlowPositionClickListener positionCallback = new ContentFlowPositionClickListener(this, position);

        holder.avatarView.setVisibility(View.VISIBLE);
        String avatar = null;
        // Posts by the signed-in user show a fixed label meaning "me" and take the avatar from the
        // local profile rather than from the item.
        if (item.getUser().getId() == Integer.valueOf(Config.getUserId())) {
            holder.nameView.setText("我");
            avatar = MyUserProfile.getInstance().getAvatar();
        } else {
            holder.nameView.setText(item.getUser().getName());
            avatar = item.getUser().getAvatar();
        }
        UIUtils.setVipIcon(item.getVipLevel(), holder.vipIcon);
        activity.getImageWorker().loadImage(avatar, holder.avatarView, R.drawable.default_avatar,
                new RoundedImageWorkListener());
        ContentFlowUserClickListener userClick = new ContentFlowUserClickListener(this, item.getUser().getId());
        holder.avatarView.setOnClickListener(userClick);
        holder.nameView.setOnClickListener(userClick);
        String totalStr = activity.getString(R.string.content_stream_total_count);
        // The label shows the item's total count, which also picks the layout below, while grid
        // heights use the size of the resource list.
        holder.countView.setText(MessageFormat.format(totalStr, item.getTotalCount()));

        int count = item.getTotalCount();
        // Covers counts 2 to 6 and also 0. Grid height is one tile width per row. On a 1080 px
        // wide parent where dip2px(62) gives 186 px, a tile is (1080 - 186) / 3 = 298 px, so 5
        // resources make 2 rows and a height of 596 px.
        if (count != 1 && count <= DISPLAY_COUNT) {
            this.itemAdapter = new ContentFlowItemAdapter(resources, activity);
            holder.grid.setAdapter(this.itemAdapter);
            int padding = DisplayUtils.dip2px(62);
            int screenWidth = parent.getMeasuredWidth() - padding;
            int itemWidth = screenWidth / 3;
            LayoutParams params = (LayoutParams) holder.grid.getLayoutParams();

            holder.grid.setVisibility(View.VISIBLE);
            holder.gridContainer.setVisibility(View.VISIBLE);
            int resourceCount = item.getResources().size();
            // Rows round up: 7 resources give 7 / 3 + 1 = 3 rows, while 6 give exactly 2.
            int lines = resourceCount % 3 == 0 ? resourceCount / 3 : resourceCount / 3 + 1;
            if (count <= DISPLAY_COUNT) {
                params.height = itemWidth * lines;
            }
            holder.grid.setLayoutParams(params);
        } else if (count > DISPLAY_COUNT) {
            this.itemAdapter = new ContentFlowItemAdapter(resources, activity);
            holder.grid.setAdapter(this.itemAdapter);
            int padding = DisplayUtils.dip2px(62);
            int screenWidth = parent.getMeasuredWidth() - padding;
            int itemWidth = screenWidth / 3;
            LayoutParams params = (LayoutParams) holder.grid.getLayoutParams();

            holder.grid.setVisibility(View.VISIBLE);
            holder.gridContainer.setVisibility(View.VISIBLE);
            int resourceCount = item.getResources().size();
            int lines = resourceCount % 3 == 0 ? resourceCount / 3 : resourceCount / 3 + 1;
            // Reference comparison: the entry must be the Boolean.TRUE instance, which autoboxed
            // true is. A missing key gives null and counts as collapsed.
            if (Boolean.TRUE == expandedStates.get(position)) {
                // Expanded: the grid gets the full height for all its rows, and expandText is
                // shown and wired to ContentFlowPositionClickListener for this position.
                params.height = itemWidth * lines;
                holder.expandIcon.setVisibility(View.GONE);
                holder.expandText.setVisibility(View.VISIBLE);
                holder.expandText.setOnClickListener(positionCallback);
            } else {
                // Collapsed: two rows high, with the expand icon stretched to the same height and
                // both it and the collapse icon wired to the expand listener.
                params.height = itemWidth * 2;
                LayoutParams buttonParams = (LayoutParams) holder.expandIcon.getLayoutParams();
                holder.expandIcon.setVisibility(View.VISIBLE);
                holder.expandText.setVisibility(View.GONE);
                buttonParams.height = params.height;
                holder.expandIcon.setLayoutParams(buttonParams);
                holder.expandIcon.setOnClickListener(expandCallback);

                holder.collapseIcon.setVisibility(View.VISIBLE);
                holder.collapseIcon.setOnClickListener(expandCallback);
            }
            holder.grid.setLayoutParams(params);
        } else if (count == 1) {
            holder.grid.setVisibility(View.GONE);
            holder.gridContainer.setVisibility(View.GONE);

            ContentFlowResourcesClickListener resourceCallback = new ContentFlowResourcesClickListener(this, resources);
            LayoutParams params = (LayoutParams) holder.mediaView.getLayoutParams();
            boolean hasAudio = false;
            boolean hasLocation = false;
            // Only the first resource is shown when the total count is 1.
            Resource resource = (Resource) resources.get(0);
            // Audio counts when either a local or a remote audio path is non-blank.
            if (StringUtils.isNotBlank(resource.getAudioPath())
                    || StringUtils.isNotBlank(resource.getRemoteAudioPath())) {
                hasAudio = true;
                holder.audioIcon.setVisibility(View.VISIBLE);
            } else {
                holder.audioIcon.setVisibility(View.GONE);
            }
            // A coordinate of exactly 0, 0 is treated as no location; any other value shows the
            // location icon.
            if (resource.getLatitude() != 0 || resource.getLongitude() != 0) {
                hasLocation = true;
                holder.locationIcon.setVisibility(View.VISIBLE);
            } else {
                holder.locationIcon.setVisibility(View.GONE);
            }
            // The info bar appears when at least one of its two icons is visible.
            if (!hasAudio && !hasLocation) {
                holder.infoBar.setVisibility(View.GONE);
            } else {
                holder.infoBar.setVisibility(View.VISIBLE);
            }

            switch (resource.getType()) {
            case NOTE:
                holder.descView.setVisibility(View.VISIBLE);
                UIUtils.setEmotionText(holder.descView, resource.getDesc());
                holder.descView.setOnClickListener(resourceCallback);

                holder.descView.setTextColor(DisplayUtils.getColor(R.color.fixed_black)); // set fixed font color for simple note
                holder.descView.setBackgroundColor(ColorUtils.getRandomTxtBgColor()); // colorful background

                // Notes reuse the media view's layout params, set to 180dp high, on the
                // description view.
                params.height = DISPLAY_SINGLE_NONE_PIC_HEIGHT;
                holder.descView.setLayoutParams(params);
                break;
            case VIDEO:
                holder.mediaView.setVisibility(View.VISIBLE);
                // The default media icon stays when the remote path is blank; otherwise a
                // thumbnail URL built from that path is loaded over it.
                holder.mediaView.setImageResource(R.drawable.ic_media_default);
                resource.getData();
                String remotePath = resource.getRemotePath();
                if (StringUtils.isNotBlank(remotePath)) {
                    String remoteImageUrl = RemoteConfig.getConstructRemoteVideoThumbUrl(remotePath);
                    activity.getImageWorker().loadImage(remoteImageUrl, holder.mediaView,
                            R.drawable.ic_media_default, new ScreenSizeThumbnailListener());
                }
                holder.mediaView.setOnClickListener(resourceCallback);

                params.height = DISPLAY_SINGLE_PIC_HEIGHT;
                holder.mediaView.setLayoutParams(params);
                break;
            case IMAGE:
                holder.mediaView.setVisibility(View.VISIBLE);

                // Image resources are cast to PhotoResource and loaded at the standard thumbnail
                // size key through RemoteConfig.
                String imagePath = ((PhotoResource) resource).getRemotePath();
                String imageSize = "photo_standard_thumb_key";
                String remoteImageUrl = RemoteConfig.getConstructRemoteImageUrl(imagePath, imageSize);
                activity.getImageWorker().loadImage(remoteImageUrl, holder.mediaView, new ScreenSizeBitmapListener());
                holder.mediaView.setOnClickListener(resourceCallback);
                params.height = DISPLAY_SINGLE_PIC_HEIGHT;
                holder.mediaView.setLayoutParams(params);
                break;
            // Any other single-resource type falls back to the grid, sized as in the small-count
            // case, so one resource gives 1 row one tile width high.
            default:
                this.itemAdapter = new ContentFlowItemAdapter(resources, activity);
                holder.grid.setAdapter(this.itemAdapter);
                int padding = DisplayUtils.dip2px(62);
                int screenWidth = parent.getMeasuredWidth() - padding;
                int itemWidth = screenWidth / 3;
                LayoutParams gridParams = (LayoutParams) holder.grid.getLayoutParams();

                holder.grid.setVisibility(View.VISIBLE);
                holder.gridContainer.setVisibility(View.VISIBLE);
                int resourceCount = item.getResources().size();
                int lines = resourceCount % 3 == 0 ? resourceCount / 3 : resourceCount / 3 + 1;
                if (count <= DISPLAY_COUNT) {
                    gridParams.height = itemWidth * lines;
                }
                holder.grid.setLayoutParams(gridParams);
                break;
            }
        }
        return v;
    }

    /**
     * Replaces the list without clearing expandedStates, so old expansion states apply to whatever
     * items now sit at those positions.
     */
    public void setResources(List resources) {
        this.items = resources;
        notifyDataSetChanged();
    }

    /**
     * Clears the static map shared by all instances, not only this adapter's states.
     */
    public void wipeStatusList() {
        expandedStates.clear();
    }
}

/*
 * Binds a list of Resource items to content-flow tiles. getView inflates or reuses one tile
 * layout, shows the audio and location badges, then switches on the resource type. BODY and NOTE
 * items put text into the note view. The other types fill the icon image, either from a drawable
 * or from a remote thumbnail loaded through the activity's image worker. Each tile gets an
 * OpenResourceFlipperListener built from this adapter and the item's position, and setResources
 * swaps the backing list and redraws.
 */
package com.obmero.babyshow.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.model.GrowResource;
import com.obmero.babyshow.model.PhotoResource;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.utils.ColorUtils;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.text.MessageFormat;
import java.util.List;

public class ContentFlowItemAdapter extends BaseAdapter {
    /**
     * Raw list whose elements getView casts to Resource, and to PhotoResource for IMAGE items, so
     * an element of another type throws ClassCastException there.
     */
    List resources;
    AbstractActivity activity;
    private LayoutInflater inflater;
    /**
     * Five dip converted to pixels once, when the adapter is built; it is used as the padding on
     * all four sides of BODY notes.
     */
    private int paddingPx = DisplayUtils.dip2px(5.0f);

    public ContentFlowItemAdapter(List resources, AbstractActivity activity) {
        this.resources = resources;
        this.activity = activity;
        // The inflater comes from the activity context, so inflated tiles take the activity's
        // theme.
        inflater = LayoutInflater.from(activity);
    }

    public List getResources() {
        return resources;
    }

    /**
     * Stores the given list reference as is and asks attached views to rebind; getCount and
     * getItem read from it directly afterwards.
     */
    public void setResources(List resources) {
        this.resources = resources;
        notifyDataSetChanged();
    }

    public int getCount() {
        return resources.size();
    }

    public Object getItem(int position) {
        return resources.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        RelativeLayout itemLayout;
        ImageView iconImage;
        TextView noteText;
        // Inflating with a null parent means the root's XML layout params are not applied to a new
        // tile; a recycled tile is reused and rebound field by field below.
        if (convertView == null) {
            view = inflater.inflate(R.layout.widget_content_flow_image, null);
        } else {
            view = convertView;
        }
        // The tile root must be a RelativeLayout containing contentFlowIcon, contentFlowNote,
        // metaLayout, audioIcon and locationIcon, or the cast and the lookups below fail.
        itemLayout = (RelativeLayout) view;
        iconImage = (ImageView) itemLayout.findViewById(R.id.contentFlowIcon);
        noteText = (TextView) itemLayout.findViewById(R.id.contentFlowNote);

        // A new listener is attached on every bind, so a recycled tile opens the item at its
        // current position rather than the one it was first built for.
        itemLayout.setOnClickListener(new OpenResourceFlipperListener(this, position));

        Resource resource = (Resource) resources.get(position);
        //audio labels
        boolean hasAudio;
        boolean hasLocation;
        View metaLayout = itemLayout.findViewById(R.id.metaLayout);
        ImageView audioIcon = (ImageView) itemLayout.findViewById(R.id.audioIcon);
        ImageView locationIcon = (ImageView) itemLayout.findViewById(R.id.locationIcon);
        // Either a local or a remote audio path is enough to show the audio badge.
        if (StringUtils.isNotBlank(resource.getAudioPath()) || StringUtils.isNotBlank(resource.getRemoteAudioPath())) {
            audioIcon.setVisibility(View.VISIBLE);
            hasAudio = true;
        } else {
            audioIcon.setVisibility(View.GONE);
            hasAudio = false;
        }
        //location labels
        if (resource.getLatitude() != 0 || resource.getLongitude() != 0) {
            // Location counts as present when either coordinate is non-zero, so a resource at
            // exactly 0,0 shows no location badge.
            locationIcon.setVisibility(View.VISIBLE);
            hasLocation = true;
        } else {
            locationIcon.setVisibility(View.GONE);
            hasLocation = false;
        }
        // The wrapper bar is set to GONE only when both badges are hidden, so it takes no space in
        // the tile.
        if (hasAudio || hasLocation)
            metaLayout.setVisibility(View.VISIBLE);
        else
            metaLayout.setVisibility(View.GONE);

        // A type not listed in this switch leaves the icon and note views as they were.
        switch (resource.getType()) {
            case BODY:
                iconImage.setVisibility(View.GONE);
                noteText.setVisibility(View.VISIBLE);

                // A GrowResource is built from the generic resource and supplies the height and
                // weight, which fill placeholders {0} and {1} on two lines of the note.
                GrowResource growResource = new GrowResource(resource);
                noteText.setText(MessageFormat.format("身高:{0}厘米\n体重:{1}斤", growResource.getHeight(), growResource.getWeight()));
                noteText.setTextSize(DisplayUtils.getDetailTextSize());
                noteText.setTextColor(DisplayUtils.getColor(R.color.green_34a853));

                noteText.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                noteText.setEllipsize(TextUtils.TruncateAt.END);

                break;
            case NOTE:
                iconImage.setVisibility(View.GONE);
                noteText.setVisibility(View.VISIBLE);
                noteText.setTextColor(DisplayUtils.getColor(R.color.black_333333));

                // One random colour is picked per bind and set on both the note and the tile root,
                // so the tile reads as one block; rebinding the same item may pick another colour.
                int bgColor = ColorUtils.getRandomTxtBgColor();
                noteText.setBackgroundColor(bgColor);
                itemLayout.setBackgroundColor(bgColor);

                noteText.setGravity(Gravity.CENTER);
                noteText.setTextSize(14f);
                noteText.setMaxLines(3);
                // The description goes through UIUtils.setEmotionText rather than setText, and is
                // centred and capped at three lines.
                UIUtils.setEmotionText(noteText, resource.getDesc());

                int padding2 = DisplayUtils.dip2px(2f);
                noteText.setPadding(padding2, padding2, padding2, padding2);

                break;
            case IMAGE:
                iconImage.setVisibility(View.VISIBLE);
                noteText.setVisibility(View.GONE);

                // Every IMAGE resource is assumed to be a PhotoResource; its remote path together
                // with the key name is turned into the thumbnail URL by RemoteConfig.
                String thumbFileSystemPath = ((PhotoResource) resource).getRemotePath();
                String targetUrl = RemoteConfig.getConstructRemoteImageUrl(thumbFileSystemPath, "photo_thumb_key");
                // The thumbnail is requested through the activity's image worker, with a
                // SquareThumbnailListener as the callback.
                activity.getImageWorker().loadImage(targetUrl, iconImage, new SquareThumbnailListener());

                break;
            case AUDIO:
                iconImage.setVisibility(View.VISIBLE);
                noteText.setVisibility(View.GONE);

                iconImage.setImageResource(R.drawable.icon_audio_image);
                break;
            case VIDEO:
                iconImage.setVisibility(View.VISIBLE);
                noteText.setVisibility(View.GONE);

                iconImage.setImageResource(R.drawable.icon_video);

                String videoPath = resource.getData();
                String videoRemoteRoot = resource.getRemotePath();
                // Without a remote path the video drawable set above stays; with one, the same
                // drawable is also passed to loadImage along with the thumbnail URL.
                if (StringUtils.isNotBlank(videoRemoteRoot)) {
                    videoRemoteRoot = RemoteConfig.getConstructRemoteVideoThumbUrl(videoRemoteRoot);
                    activity.getImageWorker().loadImage(videoRemoteRoot, iconImage, R.drawable.icon_video, new GridThumbnailListener());
                }
                break;
            case LOCATION:
                iconImage.setVisibility(View.VISIBLE);
                noteText.setVisibility(View.GONE);

                iconImage.setImageResource(R.drawable.icon_position);
                break;
            case MOOD:
                iconImage.setVisibility(View.VISIBLE);
                noteText.setVisibility(View.GONE);

                // For MOOD items getData must hold a decimal integer, which is passed as a
                // position to the face service to pick the drawable; Integer.parseInt throws
                // NumberFormatException on null or non-numeric data.
                iconImage.setImageResource(ServiceLocator.getFaceService().getResIdByPosition(Integer.parseInt(resource.getData())));
                break;
        }

        return view;
    }

}

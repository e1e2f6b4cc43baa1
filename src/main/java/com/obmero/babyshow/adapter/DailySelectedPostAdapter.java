/*
 * Renders the daily-selected feed, where each list row holds a group of posts. getView inflates a
 * row with one inner ViewBundle per post in the group, or resets the bundles of a recycled row. It
 * then fills each bundle with badges, audio controls, image, note or video media, counts and click
 * listeners. Like and comment counts come from extraInfoMap when it has an entry for the post's
 * remote id, and otherwise from the resource itself. One ExtMediaPlayer serves the whole adapter,
 * while playingAudioPath and currentPlayView track the bundle that is playing. When a row showing
 * the same audio is rebound, that bundle becomes currentPlayView again.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.DailySelectedActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.lib.ExtMediaPlayer;
import com.obmero.babyshow.model.PhotoResource;
import com.obmero.babyshow.model.PostExtraInfo;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.utils.ColorUtils;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DailySelectedPostAdapter extends BaseAdapter {
    DailySelectedActivity activity;
    List extraGroups;
    /**
     * Created in the constructor as a PostAudioPlayerListener wired to the activity's UI handler,
     * and shared by every bundle in the list.
     */
    ExtMediaPlayer mediaPlayer = null;
    /**
     * The bundle whose audio is playing, or null; getView reassigns it when a bundle is bound to
     * playingAudioPath, and destroy zeroes its seek bar.
     */
    public DailySelectedPostAdapter.ViewHolder.ViewBundle currentPlayView = null;
    /**
     * An empty value means no audio is playing. A bundle with audio always gets a non-blank path,
     * so an empty value never matches any bundle.
     */
    String playingAudioPath = "";
    /**
     * One element per row, each itself a List of Resource; the size of the inner list decides how
     * many bundles that row holds.
     */
    private List postGroups;
    /**
     * Keys are Integer remote post ids and values are PostExtraInfo; a null or empty map makes
     * every post show the counts stored on its resource.
     */
    private Map extraInfoMap = new HashMap();
    private LayoutInflater inflater;

    public DailySelectedPostAdapter(List postGroups, List extraGroups, DailySelectedActivity activity) {
        this.postGroups = postGroups;
        this.extraGroups = extraGroups;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        mediaPlayer = new PostAudioPlayerListener(this, activity.uiHandler);
        // Sets default_post as the loading image of the activity's image worker, which every image
        // requested below then uses.
        activity.getImageWorker().setLoadingImage(R.drawable.default_post);
    }

    // Loads the like/comment info of a post; null when offline or when the server sends none.
    static PostExtraInfo getPostExtraInfo(int postRemoteId) {
        if (!NetworkUtils.hasConnection()) {
            return null;
        }
        // RemoteService returns its result directly, so this method waits for it. A failed call
        // throws RuntimeException with the error message, so null comes back only when offline or
        // when the payload has no extra_info.
        CallResult result = RemoteService.getPostExtraInfo(postRemoteId);
        if (!result.isSuccess()) {
            throw new RuntimeException(result.getErrorMsg());
        }
        JSONObject extraInfoJson = (JSONObject) result.get("extra_info");
        return extraInfoJson == null ? null : RemoteJsonParser.extractExtraInfo(extraInfoJson, postRemoteId);
    }

    /**
     * Writes both counts as decimal strings and switches the like icon between the highlight and
     * normal drawables by isLiked; extraInfo must be non-null.
     */
    static void bindExtraInfo(PostExtraInfo extraInfo, DailySelectedPostAdapter.ViewHolder.ViewBundle viewBundle) {
        viewBundle.commentCountText.setText(String.valueOf(extraInfo.getCommentCount()));
        viewBundle.likeCountText.setText(String.valueOf(extraInfo.getLikeCount()));
        if (extraInfo.isLiked()) {
            viewBundle.likeIcon.setImageResource(R.drawable.btn_broadcast_highlight);
        } else {
            viewBundle.likeIcon.setImageResource(R.drawable.btn_broadcast_normal);
        }
    }

    public ExtMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Replaces both lists and rebinds; extraInfoMap and the playing state are kept, so counts and
     * the playing bundle carry over wherever ids and audio paths still match.
     */
    public void setResources(List postGroups, List extraGroups) {
        this.postGroups = postGroups;
        this.extraGroups = extraGroups;
        notifyDataSetChanged();
    }

    public int getCount() {
        return postGroups.size();
    }

    public Object getItem(int position) {
        return postGroups.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Resets the shared player and zeroes the playing bundle's seek bar; currentPlayView and
     * playingAudioPath keep their values.
     */
    public void destroy() {
        mediaPlayer.reset();
        if (currentPlayView != null) {
            currentPlayView.seekBar.setProgress(0);
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        DailySelectedPostAdapter.ViewHolder.ViewBundle viewBundle;
        // The group size of this row decides both how many bundles a newly inflated row builds and
        // how many bundles the loop below binds.
        List postGroup = (List) postGroups.get(position);
        int count = postGroup.size();

        View view;
        DailySelectedPostAdapter.ViewHolder viewHolder;
        // Bundles are created once per inflated row, sized to its first group. The loop below
        // reads one bundle per post, so a recycled row must hold at least as many bundles as the
        // new group or bundles.get throws IndexOutOfBoundsException.
        if (convertView == null) {
            view = inflater.inflate(R.layout.widget_daily_selected_item, null);
            viewHolder = new DailySelectedPostAdapter.ViewHolder(view, count, activity);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (DailySelectedPostAdapter.ViewHolder) view.getTag();
            // Every bundle of a recycled row goes back to its blank state before rebinding, so
            // anything not set for this post starts hidden.
            for (int i = 0; i < viewHolder.bundles.size(); i++) {
                DailySelectedPostAdapter.ViewHolder.ViewBundle vb = (DailySelectedPostAdapter.ViewHolder.ViewBundle) viewHolder.bundles.get(i);
                vb.reset();
            }
        }
        for (int i = 0; i < count; i++) {
            viewBundle = (DailySelectedPostAdapter.ViewHolder.ViewBundle) viewHolder.bundles.get(i);
            Resource resource = (Resource) postGroup.get(i);
            // audio labels
            boolean hasAudio=false;
            boolean hasLocation=false;
            if (StringUtils.isNotBlank(resource.getAudioPath()) || StringUtils.isNotBlank(resource.getRemoteAudioPath())) {
                viewBundle.audioIcon.setVisibility(View.VISIBLE);
                hasAudio = true;
            } else {
                viewBundle.audioIcon.setVisibility(View.GONE);
            }
            //location labels
            if (resource.getLatitude() != 0 || resource.getLongitude() != 0) {
                viewBundle.locationIcon.setVisibility(View.VISIBLE);
                hasLocation = true;
            } else {
                viewBundle.locationIcon.setVisibility(View.GONE);
            }

            if (hasAudio || hasLocation)
                viewBundle.metaLayout.setVisibility(View.VISIBLE);
            else
                viewBundle.metaLayout.setVisibility(View.GONE);

            // Video posts skip the audio controls, which keep the hidden state that reset or the
            // constructor gave them.
            if (resource.getType() != ResourceType.VIDEO) {
                //media
                if (hasAudio) {
                    viewBundle.playLayout.setVisibility(View.VISIBLE);
                    viewBundle.seekBar.setVisibility(View.VISIBLE);
                    // The local path wins over the remote one: with the local path blank and the
                    // remote one set, the remote path becomes the key compared with
                    // playingAudioPath.
                    String audioPath = StringUtils.isBlank(resource.getAudioPath()) ? resource.getRemoteAudioPath() : resource.getAudioPath();
                    viewBundle.audioPath = audioPath;
                    viewBundle.playLabel.setText("播放\"");
                    // A row rebound while its audio plays becomes currentPlayView again and gets
                    // the icon_play background, so the play state follows it onto the newly bound
                    // views.
                    if (playingAudioPath.equals(audioPath)) {
                        currentPlayView = viewBundle;
                        currentPlayView.playLayout.setBackgroundResource(R.drawable.icon_play);
                    }
                } else {
                    viewBundle.playLayout.setVisibility(View.GONE);
                    viewBundle.seekBar.setVisibility(View.GONE);
                }
            }

            viewBundle.resource = resource;

            viewBundle.playLayout.setTag(viewBundle);
            // The bundle is stored as playLayout's tag, and a new toggle listener built from this
            // adapter is attached on each bind.
            viewBundle.playLayout.setOnClickListener(new AudioPlayToggleListener(this));

            String displayDate = DateUtils.getStreamDatePresent(resource.getCreateTime());
            viewBundle.dateText.setText(displayDate);

            //render media

            if (ResourceType.NOTE == resource.getType()) {//text note
                viewBundle.noteText.setBackgroundColor(ColorUtils.getRandomTxtBgColor());
            }
            // Flat index across rows: row position times this row's group size, plus the column.
            // For example, row 3 with 2 posts at column 1 gives 7; this equals a running count
            // only when every group has the same size.
            OpenDailyResourceFlipperListener flipperListener = new OpenDailyResourceFlipperListener(this, position * count + i);
            String displayImagePath;
            switch (resource.getType()) {
                case IMAGE:
                    viewBundle.mediaImage.setVisibility(View.VISIBLE);

                    displayImagePath = ((PhotoResource) resource).getRemotePath();
                    String targetUrl = RemoteConfig.getConstructRemoteImageUrl(displayImagePath, "photo_standard_thumb_key");
                    activity.getImageWorker().loadImage(targetUrl, viewBundle.mediaImage, new SyncScreenWidthPictureListener(this));
                    viewBundle.mediaImage.setOnClickListener(flipperListener);

                    break;
                case NOTE:
                    viewBundle.noteText.setVisibility(View.VISIBLE);

                    UIUtils.setEmotionText(viewBundle.noteText, resource.getDesc());
                    viewBundle.noteText.setOnClickListener(flipperListener);

                    viewBundle.descText.setText("");

                    break;
                case VIDEO:
                    viewBundle.mediaImage.setVisibility(View.VISIBLE);
                    String videoDisplay = resource.getData();
                    String videoRemotePath = resource.getRemotePath();
                    // A blank local data path means the thumbnail URL is built from the remote
                    // path; otherwise a mini-kind thumbnail is made from the local video file.
                    if (StringUtils.isBlank(videoDisplay)) {
                        String targetVideoUrl = RemoteConfig.getConstructRemoteVideoThumbUrl(videoRemotePath);
                        if (StringUtils.isNotBlank(targetVideoUrl)) {
                            activity.getImageWorker().loadImage(targetVideoUrl, viewBundle.mediaImage, new ScreenWidthPictureListener());
                        }
                    } else {
                        DebugUtils.error("never exec task:", videoDisplay);
                        Bitmap thumbnail = ImageUtils.getVideoMiniKindThumbnail(activity, videoDisplay);
                        viewBundle.mediaImage.setImageBitmap(thumbnail);
                    }
                    viewBundle.mediaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewBundle.mediaImage.setOnClickListener(flipperListener);

                    break;
            }

            //stats
            viewBundle.detailLayout.setTag(resource);
            // The resource is carried as detailLayout's tag for the comment-list listener and is
            // replaced on every bind.
            viewBundle.detailLayout.setOnClickListener(new OpenCommentListListener(this));

            // The like icon carries its whole bundle as its tag, so the like listener gets both
            // the views and the bound resource.
            viewBundle.likeIcon.setTag(viewBundle);
            viewBundle.likeIcon.setOnClickListener(new LikePostClickListener(this));

            String desc = resource.getDesc();
            // Only non-note posts show their description here, as scrollable text; for notes the
            // description is already the note body.
            if (ResourceType.NOTE != resource.getType() && StringUtils.isNotBlank(desc)) {
                viewBundle.descText.setText(desc);
                viewBundle.descText.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                viewBundle.descText.setText("");
            }

            viewBundle.authorName.setText(resource.getAuthorName());
            UIUtils.setVipIcon(resource.getVipLevel(), viewBundle.vipIcon);

            //bind extras
            if (extraInfoMap == null || extraInfoMap.size() == 0) {
                viewBundle.likeCountText.setText(String.valueOf(resource.getLikeCount()));
                viewBundle.commentCountText.setText(String.valueOf(resource.getCommentCount()));
            } else {
                // Keys must be Integer ids; a post with no entry in the map falls back to the
                // counts on its resource.
                PostExtraInfo extraInfo = (PostExtraInfo) extraInfoMap.get(Integer.valueOf(resource.getRemoteId()));
                if (extraInfo != null) {
                    bindExtraInfo(extraInfo, viewBundle);
                } else {
                    viewBundle.likeCountText.setText(String.valueOf(resource.getLikeCount()));
                    viewBundle.commentCountText.setText(String.valueOf(resource.getCommentCount()));
                }
            }

            viewBundle.likeCountText.setTag(resource);
            viewBundle.likeCountText.setOnClickListener(new OpenLikedUsersListener(this));

            // Tapping the author name opens the host page for the post's user id.
            OpenHostPageListener hostPageListener = new OpenHostPageListener(this, resource.getUserId());
            viewBundle.authorName.setOnClickListener(hostPageListener);

            //scale image
            View layoutLang = viewBundle.getView();
            // The bundle's height is forced to the screen width minus 8dp, replacing the
            // width-plus-half height set in ViewHolder. For example, a 1080px screen with 8dp as
            // 24px gives 1056px.
            ViewGroup.LayoutParams lp = layoutLang.getLayoutParams();
            lp.height = DisplayUtils.getScreenWidth() - DisplayUtils.dip2px(8f);
            layoutLang.setLayoutParams(lp);
        }

        return view;
    }

    /**
     * Returns the map itself, so writes through it change what later getView calls bind.
     */
    public Map getPeiMap() {
        return extraInfoMap;
    }

    /**
     * Replaces the extras map without rebinding; new counts appear only after
     * notifyDataSetChanged. getView treats a null map the same as an empty one.
     */
    public void setPeiMap(Map peiMap) {
        this.extraInfoMap = peiMap;
    }

    /**
     * Does nothing when offline; otherwise each call starts a new UpdateCommentsThread for the
     * given bundle and remote post id.
     */
    public void updateComments(DailySelectedPostAdapter.ViewHolder.ViewBundle vb, int postRemoteId) {
        if (NetworkUtils.hasConnection()) {
            (new UpdateCommentsThread(this, postRemoteId, vb)).start();
        }
    }


    /**
     * Holds the bundles of one row, built once when the row is inflated; the row root must be a
     * ViewGroup, and each inner layout is added to it in order.
     */
    public static class ViewHolder {
        private View rootView;
        private ViewGroup container;
        List bundles;

        ViewHolder(View rootView, int count, AbstractActivity activity) {
            bundles = new ArrayList(count);
            this.rootView = rootView;

            container = (ViewGroup) this.rootView;

            for (int i = 0; i < count; i++) {
                LayoutInflater inflater = activity.getLayoutInflater();
                View innerLayout = inflater.inflate(R.layout.widget_daily_selected_item_inner, null);

                DailySelectedPostAdapter.ViewHolder.ViewBundle viewBundle =
                        new DailySelectedPostAdapter.ViewHolder.ViewBundle(innerLayout);
                bundles.add(viewBundle);

                // Each inner tile gets an even share of the screen width and a height of one and a
                // half widths. For example, 1080px with 2 posts gives 540 wide and 810 tall, with
                // weight 1/count and 8dp margins on both sides.
                int width = DisplayUtils.getScreenWidth() / count;
                int height = width / 2;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
                        width + height);
                lp.weight = (float) (1.0 / count);
                lp.rightMargin = DisplayUtils.dip2px(8f);
                lp.leftMargin = DisplayUtils.dip2px(8f);

                innerLayout.setLayoutParams(lp);

                container.addView(innerLayout, i);
            }
        }

        /**
         * Caches the views of one post tile, plus the resource and audio path bound to it.
         */
        public static class ViewBundle {
            private View itemView;
            String audioPath;
            Resource resource;

            TextView noteText;
            ImageView mediaImage;
            TextView dateText;
            View playLayout;
            TextView playLabel;
            SeekBar seekBar;
            ProgressBar loadingBar;

            View metaLayout;
            ImageView audioIcon;
            ImageView locationIcon;
            TextView authorName;
            ImageView vipIcon;

            View detailLayout;
            TextView commentCountText;
            ImageView likeIcon;
            TextView likeCountText;
            TextView descText;

            ViewBundle(View view) {
                itemView = view;

                noteText = (TextView) itemView.findViewById(R.id.noteText);
                // Set only once here, because reset does not touch the movement method.
                noteText.setMovementMethod(ScrollingMovementMethod.getInstance());
                mediaImage = (ImageView) itemView.findViewById(R.id.mediaImage);
                dateText = (TextView) itemView.findViewById(R.id.dateText);
                playLayout = itemView.findViewById(R.id.playLayout);
                playLabel = (TextView) itemView.findViewById(R.id.playText);
                seekBar = (SeekBar) itemView.findViewById(R.id.seekBar);
                loadingBar = (ProgressBar) itemView.findViewById(R.id.loadingBar);

                metaLayout = itemView.findViewById(R.id.metaLayout);
                audioIcon = (ImageView) itemView.findViewById(R.id.audioIcon);
                locationIcon = (ImageView) itemView.findViewById(R.id.locationIcon);
                authorName = (TextView) itemView.findViewById(R.id.authorName);
                vipIcon = (ImageView) itemView.findViewById(R.id.vipIcon);

                detailLayout = itemView.findViewById(R.id.detailLayout);
                commentCountText = (TextView) itemView.findViewById(R.id.commentCountText);
                likeIcon = (ImageView) itemView.findViewById(R.id.likeIcon);
                likeCountText = (TextView) itemView.findViewById(R.id.likeCountText);
                descText = (TextView) itemView.findViewById(R.id.descText);

                reset();
            }

            /**
             * Called by the constructor and before each rebind. It hides the media, badges and
             * play controls, puts back the default_post image and the pause background, sets both
             * counts to "0", clears audioPath to empty and sets resource to null.
             */
            final void reset() {
                noteText.setVisibility(View.GONE);
                noteText.setOnClickListener(null);

                mediaImage.setVisibility(View.GONE);
                mediaImage.setImageResource(R.drawable.default_post);
                mediaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mediaImage.setOnClickListener(null);

                vipIcon.setVisibility(View.GONE);
                metaLayout.setVisibility(View.GONE);
                audioIcon.setVisibility(View.GONE);
                locationIcon.setVisibility(View.GONE);
                commentCountText.setText("0");
                likeCountText.setText("0");
                descText.setText("");


                likeIcon.setImageResource(R.drawable.btn_broadcast_normal);

                playLayout.setBackgroundResource(R.drawable.icon_pause);
                playLayout.setVisibility(View.GONE);

                seekBar.setProgress(0);
                seekBar.setVisibility(View.GONE);

                audioPath = "";
                resource = null;
            }

            public View getView() {
                return itemView;
            }
        }
    }

}

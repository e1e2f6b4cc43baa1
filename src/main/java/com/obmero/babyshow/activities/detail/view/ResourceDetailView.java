/*
 * Builds and drives one page of the resource detail flipper; subclasses supply the layout and the
 * content binding. build stores the resource, flipper and shared MediaPlayer in fields, inflates
 * the subclass layout, and wires the sync, audio, location, comment, like and menu controls to
 * listener objects that hold this view. It then fills in the date or baby-age text and the upload
 * status, and only after that calls bindContent. Listeners and worker threads call the static
 * helpers, passing the view, to fetch and show comment and like counts, share to WeChat, show the
 * print-list dialog or start a manual sync. Most helpers read fields that build sets, so build
 * must run first.
 */
package com.obmero.babyshow.activities.detail.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.Config;
import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.Global;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.constants.MemoryCacheKeyPrefix;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.PostExtraInfo;
import com.obmero.babyshow.model.PrintPicture;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.MemoryCacheService;
import com.obmero.babyshow.task.TaskManager;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.JSONUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXVideoObject;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

abstract class ResourceDetailView implements ViewBuilder {
    /**
     * True when the resource has a local or a remote audio path, as found in build, or after
     * markHasAudio; it is one of the inputs that decide whether the info bar is hidden.
     */
    boolean hasAudio;
    /**
     * The audio views below are looked up only for resources that are not VIDEO, so on video pages
     * they stay null and the seek-bar helpers must not run there.
     */
    View audioLayout;
    SeekBar audioSeekBar;
    TextView audioTimeText;
    ProgressBar audioProgressBar;
    MediaPlayer mediaPlayer;
    protected View itemView;
    private ImageView playAudioButton;
    private ImageView locationButton;
    TextView likeCountText;
    TextView commentCountText;
    ResourceFlipper flipper;
    /** The same flipper, as the menu listeners read it. */
    ResourceFlipper activity;
    Resource resource;
    private TextView uploadStatusText;
    private TextView descText;
    private View locationLayout;
    private View moreButton;
    /**
     * Reset to STOP at the start of every build.
     */
    PlayState playbackState;
    /** 播放完成监听器 */
    MediaPlayer.OnCompletionListener completionListener;
    ImageView likeButton;
    Handler handler;
    Runnable progressRunnable;
    private View optionButton;
    private View extraButton;
    IWXAPI wxApi;
    /**
     * 用于设置默认的点击监听器
     */
    protected View.OnClickListener defaultClickListener;
    /**
     * Stored as the item view's tag when build inflates the layout; it is null unless set before
     * build runs.
     */
    protected Bitmap cachedBitmap;
    ResourceDetailView() {
        this.hasAudio = false;
        // Each helper object is created once per view and keeps a reference back to it.
        this.completionListener = new PlayerStopListener(this);
        // A Handler made without a Looper posts to the thread that constructs this view, so the
        // seek-bar updates run there.
        this.handler = new Handler();
        this.progressRunnable = new ProgressTicker(this);
        this.defaultClickListener = new ToggleVisibilityListener(this);
        this.cachedBitmap = null;
    }
    /** 从服务器读取帖子的评论数、点赞数和是否已点赞 */
    static PostExtraInfo fetchPostExtraInfo(final int postId) {
        PostExtraInfo info;
        // Offline, no request is made and null is returned, so callers must handle a null result.
        if (!NetworkUtils.hasConnection()) {
            info = null;
        }
        else {
            final CallResult postExtraInfo = RemoteService.getPostExtraInfo(postId);
            if (!postExtraInfo.isSuccess()) {
                // A failed call throws with the server's error message rather than returning null,
                // so callers must catch it.
                throw new RuntimeException(postExtraInfo.getErrorMsg());
            }
            final JSONObject object = (JSONObject)postExtraInfo.get("extra_info");
            // A response without an extra_info object also yields null.
            if (object == null) {
                info = null;
            }
            else if (object == null) {
                info = null;
            }
            else {
                info = new PostExtraInfo();
                // The counts sit under a key equal to the post id as text; e.g. post 42 is read
                // from extra_info["42"].
                final JSONObject jsonObject = JSONUtils.getJSONObject(object, String.valueOf(postId));
                final int commentCount = JSONUtils.getInt(jsonObject, "commentCount");
                // liked defaults to false when the key is absent.
                final boolean liked = JSONUtils.getBoolean(jsonObject, "liked", false);
                final int likeCount = JSONUtils.getInt(jsonObject, "likeCount");
                info.setCommentCount(commentCount);
                info.setLikeCount(likeCount);
                info.setLiked(liked);
                info.setPostId(postId);
            }
        }
        return info;
    }
    /**
     * Does the same step as ProgressTicker.run: it sets the seek bar to position and, while the
     * player is still playing, schedules progressRunnable 33 ms later; once playback stops,
     * nothing is rescheduled.
     */
    static void updateSeekProgress(final ResourceDetailView view, final int position) {
        view.audioSeekBar.setProgress(position);
        if (view.mediaPlayer.isPlaying()) {
            view.handler.postDelayed(view.progressRunnable, 33L);
        }
    }
    static void showPostExtraInfo(final ResourceDetailView view, final PostExtraInfo info) {
        view.commentCountText.setText(String.valueOf(info.getCommentCount()));
        view.likeCountText.setText(String.valueOf(info.getLikeCount()));
        // The info object stays on the like button as its tag, so the current counts and liked
        // state can be read back from the button.
        view.likeButton.setTag(info);
        if (info.isLiked()) {
            view.likeButton.setImageResource(R.drawable.icon_fav2);
        }
        else {
            view.likeButton.setImageResource(R.drawable.icon_fav1);
        }
    }
    /** toFriend 为 true 时发给微信好友，否则发到朋友圈 */
    static void shareTextToWeixin(final ResourceDetailView view, final boolean toFriend) {
        // The note's text (its desc) is sent as the text. The current time in milliseconds serves
        // as the request's transaction id.
        final WXTextObject object = new WXTextObject();
        object.text = view.resource.getDesc();
        final WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = object;
        message.description = view.resource.getDesc();
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // Scene 0 is used when toFriend is true and 1 otherwise; the image and video shares below
        // use the same mapping.
        req.scene = toFriend ? 0 : 1;
        view.wxApi.sendReq(req);
    }
    static boolean isShareableType(final ResourceType type) {
        boolean shareable;
        // Only IMAGE and VIDEO are shareable, and every other type, such as NOTE, is not. A null
        // type throws from the switch.
        switch (type) {
            case IMAGE:
            case VIDEO: {
                shareable = true;
                break;
            }
            default: {
                shareable = false;
                break;
            }
        }
        return shareable;
    }
    static boolean containsPicture(final List<PrintPicture> pictures, final PrintPicture picture) {
        // Matches by comparing getId with ==, not equals; an empty list gives false.
        for (final PrintPicture item : pictures) {
            if (item.getId() == picture.getId()) {
                return true;
            }
        }
        return false;
    }
    static void shareImageToWeixin(final ResourceDetailView view, final boolean toFriend) {
        final String data = view.resource.getData();
        // With no local data path, nothing is sent and the call returns silently.
        if (StringUtils.isNotBlank(data)) {
            final String standardImagePath = ImageUtils.getStandardImagePath(data);
            // The standard-size copy is used when its file exists, and the original path
            // otherwise; either one is scaled to the screen size.
            final Bitmap bitmap = ImageUtils.scalePic(!FileUtils.exist(standardImagePath) ? data : standardImagePath, DeviceInfo.getScreenWidth(), DeviceInfo.getScreenHeight());
            final WXImageObject object = new WXImageObject(bitmap);
            final WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = object;
            message.description = view.resource.getDesc() != null ? view.resource.getDesc() : "@晨星";
            message.title = "晨星日记图片分享";
            // The thumbnail is a 100 by 100 copy. The source bitmap is recycled only when the
            // thumbnail is a separate object, because recycling a shared one would also destroy
            // the thumbnail.
            final Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            if (thumbnail != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            message.thumbData = ImageUtils.bmpToByteArray(thumbnail, true);
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = message;
            req.scene = toFriend ? 0 : 1;
            view.wxApi.sendReq(req);
        }
    }
    static void shareVideoToWeixin(final ResourceDetailView view, final boolean toFriend) {
        final WXVideoObject object = new WXVideoObject();
        // The video link is always built from the remote path, even when a local file exists.
        object.videoUrl = RemoteConfig.getConstructRemoteVideoUrl(view.resource.getRemotePath());
        Bitmap cacheBitmap;
        // Without local data, the thumbnail comes from the memory cache, keyed by the remote
        // thumbnail URL and the flipper's tag; with local data, it is read from the video file.
        if (StringUtils.isBlank(view.resource.getData())) {
            cacheBitmap = MemoryCacheService.getCacheBitmap(MemoryCacheKeyPrefix.content_thumbnail, RemoteConfig.getConstructRemoteVideoThumbUrl(view.resource.getRemotePath()), view.flipper.getTag());
        }
        else {
            cacheBitmap = ImageUtils.getVideoMiniKindThumbnail(view.flipper, view.resource.getData());
        }
        final WXMediaMessage message = new WXMediaMessage(object);
        message.title = "晨星日记视频分享";
        message.description = view.resource.getDesc() != null ? view.resource.getDesc() : "@晨星";
        // A null thumbnail source leaves thumbData unset, and the message is still sent.
        if (cacheBitmap != null) {
            final Bitmap thumbnail = Bitmap.createScaledBitmap(cacheBitmap, 100, 100, true);
            // A cached bitmap is still held by the memory cache, so it is never recycled here.
            final boolean fromCache = StringUtils.isBlank(view.resource.getData());
            if (thumbnail != cacheBitmap && !cacheBitmap.isRecycled() && !fromCache) {
                cacheBitmap.recycle();
            }
            // The flag is false only when the thumbnail is the cached bitmap itself. For example,
            // a local source scaled into a new bitmap gives true, while a cached source returned
            // unchanged by createScaledBitmap gives false.
            message.thumbData = ImageUtils.bmpToByteArray(thumbnail, thumbnail != cacheBitmap || !fromCache);
        }
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = toFriend ? 0 : 1;
        view.wxApi.sendReq(req);
    }
    /**
     * The flipper's pages share one player, which may still hold another page's audio. It is
     * stopped and reset to idle so a new data source can be set.
     */
    final void stopAudio() {
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        this.mediaPlayer.reset();
    }
    static void markHasAudio(final ResourceDetailView view) {
        view.hasAudio = true;
    }
    static void showAddedToPrintListDialog(final ResourceDetailView view) {
        // The dialog uses the flipper as its context; the negative button cancels, and the
        // positive one goes to StartPrintClickListener with this view.
        final AlertDialog.Builder builder = new AlertDialog.Builder(view.flipper);
        builder.setTitle("添加到冲印列表");
        builder.setMessage("已添加到照片冲印列表，完成支付后才能开始冲印，是否去到冲印列表？");
        builder.setIcon(android.R.drawable.ic_menu_more);
        builder.setNegativeButton("暂时不", new CancelDialogListener());
        builder.setPositiveButton("去冲印列表", new StartPrintClickListener(view));
        builder.show();
    }
    /**
     * Layout resource that build inflates for the page.
     */
    protected abstract int getLayoutId();
    /**
     * Called last in build, after all shared wiring, with the page view, the resource and the
     * flipper as the activity.
     */
    protected abstract void bindContent(final View view, final Resource resource, final AbstractActivity abstractActivity);
    protected final void setBabyAgeTextForResource(final TextView textView, final Date makeTime, final Date createTime) {
        // Uses the first listed baby when its id is positive, and with an empty list falls back to
        // the profile's first baby. A null list, a non-positive first id or an empty profile
        // leaves the text as it was; e.g. ids [0] changes nothing, while ids [3] looks up baby 3.
        final List<Integer> babyIds = this.resource.getBabyIds();
        if (babyIds != null) {
            if (babyIds.size() > 0) {
                final int intValue = babyIds.get(0);
                if (intValue > 0) {
                    setBabyAgeText(textView, MyUserProfile.getInstance().getBabyById(intValue), makeTime, createTime);
                }
            }
            else {
                final List<Baby> babyList = MyUserProfile.getInstance().getBabyList();
                if (babyList != null && babyList.size() > 0) {
                    setBabyAgeText(textView, (Baby)MyUserProfile.getInstance().getBabyList().get(0), makeTime, createTime);
                }
            }
        }
    }
    @Override
    public View build(final Resource resource, final ResourceFlipper flipper, final int position, final int count, final MediaPlayer mediaPlayer) {
        // The listeners and static helpers read these fields later, so each build rebinds the view
        // to this page's player, flipper and resource.
        this.mediaPlayer = mediaPlayer;
        this.playbackState = PlayState.STOP;
        this.wxApi = flipper.api;
        this.flipper = flipper;
        this.activity = flipper;
        this.resource = resource;
        this.itemView = LayoutInflater.from(Global.getContext()).inflate(this.getLayoutId(), null);
        this.itemView.setTag(this.cachedBitmap);
        final TextView textView = (TextView)this.itemView.findViewById(R.id.page_index_text);
        final View syncButton = this.itemView.findViewById(R.id.detail_sync_btn);
        syncButton.setOnClickListener(new SyncClickListener(this));
        // Position is zero-based, so position 0 of a count of 5 shows "1/5".
        textView.setText(new StringBuilder(String.valueOf(position + 1)).append("/").append(count).toString());
        this.itemView.findViewById(R.id.detail_toggle_area).setOnClickListener(this.defaultClickListener);
        // Only non-video pages register the player with the flipper and get the audio layout, seek
        // bar, time text and loading bar.
        if (resource.getType() != ResourceType.VIDEO) {
            flipper.setCurrentMediaPlayer(position, this.mediaPlayer);
            this.audioLayout = this.itemView.findViewById(R.id.detail_audio_layout);
            this.audioSeekBar = (SeekBar)this.itemView.findViewById(R.id.audio_seek_bar);
            this.audioTimeText = (TextView)this.itemView.findViewById(R.id.detail_audio_time);
            this.audioProgressBar = (ProgressBar)this.itemView.findViewById(R.id.detail_audio_loading);
            // Either a local or a remote audio path counts as audio; image pages also show both
            // audio indicators.
            if (StringUtils.isNotBlank(resource.getAudioPath()) || StringUtils.isNotBlank(resource.getRemoteAudioPath())) {
                this.hasAudio = true;
                this.audioLayout.setVisibility(View.VISIBLE);
                if (resource.getType() == ResourceType.IMAGE) {
                    this.itemView.findViewById(R.id.detail_audio_indicator).setVisibility(View.VISIBLE);
                    this.itemView.findViewById(R.id.photo_audio_indicator).setVisibility(View.VISIBLE);
                }
            }
            this.audioLayout.setOnClickListener(new AudioPlayClickListener(this, resource, flipper));
        }
        this.playAudioButton = (ImageView)this.itemView.findViewById(R.id.detail_audio_btn);
        this.locationButton = (ImageView)this.itemView.findViewById(R.id.detail_location_btn);
        this.locationLayout = this.itemView.findViewById(R.id.detail_location_layout);
        // This check runs for every type, video included, so the attachment audio button is wired
        // wherever an audio path exists.
        if (StringUtils.isNotBlank(resource.getAudioPath()) || StringUtils.isNotBlank(resource.getRemoteAudioPath())) {
            this.hasAudio = true;
            this.playAudioButton.setOnClickListener(new AudioAttachmentClickListener(resource, flipper));
        }
        boolean locationFlag = true;
        // Coordinates of exactly 0.0 for both mean no location: the button becomes INVISIBLE,
        // which keeps its space, and the whole location layout becomes GONE.
        if (resource.getLatitude() == 0.0 && resource.getLongitude() == 0.0) {
            locationFlag = false;
            this.locationButton.setVisibility(View.INVISIBLE);
        }
        else {
            this.locationButton.setVisibility(View.VISIBLE);
        }
        if (!locationFlag) {
            this.locationLayout.setVisibility(View.GONE);
        }
        else {
            this.locationLayout.setVisibility(View.VISIBLE);
        }
        // The map listener is attached even when the location controls are hidden.
        this.locationButton.setOnClickListener(new MapAttachmentClickListener(resource, flipper));
        this.moreButton = this.itemView.findViewById(R.id.detail_comment_btn);
        this.moreButton.setOnClickListener(new CommentClickListener(this, flipper, resource));
        this.commentCountText = (TextView)this.itemView.findViewById(R.id.detail_comment_num);
        this.likeCountText = (TextView)this.itemView.findViewById(R.id.detail_like_num);
        this.likeCountText.setOnClickListener(new LikedUsersClickListener(flipper, resource));
        (this.likeButton = (ImageView)this.itemView.findViewById(R.id.detail_like_btn)).setOnClickListener(new LikeClickListener(this, resource, flipper));
        this.uploadStatusText = (TextView)this.itemView.findViewById(R.id.upload_status_text);
        final Date makeDateDate = resource.getMakeDateDate();
        final Date createTime = resource.getCreateTime();
        final TextView dateText = (TextView)this.itemView.findViewById(R.id.date_age_text);
        // A resource that passes isSynced takes its baby from the user profile. Otherwise the
        // resource's own associated birthday and name build a temporary Baby, and with no birthday
        // only the formatted make time is shown.
        if (isSynced(resource)) {
            this.setBabyAgeTextForResource(dateText, makeDateDate, createTime);
        }
        else {
            if (StringUtils.isBlank(resource.getAssociatedBabyBirthday())) {
                dateText.setText(DateUtils.getFormmattedDate(resource.getMakeTime()));
            }
            else {
                final Baby baby = new Baby();
                baby.setBirthday(resource.getAssociatedBabyBirthday());
                baby.setName(resource.getAssociatedBabyName());
                setBabyAgeText(dateText, baby, makeDateDate, createTime);
            }
        }
        this.descText = (TextView)this.itemView.findViewById(R.id.detail_desc_text);
        if (this.descText != null) {
            final String desc = resource.getDesc();
            UIUtils.setEmotionText(this.descText, desc);
            this.descText.setMovementMethod(ScrollingMovementMethod.getInstance());
            this.descText.setOnClickListener(new ResourceTextClickListener(this, desc));
        }
        // The info bar is removed only for an image or video that has no audio, no location and a
        // blank description.
        if ((resource.getType() == ResourceType.IMAGE || resource.getType() == ResourceType.VIDEO) && !this.hasAudio && !locationFlag && !StringUtils.isNotBlank(resource.getDesc())) {
            this.itemView.findViewById(R.id.detail_info_bar).setVisibility(View.GONE);
        }
        this.itemView.findViewById(R.id.header_back_btn).setOnClickListener(new PlaybackStopClickListener(this, flipper));
        final ImageView imageView = (ImageView)this.itemView.findViewById(R.id.detail_more_menu_btn);
        // The option, edit and more-menu controls are wired only when isSynced holds; otherwise
        // the options layout, if present, and the more-menu button are hidden.
        if (isSynced(resource)) {
            (this.optionButton = this.itemView.findViewById(R.id.detail_option_btn)).setOnClickListener(new ShowOptionsDialogListener(this));
            (this.extraButton = this.itemView.findViewById(R.id.detail_edit_btn)).setOnClickListener(new EditPostClickListener(this));
            // The option button is made visible only for IMAGE and NOTE; for other types its
            // visibility is left as the layout sets it.
            boolean showOptionsButton = false;
            switch (this.resource.getType()) {
                case IMAGE:
                case NOTE: {
                    showOptionsButton = true;
                    break;
                }
                default: {
                    showOptionsButton = false;
                    break;
                }
            }
            if (showOptionsButton) {
                this.optionButton.setVisibility(View.VISIBLE);
            }
            imageView.setOnClickListener(new ShowMoreMenuListener(this));
        }
        else {
            final View optionsLayout = this.itemView.findViewById(R.id.detail_options_layout);
            if (optionsLayout != null) {
                optionsLayout.setVisibility(View.GONE);
            }
            imageView.setVisibility(View.GONE);
        }
        // Starts the background load of the counts when online; offline, the counts stay as the
        // layout shows them.
        this.updateComments(true);
        if (this.uploadStatusText != null) {
            if (isSynced(this.resource)) {
                // A resource not yet UPLOADED gets a TaskStatusObserver registered under its id,
                // so that upload-status changes can reach this page.
                if (!this.resource.getUploadStatus().equals(UploadStatus.UPLOADED)) {
                    TaskManager.getInstance().registerObserver(this.resource.getId(), new TaskStatusObserver(this));
                }
                this.updateUploadStatus(this.resource);
            }
            else {
                this.uploadStatusText.setVisibility(View.INVISIBLE);
            }
        }
        // Subclass binding runs last so that it sees every field set above.
        this.bindContent(this.itemView, resource, flipper);
        return this.itemView;
    }
    protected static void setBabyAgeText(final TextView textView, final Baby baby, final Date makeTime, final Date createTime) {
        // A null baby clears the text.
        if (baby == null) {
            textView.setText("");
        }
        else {
            final String ageDescByMakeTime = DateUtils.getAgeDescByMakeTime(baby.getBirthdayDate(), makeTime, createTime);
            String name = baby.getName();
            // Names over 6 characters are cut to 6 plus ".."; e.g. an 8-character name shows its
            // first 6 characters followed by "..". The text then reads a space, the name, a space
            // and the age description.
            if (StringUtils.isNotBlank(name) && name.length() > 6) {
                name = new StringBuilder(String.valueOf(name.substring(0, 6))).append("..").toString();
            }
            textView.setText(" " + name + " " + ageDescByMakeTime);
        }
    }
    final void updateUploadStatus(final Resource resource) {
        if (this.uploadStatusText != null) {
            // NOT hides the status text and shows the sync button, while UPLOADING and UPLOADED
            // only change the text; other values leave both as they are. A null status throws from
            // the switch.
            switch (resource.getUploadStatus()) {
                case NOT: {
                    this.uploadStatusText.setVisibility(View.GONE);
                    this.itemView.findViewById(R.id.detail_sync_btn).setVisibility(View.VISIBLE);
                    break;
                }
                case UPLOADING: {
                    this.uploadStatusText.setText(R.string.upload_status_uploading);
                    break;
                }
                case UPLOADED: {
                    this.uploadStatusText.setText(R.string.upload_status_uploaded);
                    break;
                }
            }
        }
    }
    protected abstract void refreshContent();
    @Override
    public void updateComments() {
        this.updateComments(false);
    }
    public void updateComments(final boolean initial) {
        // Offline, no load starts and the displayed counts are left as they are.
        if (NetworkUtils.hasConnection()) {
            new ExtraInfoLoaderThread(this).start();
        }
    }
    @Override
    public void updateDesc() {
        if (this.descText != null && this.resource != null && this.resource.getId() != null) {
            // Reloads the resource by id and swaps it in, so later actions use the stored
            // description; if the record is not found, the old resource and text stay.
            final Resource resource = (Resource)DaoLocator.getResourceDao().findById(this.resource.getId());
            if (resource != null) {
                UIUtils.setEmotionText(this.descText, resource.getDesc());
                this.resource = resource;
            }
        }
    }
    protected static boolean isSynced(final Resource resource) {
        // True when the resource has no remote id, or when a local resource is found for that
        // remote id used as a post id.
        return StringUtils.isBlank(resource.getRemoteId()) || DaoLocator.getResourceDao().findResourceByPostId(resource.getRemoteId()) != null;
    }
    public void syncByHand() {
        // The checks run in order, offline first and then already uploading, and each one stops
        // with a toast before any task lookup.
        if (!NetworkUtils.hasConnection()) {
            this.flipper.sendToastMessage("网络不可用，不能手动同步哦", Toast.LENGTH_SHORT);
        }
        else if (UploadStatus.UPLOADING.equals(this.resource.getUploadStatus())) {
            this.flipper.sendToastMessage("当前任务正在同步中，不能手动同步哦", Toast.LENGTH_SHORT);
        }
        else {
            // Looks up this resource's task with status NEW; both sync paths below run that task.
            final Task taskByStatusAndResId = DaoLocator.getTaskDao().findTaskByStatusAndResId(this.resource.getId(), TaskStatus.NEW);
            // When the network is not syncable and uploads are limited to Wi-Fi, the user must
            // confirm first; on that path SyncConfirmListener shows the progress dialog and starts
            // ManualSyncThread.
            if (!NetworkUtils.isSyncable() && Config.isUploadOnlyInWifi()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this.flipper);
                builder.setTitle("手动同步");
                builder.setMessage("您默认选择的是在wifi下同步，此时您连接的不是wifi网络，您确定要在此网络状况下同步吗？");
                builder.setIcon(android.R.drawable.ic_dialog_info);
                builder.setPositiveButton("确定", new SyncConfirmListener(this, taskByStatusAndResId));
                builder.setNegativeButton("取消", new DismissDialogListener());
                builder.show();
            }
            else {
                final ProgressDialog progressDialog = new ProgressDialog(this.flipper);
                progressDialog.setMessage("正在同步到服务器..");
                progressDialog.show();
                // When no confirmation is needed, the progress dialog is shown here and
                // ManualSyncThread2 receives the view, the task and the dialog.
                new ManualSyncThread2(this, taskByStatusAndResId, progressDialog).start();
            }
        }
    }
}

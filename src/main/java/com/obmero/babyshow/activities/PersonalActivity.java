/*
 * Shows the signed-in user's personal page: the profile header with counts and VIP badge, a panel
 * whose state follows Config flags, and menu entries with their click listeners. initViews is
 * called from the base class's onCreate0. It inflates the layout, binds the views and registers a
 * broadcast receiver that onDestroy unregisters. Each onResume applies the panel rule again. When
 * logged in, onResume fills the header from the in-memory profile, the cache or the server, then
 * starts background tasks for a refresh and for points. fetchUserProfile is the shared server
 * path: it writes into the userProfile field, prunes memorabilia and saves the cache.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PersonalActivity extends PersonalBaseActivity {
    private View descriptionContainer = null;
    ImageView fdqIconLeft;
    ImageView fdqIconMiddle;
    ImageView fdqIconRight;
    TextView fdqHintText;
    TextView fdqSubtitleText;
    TextView fdqTitleText;
    View fdqPanelCloseView;
    private View fdqPanelOpenView;
    private ImageView fdqEntryIcon;
    private ImageView fdqTopImage;
    private ImageView fdqBannerImage;
    /**
     * Id whose profile onResume loads: the "userId" intent extra, or the logged-in user's id when
     * the extra is absent.
     */
    int currentUserId;
    private View followSectionView = null;
    private TextView descriptionText;
    private TextView followingCountText = null;
    private TextView followerCountText = null;
    private TextView myArticleCountText = null;
    private TextView mySubjectCountText = null;
    private TextView whoseBabyText = null;
    private ImageView avatarImage = null;
    private ImageView vipBadgeImage;
    private View vipBadgeContainer;
    private TextView pointsText;
    /**
     * Profile the screen renders. fetchUserProfile and onResume copy data into it with setData,
     * and its isDataReady flag picks which loading path onResume takes.
     */
    UserProfile userProfile = MyUserProfile.getInstance();
    /**
     * Registered for three actions in initViews and unregistered in onDestroy. The two calls must
     * stay paired, since unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private BroadcastReceiver messageReceiver2 = new DeviceStateReceiver(this);
    View.OnClickListener fdqIconClickListener = new EnableAlarmClickListener(this);
    View.OnClickListener profileClickListener = new DisableAlarmClickListener(this);
    private View.OnClickListener avatarClickListener = new LinkDeviceClickListener(this);
    View.OnClickListener fdqTextClickListener = new StopAlarmClickListener(this);
    TextView articleCountText;
    TextView subjectCountText;
    TextView extraCountText;

    /* Fetches the profile from the server, caches it and drops memorabilia of babies no longer listed. */
    static UserProfile fetchUserProfile(PersonalActivity activity, int userId) {
        UserProfile profile = null;
        CallResult result = RemoteService.getUserProfileV2(userId);
        // On a failed call nothing is written and the method returns null.
        if (!result.isSuccess()) {
            StringUtils.isNotBlank(result.getErrorMsg());
        } else {
            UserProfile remoteProfile = RemoteJsonParser.queryUserProfileV2(result);
            if (remoteProfile != null) {
                // setData copies the parsed values into the activity's profile. The ready flag is
                // raised only when setData reports true, and that flag lets onResume skip the
                // cache next time.
                if (activity.userProfile.setData(remoteProfile)) {
                    activity.userProfile.setDataReady(true);
                }
                List babyList = MyUserProfile.getInstance().getBabyList();
                // Ids are turned into strings because the DAO reports baby ids as strings, and
                // contains() compares with equals.
                List babyIds = new ArrayList<>(babyList.size());
                for (Baby baby : (List<Baby>) babyList) {
                    babyIds.add(String.valueOf(baby.getId()));
                }
                // Example: babies 3 and 7 in the profile and stored ids "3" and "5" delete the
                // memorabilia for "5" only; with an empty baby list every stored baby id is
                // deleted.
                for (String babyId : (List<String>) DaoLocator.getMemorabiliaDao().listAllDistinctBabyIds()) {
                    if (!babyIds.contains(babyId)) {
                        DaoLocator.getMemorabiliaDao().deleteByBabyId(babyId);
                    }
                }
                // Within this method the cache is written only after a successful parse, so a
                // failed call leaves the previous cached copy in place.
                CacheService.saveUserProfile(userId, activity.userProfile);
                // Returns the activity's own profile object rather than the parsed copy, so
                // callers see the merged state.
                return activity.userProfile;
            }
        }
        return profile;
    }

    /**
     * Fills the header from a profile. A null profile gets placeholders: the default avatar,
     * Config's user name, zero counts, the default description and both VIP views hidden.
     */
    void updateProfileViews(final UserProfile userProfile) {
        if (userProfile == null) {
            final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.default_avatar);
            avatarImage.setImageBitmap(ImageUtils.getRoundedCornerBitmap(bitmap));

            this.setWhoseBabyText(Config.getUserName());
            setFollowingCountText(0, 0);
            setFollowerCountText(0, 0);
            setMyArticleCountText(0, 0);
            setMySubjectCountText(0, 0);
            setDescriptionText("");

            vipBadgeImage.setVisibility(View.GONE);
            vipBadgeContainer.setVisibility(View.GONE);
        } else {
            /* Update vip status */
            final ImageView vipImage = vipBadgeImage;
            final View forbidText = vipBadgeContainer;
            // Levels 1 and 2 pick different badge drawables and hide the container. Any other
            // level, including 0 or a negative one, hides the badge and shows the container, so
            // exactly one of the two is visible for a non-null profile.
            switch (userProfile.getVipLevel()) {
                case 1:
                    vipImage.setImageResource(R.drawable.vip_yinzuan);
                    vipImage.setVisibility(View.VISIBLE);
                    forbidText.setVisibility(View.GONE);
                    break;
                case 2:
                    vipImage.setImageResource(R.drawable.vip_jinzuan);
                    vipImage.setVisibility(View.VISIBLE);
                    forbidText.setVisibility(View.GONE);
                    break;
                default:
                    // Don't display vip level by default.
                    vipImage.setVisibility(View.GONE);
                    forbidText.setVisibility(View.VISIBLE);
            }

            /* Update each section */
            this.setWhoseBabyText(userProfile.getName());
            setFollowingCountText(userProfile.getFollowingCount(), 0);
            setFollowerCountText(userProfile.getFollowerCount(), 0);
            setMyArticleCountText(userProfile.getPostCount(), 0);
            setMySubjectCountText(userProfile.getSubjectCount(), 0);
            setDescriptionText(userProfile.getDescription());

            final String avatar = (userProfile.getAvatar());
            // A blank avatar name falls back to the bundled default. Otherwise the name is turned
            // into a URL and loaded through the image worker with RoundedCornerImageListener4.
            if (StringUtils.isNotBlank(avatar)) {
                String avatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatar);
                getImageWorker().loadImage(avatarUrl, avatarImage, new RoundedCornerImageListener4());
            } else {
                final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.default_avatar);
                avatarImage.setImageBitmap(ImageUtils.getRoundedCornerBitmap(bitmap));
            }

            avatarImage.requestFocus();
        }
    }

    /**
     * Request code 1 is not handled in onActivityResult, which acts only on 8, so whatever
     * ProfileV2Activity returns is ignored here.
     */
    static void startProfileActivity(PersonalActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ProfileV2Activity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected final void initViews() {

        // The layout must be set first, because every findViewById below and the three view
        // getters depend on it.
        setContentView(R.layout.personal_activity);

        getImageWorker().setLoadingImage(R.drawable.default_avatar);

        // Listens for three custom actions. The receiver is built with this activity, so it must
        // be unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.eureka.MIGEBABYMSG");
        intentFilter.addAction("com.obmero.offbyhand");
        intentFilter.addAction("com.obmero.offauto");
        this.registerReceiver(this.messageReceiver2, intentFilter);

        findViewById(R.id.img_button_personal_contact_fdq);
        findViewById(R.id.fdq_list_item);
        findViewById(R.id.fdq_entry_default);

        findViewById(R.id.msg_remove);
        fdqTopImage = (ImageView) findViewById(R.id.image_fdq_top);
        findViewById(R.id.front_left2);

        fdqBannerImage = (ImageView) findViewById(R.id.image_fdq_banner);
        fdqPanelCloseView = findViewById(R.id.fdq_panel_close);
        fdqPanelOpenView = findViewById(R.id.fdq_panel_open);
        fdqTitleText = ((TextView) findViewById(R.id.fdq_front_title));
        fdqHintText = ((TextView) findViewById(R.id.fdq_nick_offline_required));
        fdqEntryIcon = ((ImageView) findViewById(R.id.fdq_front_icon));
        fdqIconLeft = ((ImageView) findViewById(R.id.backline_left_icon));
        fdqIconMiddle = ((ImageView) findViewById(R.id.backline_middle_icon));
        fdqSubtitleText = ((TextView) findViewById(R.id.backline_desc));
        fdqIconRight = ((ImageView) findViewById(R.id.backline_right_icon));
        // Both states set the same title; they differ only in the three icons and the subtitle
        // text.
        if (Config.isFdqConnected()) {
            fdqIconLeft.setImageResource(R.drawable.login_history_fdq);
            fdqIconMiddle.setImageResource(R.drawable.fdq_avatar);
            fdqIconRight.setImageResource(R.drawable.arrow_right);
            fdqTitleText.setText(R.string.fdq_switch);
            fdqSubtitleText.setText(R.string.fdq_backline_desc_normal);
        } else {
            fdqIconLeft.setImageResource(R.drawable.bind_check_fail);
            fdqIconMiddle.setImageResource(R.drawable.not_login_fdq);
            fdqIconRight.setImageResource(R.drawable.arrow_up);
            fdqSubtitleText.setText(R.string.fdq_backline_desc_required);
            fdqTitleText.setText(R.string.fdq_switch);
        }
        // Panel rule: isUseFdq shows the open panel and hides the close one. Otherwise the open
        // panel is hidden and the close panel shows unless hasUserCloseFdq is set, so at most one
        // panel is visible.
        if (Config.isUseFdq()) {
            fdqPanelCloseView.setVisibility(View.GONE);
            fdqPanelOpenView.setVisibility(View.VISIBLE);
        } else {
            if (Config.hasUserCloseFdq())
                fdqPanelCloseView.setVisibility(View.GONE);
            else
                fdqPanelCloseView.setVisibility(View.VISIBLE);
            fdqPanelOpenView.setVisibility(View.GONE);
        }

        fdqBannerImage.setOnClickListener(new ChooseOperationClickListener(this));

        fdqPanelCloseView.setOnClickListener(new CloseFdqClickListener(this));

        fdqTopImage.setOnClickListener(new FdqTopImageClickListener());

        fdqEntryIcon.setOnClickListener(new FdqUseGuideClickListener(this));

        // The left and right icons reuse listener fields created with the activity. The right one
        // gets the field named avatarClickListener, while the avatar itself gets a separate
        // listener further down.
        fdqIconLeft.setOnClickListener(fdqIconClickListener);

        fdqIconMiddle.setOnClickListener(new FdqIconMiddleClickListener());

        fdqIconRight.setOnClickListener(avatarClickListener);


        descriptionContainer = findViewById(R.id.description_container);
        followSectionView = findViewById(R.id.follow);
        followingCountText = (TextView) findViewById(R.id.following_count);
        followerCountText = (TextView) findViewById(R.id.follower_count);
        myArticleCountText = (TextView) findViewById(R.id.my_article_count);
        mySubjectCountText = (TextView) findViewById(R.id.my_subject_count);
        whoseBabyText = (TextView) findViewById(R.id.whose_baby_text);
        descriptionText = (TextView) findViewById(R.id.description_text);
        avatarImage = (ImageView) findViewById(R.id.user_avatar);
        pointsText = (TextView) findViewById(R.id.points_text);

        // Both VIP views get listeners because updateProfileViews shows either the badge or its
        // container, depending on the level.
        vipBadgeImage = (ImageView) findViewById(R.id.vip_badge_image);
        vipBadgeImage.setOnClickListener(new VipGuideClickListener2(this));
        vipBadgeContainer = findViewById(R.id.vip_badge_container);
        vipBadgeContainer.setOnClickListener(new VipGuideDefaultClickListener(this));

        findViewById(R.id.fdq_entry_context).setOnClickListener(new FdqEntryContextClickListener(this));


        descriptionContainer.setOnClickListener(new DescriptionClickListener(this));

        findViewById(R.id.menu_show_mine_article).setOnClickListener(new MyPostClickListener2(this));

        followSectionView.setOnClickListener(new FollowingClickListener3(this));

        avatarImage.setOnClickListener(new AvatarImageClickListener(this));

        findViewById(R.id.menu_edit_baby).setOnClickListener(new EditBabyClickListener(this));
        findViewById(R.id.menu_daily_recommend).setOnClickListener(new DailyRecommendClickListener(this));
        findViewById(R.id.menu_show_mine_topic).setOnClickListener(new MyEssayClickListener2(this));
        findViewById(R.id.menu_my_messages).setOnClickListener(new NotificationClickListener(this));
        findViewById(R.id.menu_private_msg).setOnClickListener(new PrivateMsgClickListener2(this));
        findViewById(R.id.menu_privacy_setting).setOnClickListener(new PrivacySettingClickListener(this));
        findViewById(R.id.menu_vip_mall).setOnClickListener(new PointClickListener(this));
        findViewById(R.id.menu_setting).setOnClickListener(new MoreClickListener(this));
        findViewById(R.id.menu_coupon).setOnClickListener(new CouponClickListener(this));

        // setCountTexts writes into these two badges: its first argument goes to the system
        // message count view, its second to the private message count view.
        articleCountText = (TextView) findViewById(R.id.sys_msg_count_text);
        subjectCountText = (TextView) findViewById(R.id.private_msg_count_text);

        extraCountText = (TextView) findViewById(R.id.coupon_count_text);
    }

    /**
     * Positive counts are shown as digits; zero or less hides the badge with INVISIBLE, which
     * keeps its layout space. Only the second badge is reset to "0" when hidden, so the first
     * keeps its last text. Example: (3, 0) shows "3" and hides the second badge with text "0".
     */
    protected final void setCountTexts(int articleCount, int subjectCount) {
        if (articleCount > 0) {
            articleCountText.setText(String.valueOf(articleCount));
            articleCountText.setVisibility(View.VISIBLE);
        } else {
            articleCountText.setVisibility(View.INVISIBLE);
        }
        if (subjectCount > 0) {
            subjectCountText.setText(String.valueOf(subjectCount));
            subjectCountText.setVisibility(View.VISIBLE);
        } else {
            subjectCountText.setText("0");
            subjectCountText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * These three getters look the view up on each call, so they only find it once initViews has
     * set the layout.
     */
    @Override
    protected final View getBackView() {
        return findViewById(R.id.personal_back_view);
    }

    @Override
    protected final View getNoticeCountView() {
        return findViewById(R.id.num_notice_count);
    }

    @Override
    protected final View getAdsNoticeView() {
        return findViewById(R.id.num_ad_notice_count);
    }

    @Override
    public void initTag() {
        tagName = "PersonalActivity";
    }

    /**
     * Results other than RESULT_OK are dropped. An OK result for request code 8 closes this screen
     * as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 8: {
                finish();
                break;
            }
            default: // do nothing.
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass runs, matching the registerReceiver call in initViews.
        this.unregisterReceiver(this.messageReceiver2);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the same panel rule as initViews, so the panels follow Config each time the
        // screen comes back to the front.
        if (Config.isUseFdq()) {
            fdqPanelCloseView.setVisibility(View.GONE);
            fdqPanelOpenView.setVisibility(View.VISIBLE);
        } else {
            if (Config.hasUserCloseFdq()) {
                fdqPanelCloseView.setVisibility(View.GONE);
            } else {
                fdqPanelCloseView.setVisibility(View.VISIBLE);
            }
            fdqPanelOpenView.setVisibility(View.GONE);
        }
        if (Config.isLogin()) {
            // The default argument is evaluated even when the extra is present. Config.getUserId()
            // must therefore parse as an int, or parseInt throws NumberFormatException.
            this.currentUserId = getIntent().
                    getIntExtra("userId", Integer.parseInt(Config.getUserId()));

            /* Update user avatar and other baby info. */
            if (!userProfile.isDataReady()) {
                UserProfile profile = CacheService.getUserProfile(this.currentUserId);
                if (profile == null) {
                    this.refreshUserProfile(this.currentUserId);
                } else {
                    // The ready flag follows setData's result, as in fetchUserProfile.
                    if (userProfile.setData(profile)) userProfile.setDataReady(true);
                    updateProfileViews(userProfile);

                    if (NetworkUtils.hasConnection()) {
                        UserProfileTask task = new UserProfileTask(this);
                        task.execute();
                    }
                }
            } else {
                updateProfileViews(userProfile);

                if (NetworkUtils.hasConnection()) {
                    UserProfileRefreshTask task = new UserProfileRefreshTask(this);
                    task.execute();
                }
            }

            // Points are requested on every resume while logged in and online, whichever profile
            // path ran above.
            if (NetworkUtils.hasConnection()) {
                UserPointsTask task = new UserPointsTask(this);
                task.execute();
            }
        }
    }

    /**
     * Shows a progress dialog and hands it, with the user id, to UserProfileLoadTask; this method
     * does not dismiss the dialog itself.
     */
    public void refreshUserProfile(int userId) {
        // Get user profile now.
        ProgressDialog progressDialog = new ProgressDialog(PersonalActivity.this);
        progressDialog.setTitle("请稍候");
        progressDialog.setMessage("正在从服务器获取数据...");
        progressDialog.show();
        UserProfileLoadTask task =
                new UserProfileLoadTask(PersonalActivity.this, userId, progressDialog);
        task.execute();
    }

    /**
     * A blank text shows the default description alone; otherwise the text is appended to it.
     * Example: "abc" shows the default description followed by "abc".
     */
    public void setDescriptionText(final String text) {
        descriptionText.setText("");
        String content = StringUtils.isBlank(text) ? getString(R.string.description_default_text) : getString(R.string.description_default_text) + text;
        descriptionText.setText(content);
    }

    /**
     * The value goes through MessageFormat with the format_integer_number pattern, so its digits
     * and grouping follow that pattern and the default locale. The following, article and subject
     * setters below do the same for their own views.
     */
    public void setFollowerCountText(int value, int defaultValue) {
        String string = MessageFormat.format(getString(R.string.format_integer_number), value);
        if (StringUtils.isNotBlank(string)) {
            followerCountText.setText(string);
        } else {
            followerCountText.setText(defaultValue);
        }
    }

    public void setFollowingCountText(int value, int defaultValue) {
        String string = MessageFormat.format(getString(R.string.format_integer_number), value);
        if (StringUtils.isNotBlank(string)) {
            followingCountText.setText(string);
        } else {
            followingCountText.setText(defaultValue);
        }
    }

    public void setMyArticleCountText(int value, int defaultValue) {
        String string = MessageFormat.format(getString(R.string.format_integer_number), value);
        if (StringUtils.isNotBlank(string)) {
            myArticleCountText.setText(string);
        } else {
            myArticleCountText.setText(defaultValue);
        }
    }

    public void setMySubjectCountText(int value, int defaultValue) {
        String string = MessageFormat.format(getString(R.string.format_integer_number), value);
        if (StringUtils.isNotBlank(string)) {
            mySubjectCountText.setText(string);
        } else {
            mySubjectCountText.setText(defaultValue);
        }
    }

    /**
     * A positive value sets the text and shows the view. Zero or less sets the
     * default and hides the view.
     */
    public void setPointsCountText(int value, int defaultValue) {
        if (value > 0) {
            pointsText.setText(String.valueOf(value));
            pointsText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's space, so the layout does not shift when points appear or
            // disappear.
            pointsText.setText(String.valueOf(defaultValue));
            pointsText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called by updateProfileViews with the profile name, or with Config.getUserName() when there
     * is no profile.
     */
    public void setWhoseBabyText(final String text) {
        whoseBabyText.setText(text);
    }
}

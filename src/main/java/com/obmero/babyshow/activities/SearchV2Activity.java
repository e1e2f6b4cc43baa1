/*
 * An entry screen for finding other users that opens separate activities for same-city, same-age,
 * recommended-user and user-search lists, and opens a friends list for a share platform. Before
 * opening a platform's friends list it may send the user to an authorization web page. `authorize`
 * records the platform in `pendingShareType` and starts that page with request code 3.
 * `onActivityResult` uses that stored value to open the friends list once the platform reports it
 * is bound. Click listeners built in `onCreate` receive this activity so they can call its
 * package-private methods.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.share.OAuth2Factory;
import com.obmero.babyshow.widget.InviteFriendsDialog;

public class SearchV2Activity extends AbstractActivity {

    private View searchUserButton;
    private View sameCityButton;
    private View sameAgeButton;
    private View recommendUserButton;
    private View weiboFriendsButton;
    private View tqqFriendsButton;
    private View inviteButton;

    /**
     * Platform waiting on authorization, set only by `authorize` and cleared once its friends list
     * has been opened. It is null when no authorization is in progress.
     */
    ShareType pendingShareType;

    @Override
    public void initTag() {
        this.tagName = "SearchV2Activity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchUserButton = findViewById(R.id.search_user_button);
        sameCityButton = findViewById(R.id.same_city_button);
        sameAgeButton = findViewById(R.id.same_age_button);
        recommendUserButton = findViewById(R.id.recommend_user_button);
        weiboFriendsButton = findViewById(R.id.xinlang_friend_button);
        this.tqqFriendsButton = findViewById(R.id.tencent_friend_button);
        this.inviteButton = findViewById(R.id.invite_button);
        // Every listener gets this activity so that it can reach the package-private navigation
        // methods below.
        findViewById(R.id.back_view).setOnClickListener(
                new SearchV2BackClickListener(this));
        sameCityButton.setOnClickListener(new SearchV2ClickListener(this));
        sameAgeButton.setOnClickListener(new SearchV2FirstClickListener(this));
        recommendUserButton
                .setOnClickListener(new SearchV2SecondClickListener(this));
        searchUserButton.setOnClickListener(new SearchV2ThirdClickListener(
                this));
        weiboFriendsButton.setOnClickListener(new SearchV2WeiboShareClickListener(
                this));
        tqqFriendsButton.setOnClickListener(new SearchV2TqqShareClickListener(
                this));
        inviteButton.setOnClickListener(new SearchV2FourthClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 is handled, the one `authorize` uses. The result code is not
        // checked, so binding state alone decides whether to continue.
        switch (requestCode) {
        // returning from the authorization page
        case 3:
            // The friends list opens only if the stored platform is now bound. Clearing the field
            // afterwards stops a later unrelated result with code 3 from reopening the list. An
            // unbound platform leaves the field set.
            if (pendingShareType != null && OAuth2Factory.getOAuth2(pendingShareType).isBinded()) {
                openFriendsWithShareType(pendingShareType);
                pendingShareType = null;
            }
            break;
        default:
            break;
        }
    }

    /**
     * The platform name is passed as a string extra, and a fixed heading is chosen per platform
     * for the friends screen. Any other `ShareType` falls to the default branch and sends an empty
     * title.
     */
    void openFriendsWithShareType(ShareType shareType) {
        Intent intent = new Intent();
        intent.putExtra("ShareType", shareType.toString());
        String title = "";
        switch (shareType) {
        case weibo:
            title = "新浪微博好友";
            break;
        case tqq:
            title = "腾讯微博好友";
            break;
        default:
            break;
        }
        intent.putExtra("title", title);
        intent.setClass(this, OpenFriendsActivity.class);
        startActivity(intent);
    }

    void openSameCity() {
        Intent intent = new Intent();
        intent.setClass(this, SameCityV2Activity.class);
        startActivity(intent);
    }

    void openSameAge() {
        Intent intent = new Intent();
        intent.setClass(this, SameAgeV2Activity.class);
        startActivity(intent);
    }

    /**
     * A null platform does nothing, so `pendingShareType` is not overwritten. Otherwise the
     * platform's authorize URL, with the session id added by `constructUrlWithSid`, is shown in
     * the web view activity. The request code 3 must match the case in `onActivityResult`.
     */
    void authorize(ShareType shareType) {
        if (shareType != null) {
            pendingShareType = shareType;
            Intent intent = new Intent();
            intent.putExtra("url", RemoteService.constructUrlWithSid(RemoteConfig
                    .getFunctionalAuthorizeUrl(shareType)));
            intent.setClass(this, WebviewDetailActivity.class);
            startActivityForResult(intent, 3);
        }
    }

    void openRecommendUsers() {
        Intent intent = new Intent();
        intent.setClass(this, RecommendUserV2Activity.class);
        startActivity(intent);
    }

    void openSearchUser() {
        Intent intent = new Intent();
        intent.setClass(this, SearchUserV2Activity.class);
        startActivity(intent);
    }

    /**
     * The dialog is created with `false` as its second argument every time it is shown.
     */
    void showInviteDialog() {
        new InviteFriendsDialog(this, false).show();
    }

}

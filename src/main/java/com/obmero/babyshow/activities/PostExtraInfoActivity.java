/*
 * Lets the user attach extra details to a post: which babies it concerns, which family member it
 * is from, and optionally a share target (weibo or tqq). The intent supplies the preselected baby
 * ids, member name, a HideShare flag and a preferred share type. onCreate builds the member arrays
 * and sets each share icon's bound or unbound state, and onResume rebuilds the checked baby rows.
 * To bind a share account, startBinding records pendingShareType, shows progressDialog and starts
 * OAuthUrlThread. The callback arrives through onActivityResult (request code 1) or onNewIntent,
 * and both lead to completeBinding. progressDialog is created at the end of onCreate, so the
 * binding methods only work after it.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.Member;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.share.OAuth2Factory;
import com.obmero.babyshow.share.ShareConfig;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

public class PostExtraInfoActivity extends AbstractActivity {
    /**
     * Static, so it is shared by every instance. onResume resets it to true so that only the first
     * rebuilt row hides its divider.
     */
    private static boolean firstBabyItem = true;

    private LinearLayout babyListLayout;
    /**
     * Baby ids taken from the "babyIds" intent extra. describeBabyBoxView calls contains with a
     * boxed int, so it compares Integer values.
     */
    List babyIds;
    String memberName;
    /**
     * Labels for the member dialog, index-aligned with members. Both stay null when the family has
     * no members.
     */
    String[] memberNames;
    Member[] members;
    private View optionView;
    /**
     * One listener instance is shared by the weibo and tqq icons.
     */
    private View.OnClickListener shareIconClickListener = new ShareTypeClickListener2(this);

    TextView memberNameView;

    ImageView weiboIcon;
    ImageView tqqIcon;
    /**
     * Set only by selectShareType. onCreate clears it again when ShareConfig reports the type as
     * unbound.
     */
    ShareType selectedShareType;

    // 没有获得验证的代码前为空
    ShareType pendingShareType;
    /**
     * Created last in onCreate and reused for every binding attempt.
     */
    ProgressDialog progressDialog;
    protected UserProfile userProfile = MyUserProfile.getInstance();

    @Override
    public void initTag() {
        tagName = "PostExtraInfoActivity";
    }

    // Always disabled
    static boolean isShareToggleEnabled() {
        return false;
    }

    /**
     * Without a connection it only shows a toast and leaves pendingShareType untouched. Otherwise
     * it records the type, titles the dialog with the type's Chinese name and starts the OAuth
     * thread; the result comes back through onActivityResult or onNewIntent.
     */
    void startBinding(ShareType shareType) {
        if (!NetworkUtils.hasConnection()) {
            sendToastMessage("无可用网络，请检查你的网络设置", Toast.LENGTH_SHORT);
        } else {
            pendingShareType = shareType;
            progressDialog.setTitle("正在连接" + shareType.getCnName());
            progressDialog.show();
            new OAuthUrlThread(this, shareType).start();
        }
    }

    /**
     * Drops a binding still under way, with its dialog, so nothing completes it after the close.
     */
    void clearPendingShare() {
        pendingShareType = null;
        progressDialog.dismiss();
    }

    void showMemberSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.choose_member);
        // Item 0 starts checked. The choice is handled by MemberSelectListener using the same
        // index order as members.
        builder.setSingleChoiceItems(memberNames, 0, new MemberSelectListener(this));
        builder.show();
    }

    /**
     * Passes the whole callback URI string to getAccessToken. When that returns true, the bind
     * button is hidden and the icon is shown as selected; when it throws, a failure toast is
     * shown. The dialog is dismissed in the finally block either way. An intent with no data
     * leaves both the pending type and the dialog in place.
     */
    private void completeBinding(Intent intent) {
        // 是否已走完授权步骤
        if (pendingShareType != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String verifierStr = uri.toString();

                try {
                    boolean bindSuccess = OAuth2Factory.getOAuth2(pendingShareType).getAccessToken(verifierStr);

                    if (bindSuccess) {
                        updateBindState(pendingShareType, true);
                        selectShareType(pendingShareType);
                    }
                } catch (Exception e) {
                    sendToastMessage("绑定失败", Toast.LENGTH_SHORT);
                    DebugUtils.error("PEIA.completeBinding", e);
                } finally {
                    progressDialog.dismiss();
                }

                // Cleared after the attempt so that a repeated callback for the same binding is
                // not processed again.
                pendingShareType = null;
            }
        }

    }

    /**
     * Handles only weibo and tqq, and any other type leaves the selection unchanged. The icon id
     * is built from the enum name, for example "share_select_icon_weibo".
     */
    private void selectShareType(ShareType shareType) {
        if (shareType.equals(ShareType.weibo)) {
            selectedShareType = ShareType.weibo;
            ImageView icon = (ImageView) findViewById(getResId("share_select_icon_" + shareType.toString(), "id"));
            icon.setImageResource(R.drawable.weibo_selected);
        } else if (shareType.equals(ShareType.tqq)) {
            selectedShareType = ShareType.tqq;
            ImageView icon = (ImageView) findViewById(getResId("share_select_icon_" + shareType.toString(), "id"));
            icon.setImageResource(R.drawable.tqq_selected);
        }
    }

    /**
     * Looks up both views by names built from the enum, for example "bind_tqq" and
     * "share_select_icon_tqq". Bound shows the icon and hides the bind button; unbound does the
     * reverse.
     */
    private void updateBindState(ShareType shareType, boolean isBinded) {
        ImageView imageView = (ImageView) findViewById(getResId("share_select_icon_" + shareType.toString(), "id"));
        View view = findViewById(getResId("bind_" + shareType.toString(), "id"));

        if (isBinded) {
            // 如果已经绑定，不显示绑定按钮，直接显示选中图标
            view.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. A result other than RESULT_OK drops the pending binding
        // in the same way as clearPendingShare.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    completeBinding(data);
                } else {
                    progressDialog.dismiss();
                    pendingShareType = null;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_extra_info_activity);

        // Get baby list
        babyListLayout = (LinearLayout) findViewById(R.id.baby_list);
        Intent intent = getIntent();
        babyIds = intent.getIntegerArrayListExtra("babyIds");
        memberName = intent.getStringExtra("memberName");

        findViewById(R.id.title_bar_back).setOnClickListener(new CloseClickListener2(this));
        findViewById(R.id.option_confirm).setOnClickListener(new ConfirmClickListener(this));

        // Get family member list
        if (userProfile.getFamily().getMemberCount() > 0) {
            List<Member> memberList = userProfile.getFamily().getMemberList();
            int size = memberList.size();
            if (members != null) {
                members = null;
            }
            members = new Member[size];
            // toArray fills the presized array, so members[i] and memberNames[i] refer to the same
            // member.
            members = memberList.toArray(members);
            memberNames = new String[size];

            for (int i = 0; i < size; i++) {
                // Each label is the member's call, a full-width colon, then the name.
                memberNames[i] = memberList.get(i).getCall() + "：" + memberList.get(i).getName();
            }
        }

        memberNameView = (TextView) findViewById(R.id.member_name);
        if (StringUtils.isNotBlank(memberName)) {
            memberNameView.setText(memberName);
        }
        optionView = findViewById(R.id.select_option_view);
        optionView.setOnClickListener(new FamilyCheckClickListener(this));

        // The extra defaults to false, so the share section is shown unless the caller hides it.
        boolean isHideShare = intent.getBooleanExtra("HideShare", false);
        if (isHideShare) {
            findViewById(R.id.share_to_text_tip).setVisibility(View.GONE);
            findViewById(R.id.share_icons).setVisibility(View.GONE);
        } else {
            findViewById(R.id.share_to_text_tip).setVisibility(View.VISIBLE);
            findViewById(R.id.share_icons).setVisibility(View.VISIBLE);

            /* BO ShareIcons */
            weiboIcon = (ImageView) findViewById(R.id.share_select_icon_weibo);
            weiboIcon.setOnClickListener(shareIconClickListener);

            tqqIcon = (ImageView) findViewById(R.id.share_select_icon_tqq);
            tqqIcon.setOnClickListener(shareIconClickListener);

            // 更新绑定状态
            for (ShareType shareType : ShareType.values()) {
                updateBindState(shareType, OAuth2Factory.getOAuth2(shareType).isBinded());
            }

            // This local shadows the field of the same name; only selectShareType writes the
            // field.
            ShareType selectedShareType = (ShareType) intent.getSerializableExtra("shareType");
            if (selectedShareType != null) {
                if (OAuth2Factory.getOAuth2(selectedShareType).isBinded()) {
                    selectShareType(selectedShareType);
                }
            }

            // 只有在绑定的情况下点击 icon 才认为是共享
            if (selectedShareType != null) {
                // The field is kept only if ShareConfig also reports the type as bound.
                if (!ShareConfig.isBinded(selectedShareType)) {
                    this.selectedShareType = null;
                }
            }

            findViewById(R.id.bind_weibo).setOnClickListener(new BindShareClickListener(this, ShareType.weibo));
            findViewById(R.id.bind_tqq).setOnClickListener(new BindShareClickListener(this, ShareType.tqq));

            /* EO ShareIcons */
        }

        progressDialog = new ProgressDialog(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // 用户授权完成后会再在此跳回 View, intent 中包含用户登录的 callback URL 信息,
        // 该信息用于验证用户授权
        completeBinding(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        firstBabyItem = true;
        // Rows are rebuilt on every resume, so the old ones are removed first to avoid duplicates.
        babyListLayout.removeAllViews();

        List<Baby> babyList = userProfile.getBabyList();
        if (babyList != null && babyList.size() != 0) {
            babyListLayout.setVisibility(View.VISIBLE);
            for (Baby baby : babyList) {
                // Inflated with a null parent; describeBabyBoxView adds the row to the list
                // itself.
                View boxView = LayoutInflater.from(this).inflate(R.layout.baby_name_list_box, null);
                describeBabyBoxView(boxView, baby, babyListLayout, firstBabyItem);

                if (firstBabyItem) {
                    firstBabyItem = false;
                }
            }
        } else {
            babyListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The row shows checked when babyIds contains the baby's id. The id goes into checkView's tag
     * for the click listener, and the divider is hidden on the first row only.
     */
    private void describeBabyBoxView(View view, Baby baby, LinearLayout listBoxLayout, boolean isFirstItem) {
        View checkView = view.findViewById(R.id.name_box_checkview_box);
        ImageView checkImage = (ImageView) view.findViewById(R.id.baby_name_icon);
        int babyId = baby.getId();

        if (babyIds.contains(babyId)) {
            checkImage.setImageResource(R.drawable.checked);
        } else {
            checkImage.setImageResource(R.drawable.unchecked);
        }

        checkView.setTag(babyId);
        checkView.setOnClickListener(new BabySelectClickListener(this, checkView, checkImage));
        View tipDividerView = view.findViewById(R.id.name_box_tip_divider);

        if (isFirstItem) {
            tipDividerView.setVisibility(View.GONE);
        } else {
            tipDividerView.setVisibility(View.VISIBLE);
        }
        String babyName = baby.getName();
        TextView textView = (TextView) view.findViewById(R.id.baby_name);
        textView.setText(babyName);
        listBoxLayout.addView(view);
    }
}

/*
 * Lets the user share one stored resource, a note or an image, to a chosen provider. onCreate
 * loads the resource from the intent's id extra, draws each provider's bound state and preselects
 * the last used provider if still bound. It also fills the preview and an editable message.
 * Package helpers let the listeners select, authorize, unbind or post. Authorization opens
 * WebviewDetailActivity, and both onActivityResult and onNewIntent funnel into
 * onAuthorizeReturned, which relies on authorizingType being set before the launch.
 */
package com.obmero.babyshow.activities.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.constants.ShareType;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.share.OAuth2;
import com.obmero.babyshow.share.OAuth2Factory;
import com.obmero.babyshow.share.ShareConfig;
import com.obmero.babyshow.share.WeiboResult;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.io.File;
import java.text.MessageFormat;

public class ShareActivity extends AbstractActivity {

    static {
        String shareUrlPrefix = " http://diary.example/bbdiary/" + Config.getUserId();
    }
    /**
     * Resource being shared; set in onCreate from the DAO.
     */
    Resource resource;
    /**
     * Provider used by the share button; null means none picked yet.
     */
    ShareType selectedType;
    EditText editText;

    /**
     * Handles messages on the main thread to show toasts or finish this screen.
     */
    Handler handler = new ShareHandler(this);
    private ProgressDialog progressDialog;
    /**
     * Provider whose authorization is in progress; cleared once the result is handled.
     */
    ShareType authorizingType;

    /**
     * Only acts if an authorization was pending: it shows that provider as bound and selects it.
     */
    private void onAuthorizeReturned() {
        if (authorizingType != null) {
            refreshShareBinding(authorizingType, true);
            selectShareType(authorizingType);
            selectedType = authorizingType;
            authorizingType = null;
        }
    }

    /**
     * Lets listeners show a provider as unbound.
     */
    static void refreshShareBinding(ShareActivity activity, ShareType type) {
        activity.refreshShareBinding(type, false);
    }

    /**
     * Posts the message text plus a post link built from the resource's remote id. The text falls
     * back to a default line when blank. Notes go out as text and images as a picture from
     * resource.getData(); other types post nothing. A failed post throws RuntimeException with the
     * provider's error message, so the caller must handle it.
     */
    static void share(ShareActivity activity, ShareType type, Resource resource) {
        if (!NetworkUtils.hasConnection()) {
            activity.sendToastMessage("无可用网络，请检查你的网络设置", Toast.LENGTH_SHORT);
        } else {
            ResourceType resourceType = resource.getType();
            String inputText = activity.editText.getText().toString();
            String text = StringUtils.isBlank(inputText)
                    ? "分享给大家看看我示例相册-宝宝日记上的照片，要看更多的照片可以到我的示例相册来哦 "
                    : inputText;
            String content = text + MessageFormat.format(" http://diary.example/post/{0}", resource.getRemoteId());
            OAuth2 oAuth2 = OAuth2Factory.getOAuth2(type);
            if (ResourceType.NOTE == resourceType) {
                WeiboResult result = oAuth2.postText(content);
                if (!result.isSuccess()) {
                    throw new RuntimeException(result.getErrorMsg());
                }
            } else if (ResourceType.IMAGE == resourceType) {
                WeiboResult result = oAuth2.postPic(content, resource.getData());
                if (!result.isSuccess()) {
                    throw new RuntimeException(result.getErrorMsg());
                }
            }
        }
    }

    /**
     * Shows the tick icon only for the given type and hides it for every other one. View ids come
     * from getResId with "share_select_icon_" plus the type's toString.
     */
    private void selectShareType(ShareType shareType) {
        for (ShareType type_i : ShareType.values()) {
            ImageView imageView =
                    (ImageView) findViewById(getResId("share_select_icon_" + type_i.toString(), "id"));
            if (type_i.equals(shareType)) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        selectedType = shareType;
    }

    /**
     * Swaps the icon to the bound or unbound drawable and sets the have_bind or not_bind label.
     * Ids and drawables are resolved by name from the type's toString, e.g. share_icon_, share_
     * and share_unbind_ prefixes.
     */
    private void refreshShareBinding(ShareType shareType, boolean binded) {
        ImageView iconName = (ImageView) findViewById(getResId("share_icon_" + shareType.toString(), "id"));
        iconName.setImageResource(binded ? getResId("share_" + shareType.toString(), "drawable") : getResId(
                "share_unbind_" + shareType.toString(), "drawable"));
        TextView unbindText =
                (TextView) findViewById(getResId("share_binding_text_" + shareType.toString(), "id"));
        if (binded) {
            unbindText.setText(getString(R.string.have_bind));
        } else {
            unbindText.setText(getString(R.string.not_bind));
        }
    }

    /**
     * Hides only the selection tick; selectedType is left unchanged.
     */
    static void onBindingCleared(ShareActivity activity, ShareType type) {
        ((ImageView) activity.findViewById(activity.getResId("share_select_icon_" + type.toString(), "id")))
                .setVisibility(View.INVISIBLE);
    }

    /**
     * Needs a connection. The pending type is recorded before launch so the result can be matched.
     * The page URL carries the session id, and request code 3 routes the result to
     * onActivityResult.
     */
    static void authorize(ShareActivity activity, ShareType type) {
        if (!NetworkUtils.hasConnection()) {
            activity.sendToastMessage("无可用网络，请检查你的网络设置", Toast.LENGTH_SHORT);
        } else {
            activity.authorizingType = type;
            if (type != null) {
                Intent intent = new Intent();
                intent.putExtra("url", RemoteService.constructUrlWithSid(RemoteConfig.getFunctionalAuthorizeUrl(type)));
                intent.setClass(activity, WebviewDetailActivity.class);
                activity.startActivityForResult(intent, 3);
            }
        }
    }

    static void selectShareType(ShareActivity activity, ShareType type) {
        activity.selectShareType(type);
    }

    /**
     * Sets the tag name this activity uses.
     */
    @Override
    public void initTag() {
        tagName = "ShareActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 授权后返回
        switch (requestCode) {
            // Request code 1: a non-OK result dismisses the progress dialog and drops the pending
            // authorization.
            case 1:
                // 取消
                if (resultCode != Activity.RESULT_OK) {
                    progressDialog.dismiss();
                    authorizingType = null;
                    return;
                }
                //授权成功，刷新状态
                onAuthorizeReturned();
                break;
            // Request code 3 is the one authorize uses; success is judged by isBinded, not by
            // resultCode.
            case 3:
                // 未绑定成功（页面的结果码不表示授权结果）
                if (authorizingType != null && !OAuth2Factory.getOAuth2(authorizingType).isBinded()) {
                    authorizingType = null;
                    return;
                }
                //授权成功，刷新状态
                onAuthorizeReturned();
                break;
        }
    }

    /**
     * The resource must load before any view uses it; without a non-negative id the screen
     * finishes at once.
     */
    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        //提前缓存分享信息
        OAuth2Factory.getOAuth2(ShareType.weibo);
        // Touching each provider here builds its OAuth2 object before the binding loop and clicks
        // need it.
        OAuth2Factory.getOAuth2(ShareType.tqq);
        int id = getIntent().getIntExtra("id", -1);
        if (id >= 0) {
            resource = (Resource) DaoLocator.getResourceDao().findById(id);
        } else {
            DebugUtils.print("share resource not found", "onCreate");
            this.finish();
            return;
        }
        for (ShareType shareType_i : ShareType.values()) {
            OAuth2 oAuth2 = OAuth2Factory.getOAuth2(shareType_i);
            refreshShareBinding(shareType_i, oAuth2.isBinded());
        }
        findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.btn_clear_text).setOnClickListener(new ClearTextClickListener(this));
        ShareType lastUsed = ShareConfig.getLastShareType();
        // The last used provider is preselected only while it is still bound.
        if (lastUsed != null && OAuth2Factory.getOAuth2(lastUsed).isBinded()) {
            selectShareType(lastUsed);
        }
        (this.findViewById(R.id.btn_share)).setOnClickListener(new ShareClickListener(this));

        (this.findViewById(R.id.share_binding_layout_weibo)).setOnClickListener(new UnbindClickListener(this,
                ShareType.weibo));
        (this.findViewById(R.id.share_binding_layout_qq)).setOnClickListener(new UnbindClickListener(this,
                ShareType.tqq));

        ImageView imgView = (ImageView) this.findViewById(R.id.mini_preview);
        TextView textView = (TextView) this.findViewById(R.id.mini_text_preview);
        // Preview follows the resource type: notes as emoticon text, images from the file path in
        // getData.
        if (resource.getType() == ResourceType.NOTE) {
            imgView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            UIUtils.setEmotionText(textView, resource.getDesc());
        } else if (resource.getType() == ResourceType.IMAGE) {
            textView.setVisibility(View.GONE);
            imgView.setVisibility(View.VISIBLE);
            imgView.setImageURI(Uri.parse(new File(resource.getData()).getAbsolutePath()));
        } else {
            // finish() does not end onCreate, so the rest of the setup below still runs for
            // unsupported types.
            sendToastMessage("该内容不支持分享哦~", Toast.LENGTH_SHORT);
            this.finish();
        }
        this.findViewById(R.id.share_binding_you).setOnClickListener(new WeiboClickListener(this));
        editText = (EditText) this.findViewById(R.id.share_text);
        String editTextString;
        String shareDesc = resource.getDesc();
        // Blank descriptions get the default message; others are quoted.
        if (StringUtils.isBlank(shareDesc) || !StringUtils.isNotBlank(shareDesc)) {
            editTextString = "分享给大家看看我示例相册-宝宝日记上的照片，"
                    + "要看更多的照片可以到我的示例相册来哦 ";
        } else {
            // A 100-character description becomes a quote mark, its first 79 characters, "..", a
            // closing quote and a space; 80 or fewer are quoted whole.
            if (shareDesc.length() > 80) {
                editTextString = "\"" + shareDesc.substring(0, 79) + "..\" ";
            } else {
                editTextString = "\"" + shareDesc + "\" ";
            }
        }

        UIUtils.setEmotionText(editText, editTextString);
        this.findViewById(R.id.share_binding_tecent).setOnClickListener(new TqqClickListener(this));
        // Dialog dismissed when a request-code-1 result is cancelled.
        progressDialog = new ProgressDialog(this);
    }

    /**
     * Any new intent is treated as an authorization return; nothing happens if none is pending.
     */
    @Override
    public void onNewIntent(Intent data) {
        //授权成功，刷新状态
        onAuthorizeReturned();
    }
}

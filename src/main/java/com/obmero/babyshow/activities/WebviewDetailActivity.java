package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.interaction.JavaScriptInterface;
import com.obmero.babyshow.model.TabItem;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.widget.WheelView;

import org.json.JSONObject;

import java.util.List;

/**
 * Shows a web page inside the app: the page of the "url" extra as given, or the pages of the
 * "tabItems" extra (a List of TabItem) as tabs above the page, the first one shown first. Pages
 * reach the app through JavaScriptInterface as "jsapi"; the choices they ask for are answered by
 * calling the page's callback with (true, value) or (false).
 */
public class WebviewDetailActivity extends AbstractActivity {

	Handler handler;

	TextView titleView;

	WebView webView;

	View loadingView;

	View actionButton;

	LinearLayout tabContainer;

	String url;

	/**
	 * The page reached last, which a reload shows again; blank until a page has finished.
	 */
	String updatedUrl = "";

	String pendingCallback;

	int selectedIndex;

	/**
	 * Set once a menu item has answered the page, so cancelling the menu answers nothing more.
	 */
	boolean pendingFlag;

	Dialog menuDialog;

	@Override
	public void initTag() {
		tagName = "WebviewDetailActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_detail_layout);

		handler = new WebviewDetailProgressHandler(this);
		titleView = (TextView) findViewById(R.id.title_view);
		loadingView = findViewById(R.id.progress_layout);
		actionButton = findViewById(R.id.refreshButton);
		actionButton.setOnClickListener(new WebviewDetailReloadListener(this));
		findViewById(R.id.close).setOnClickListener(new WebviewDetailCloseListener(this));
		tabContainer = (LinearLayout) findViewById(R.id.tab_container);

		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JavaScriptInterface(this), "jsapi");
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new WebviewDetailWebClient(this, (byte) 0));
		webView.setWebChromeClient(new WebviewDetailChromeClient(this));

		url = getIntent().getStringExtra("url");
		List tabItems = (List) getIntent().getSerializableExtra("tabItems");
		if (tabItems != null && tabItems.size() > 0) {
			showTabs(tabItems);
			url = RemoteService.constructUrlWithSid(((TabItem) tabItems.get(0)).getUrl());
		}
		loadPage();
	}

	private void showTabs(List tabItems) {
		tabContainer.setVisibility(View.VISIBLE);
		for (int i = 0; i < tabItems.size(); i++) {
			TabItem tabItem = (TabItem) tabItems.get(i);
			View tabView = getLayoutInflater().inflate(R.layout.webview_detail_tab_item, tabContainer, false);
			TextView label = (TextView) tabView.findViewById(R.id.gallery_tab);
			View indicator = tabView.findViewById(R.id.gallery_tab_indicator);
			label.setText(tabItem.getTitle());
			if (i == 0) {
				label.setTextColor(getResources().getColor(R.color.highlight_bg_color));
				indicator.setVisibility(View.VISIBLE);
			} else {
				label.setTextColor(getResources().getColor(R.color.dark_gray_bg_color));
				indicator.setVisibility(View.INVISIBLE);
			}
			tabView.setOnClickListener(new WebviewDetailTabClickListener(this, label, indicator, tabItem));
			tabContainer.addView(tabView);
		}
	}

	final void loadPage() {
		handler.sendEmptyMessage(100);
		webView.loadUrl(StringUtils.isNotBlank(updatedUrl) ? updatedUrl : url);
	}

	/**
	 * Lets the user pick one of the items on a wheel; OK answers the callback with (true, index of
	 * the item), cancel with (false).
	 */
	public void showChoiceDialog(String callback, String[] items, int selected) {
		pendingCallback = callback;
		pendingFlag = false;
		selectedIndex = selected;
		View contentView = getLayoutInflater().inflate(R.layout.webview_detail_choice_dialog, null);
		WheelView wheelView = (WheelView) contentView.findViewById(R.id.choice_wheel);
		wheelView.setViewAdapter(new BabyWheelTextAdapter(this, items));
		wheelView.setCurrentItem(selected);
		wheelView.addChangingListener(new WebviewDetailWheelChangeListener(this));
		wheelView.addClickingListener(new WebviewDetailWheelClickListener(this));
		Dialog dialog = new Dialog(this, R.style.loading_dialog);
		dialog.setContentView(contentView);
		dialog.setOnCancelListener(new WebviewDetailDismissListener(this));
		contentView.findViewById(R.id.ok).setOnClickListener(new WebviewDetailConfirmListener(this, dialog));
		contentView.findViewById(R.id.cancel).setOnClickListener(new WebviewDetailRejectListener(this, dialog));
		dialog.show();
	}

	/**
	 * Lists the named items; a tap answers the callback with (true, id of the item), cancelling the
	 * list with (false).
	 */
	public void showMenuDialog(String callback, int[] ids, String[] names) {
		pendingCallback = callback;
		pendingFlag = false;
		LinearLayout itemsView = (LinearLayout) getLayoutInflater().inflate(R.layout.webview_detail_menu, null);
		for (int i = 0; i < ids.length; i++) {
			TextView itemView = (TextView) getLayoutInflater().inflate(R.layout.webview_detail_menu_item, itemsView, false);
			itemView.setText(names[i]);
			itemView.setTag(Integer.valueOf(ids[i]));
			itemView.setOnClickListener(new WebviewDetailItemClickListener(this, callback));
			itemsView.addView(itemView);
		}
		menuDialog = new Dialog(this, R.style.loading_dialog);
		menuDialog.setContentView(itemsView);
		menuDialog.setOnCancelListener(new WebviewDetailDismissListener(this));
		menuDialog.show();
	}

	/**
	 * A forum screen that the page opened answers its callback with (true, text of the reply if
	 * there is one) or (false).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			String comment = data.getStringExtra("comment");
			webView.loadUrl("javascript:" + data.getStringExtra("callback") + "(" + data.getBooleanExtra("success", false)
					+ (comment != null ? "," + JSONObject.quote(comment) : "") + ")");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

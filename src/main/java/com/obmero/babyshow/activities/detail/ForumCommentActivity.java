/*
 * Comment composer screen with a text input and a panel holding two paged pickers: picture
 * emotions from Emotions.sIconIds at 30 per page, and text emoticons at 16 per page, each with a
 * row of dot indicators. onCreate reads the thread, target user and callback extras, wires
 * listener objects, builds both pagers and their dots, then shows the picture tab through
 * switchTab(0). Package-level static helpers (switchTab, selectPicPage, selectEmotionPage,
 * setPicCurrentView, setEmotionCurrentView) let the separate listener classes drive the private
 * pager and dot state. Chosen items are spliced into the input at the cursor by inputEmotion and
 * inputPicEmotion.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.InputAbstractActivity;
import com.obmero.babyshow.adapter.EmotionPageAdpater;
import com.obmero.babyshow.adapter.PicEmotionPageAdapter;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.Emotions;
import com.obmero.babyshow.utils.TimerUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumCommentActivity extends InputAbstractActivity
{

    EditText commentInput;

    View emotionPanel;
    ImageView emotionIndicators[];

    int emotionPageCount = 0;
    /**
     * Index of the emoticon page whose dot is disabled; it must stay below emotionPageCount
     * because selectEmotionPage indexes emotionIndicators with it.
     */
    int emotionPageIndex;

    private EmotionPageAdpater emotionAdapter;
    private PicEmotionPageAdapter picEmotionAdapter;
    int threadId;

    ImageView picIndicators[];
    int picPageCount = 0;

    /**
     * Index of the picture page whose dot is disabled, kept below picPageCount for the same
     * reason.
     */
    int picPageIndex;
    int toUserId;

    String callback;
    private View emotionToggle;
    private View picToggle;
    private View sendButton;
    private LinearLayout emotionIndicatorLayout;
    private LinearLayout picIndicatorLayout;
    private ImageView emotionTabIcon;
    private ImageView picTabIcon;
    private ViewPager picPager;
    private ViewPager emotionPager;
    /**
     * Maps each picture emotion resource id (boxed Integer) to its name from
     * R.array.emotion_names; filled in onCreate and read by inputPicEmotion.
     */
    private Map emotionNameMap;
    private String[] emotionNames;
    /**
     * Text emoticon set of 42 entries, paged 16 at a time by loadEmotionPages.
     */
    private String[] emoticons = { "\uff1e\ufe4f\uff1c", "-_-|||", "=\u3002=", "(\u00d7_\u00d7)", "\u2299\ufe4f\u2299b", 
            "T_T", ">3<", "o(>\ufe4f<)o", "o(\u2267v\u2266)o", "(*^\u25ce^*)", "\u2229_\u2229", "(\u256f^\u2570)", "O_o", "(\u00af\ufe43\u00af\uff09", 
            "(@^_^@)", "(\u256f\u25a1\u2570)", "(^_^)", "(+\ufe4f+)~", "(@\ufe4f@)~", "(\ufe36\ufe3f\ufe36)", "(\u2570_\u256f)#", "(\u256f\ufe4f\u2570\uff09", "O__O\"\u2026", 
            "(\u2299_\u2299)\uff1f", "\u2299 o \u2299", "(\u256f_\u2570)", "(\u256f3\u2570)", "\u2265\u25c7\u2264", "?_?", "$_$", "\uff1d \uff1d\uff03", "(\u3112o\u3112)~", "\u2299\u03c9\u2299", "\u25cf\u03c9\u25cf", "=\uffe3\u03c9\uffe3=", "^(oo)^", "(*^__^*)", 
            "(\uffe3\ufe36\uffe3)", "(\uffe3\u25bd\uffe3)", "(\uffe3\u02c7\uffe3)", "(\uffe3\ufe4f\uffe3)", "(^_-)" };
    /**
     * The order of this array decides both the paging and the pairing with emotion_names in
     * onCreate.
     */
    private int[] emotionIconIds = Emotions.sIconIds;

    /**
     * Splits the emoticons into pages of 16: with 42 entries the page count is ceil(42/16) = 3,
     * holding indexes 0-15, 16-31 and 32-41. The first call creates the adapter and attaches it to
     * emotionPager, and later calls hand the new pages to the existing adapter; either way the
     * dots are rebuilt afterwards, so emotionPager must already be found.
     */
    private void loadEmotionPages()
    {

        int emoticonLength = emoticons.length;
        emotionPageCount = (int) Math.ceil(emoticonLength * 1.0 / 16); // 向上取整数
        List<List<String>> emotions = new ArrayList<List<String>>(emotionPageCount);
        List<String> emotionsByPage = null;
        int maxi;
        // 对表情做分页处理
        for (int i = 0; i < emotionPageCount; i++)
        {
            // i << 4 is i * 16, the first index of page i; it cannot be negative for this loop's
            // range.
            int startIndex = i << 4;
            if (startIndex < 0)
            {
                startIndex = 0;
            }
            // The end is exclusive and clamped to the array length, so the last page may be short.
            maxi = (i + 1) << 4;
            if (maxi >= emoticonLength)
            {
                maxi = emoticonLength;
            }
            emotionsByPage = new ArrayList<String>(16);
            for (int j = startIndex; j < maxi; j++)
            {
                emotionsByPage.add(emoticons[j]);
            }
            emotions.add(emotionsByPage);
        }

        if (emotionAdapter == null)
        {
            emotionAdapter = new EmotionPageAdpater(emotions, this);
            emotionPager.setAdapter(emotionAdapter);
        }
        else
        {
            emotionAdapter.setResource(emotions);
        }

        setupEmotionIndicators();

    }

    /**
     * Hides the soft keyboard, then shows one tab: 0 shows the picture pager and its dots, 1 shows
     * the emoticon pager and its dots, and any other index only hides the keyboard. The tab icons
     * swap background and image to mark the active one, and a dot row is hidden when its set has
     * exactly one page. It needs the indicator layouts, which are only assigned in
     * setupPicIndicators and setupEmotionIndicators.
     */
    private void switchTab(final int tabIndex)
    {
        // 主动关闭输入框
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        switch (tabIndex) {
        case 0:
            emotionTabIcon.setBackgroundResource(R.drawable.image_background);
            emotionTabIcon.setImageResource(R.drawable.tab_emotion);
            picTabIcon.setBackgroundResource(R.drawable.btn_background);
            picTabIcon.setImageResource(R.drawable.tab_image_selected);
            picPager.setVisibility(View.VISIBLE);
            emotionPager.setVisibility(View.GONE);
            picIndicatorLayout.setVisibility(View.VISIBLE);
            emotionIndicatorLayout.setVisibility(View.GONE);
            if (picPageCount == 1)
            {
                picIndicatorLayout.setVisibility(View.GONE);
            }
            else
            {
                picIndicatorLayout.setVisibility(View.VISIBLE);
            }
            break;
        case 1:
            emotionTabIcon.setBackgroundResource(R.drawable.btn_background);
            emotionTabIcon.setImageResource(R.drawable.tab_emotion_selected);
            picTabIcon.setBackgroundResource(R.drawable.image_background);
            picTabIcon.setImageResource(R.drawable.tab_image);
            picPager.setVisibility(View.GONE);
            emotionPager.setVisibility(View.VISIBLE);
            picIndicatorLayout.setVisibility(View.GONE);
            emotionIndicatorLayout.setVisibility(View.VISIBLE);
            if (emotionPageCount == 1)
            {
                emotionIndicatorLayout.setVisibility(View.GONE);
            }
            else
            {
                emotionIndicatorLayout.setVisibility(View.VISIBLE);
            }
            break;
        }

    }

    /**
     * Package-visible entry point, so listener classes in this package can switch tabs without
     * access to the private method.
     */
    static void switchTab(ForumCommentActivity activity, int tabIndex)
    {
        activity.switchTab(tabIndex);
    }

    /**
     * Same paging as loadEmotionPages but with 30 icon ids per page: 65 ids, for instance, give
     * ceil(65/30) = 3 pages of 30, 30 and 5. An existing picEmotionAdapter is reused, and the
     * picture dots are rebuilt afterwards.
     */
    private void loadPicEmotionPages()
    {
        int length = emotionIconIds.length;
        picPageCount = (int) Math.ceil(length * 1.0 / 30); // 向上取整数
        List<List<Integer>> emotions = new ArrayList<List<Integer>>(picPageCount);
        List<Integer> emotionsByPage = null;
        int maxi;
        // 对表情做分页处理
        for (int i = 0; i < picPageCount; i++)
        {
            int startIndex = i * 30;
            if (startIndex < 0)
            {
                startIndex = 0;
            }
            maxi = (i + 1) * 30;
            if (maxi >= length)
            {
                maxi = length;
            }
            emotionsByPage = new ArrayList<Integer>(30);
            for (int j = startIndex; j < maxi; j++)
            {
                emotionsByPage.add(emotionIconIds[j]);
            }
            emotions.add(emotionsByPage);
        }
        if (picEmotionAdapter == null)
        {
            picEmotionAdapter = new PicEmotionPageAdapter(emotions, this);
            picPager.setAdapter(picEmotionAdapter);
        }
        else
        {
            picEmotionAdapter.setResource(emotions);
        }

        setupPicIndicators();

    }

    // 切换图片表情页的当前指示点
    static void selectPicPage(ForumCommentActivity activity, int index)
    {
        // Indexes outside 0..picPageCount-1 and repeats of the current page are ignored; otherwise
        // the old dot is re-enabled and the new one disabled, the disabled dot marking the current
        // page.
        if (index >= 0 && index <= activity.picPageCount - 1 && activity.picPageIndex != index)
        {
            activity.picIndicators[activity.picPageIndex].setEnabled(true);
            activity.picIndicators[index].setEnabled(false);
            activity.picPageIndex = index;
        }
    }

    /**
     * Creates one padded dot per picture page inside pic_tab_indicator_group, then reads them back
     * in order to fill picIndicators.
     */
    private void setupPicIndicators()
    {
        picIndicatorLayout = (LinearLayout) findViewById(R.id.pic_tab_indicator_group);
        for (int i = 0; i < picPageCount; i++)
        {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            imageView.setClickable(true);
            int padding = DisplayUtils.dip2px(4.0F);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setImageResource(R.drawable.id_cursor_selected);
            // Inserting at index i puts the new dots at child positions 0..count-1, which the
            // getChildAt(i) loop below relies on.
            picIndicatorLayout.addView(imageView, i);
        }

        picIndicators = new ImageView[picPageCount];

        for (int i = 0; i < picPageCount; i++)
        {
            picIndicators[i] = (ImageView) picIndicatorLayout.getChildAt(i);
            picIndicators[i].setEnabled(true);
            picIndicators[i].setOnClickListener(new ImageTagClickListener(this));
            // The tag carries the dot's page index for its click listener.
            picIndicators[i].setTag(i);
        }

        // Page 0 starts as current; the guard keeps an empty icon set from indexing an empty
        // array.
        if (picPageCount > 0)
        {
            picPageIndex = 0;
            picIndicators[picPageIndex].setEnabled(false);
        }

        // A single page needs no dots; with zero pages the row stays visible but empty.
        if (picPageCount == 1)
        {
            picIndicatorLayout.setVisibility(View.GONE);
        }
        else
        {
            picIndicatorLayout.setVisibility(View.VISIBLE);
        }
    }

    // 切换系统表情页的当前指示点
    static void selectEmotionPage(ForumCommentActivity activity, int index)
    {
        // Same rules as selectPicPage, applied to the emoticon dots.
        if (index >= 0 && index <= activity.emotionPageCount - 1 && activity.emotionPageIndex != index)
        {
            activity.emotionIndicators[activity.emotionPageIndex].setEnabled(true);
            activity.emotionIndicators[index].setEnabled(false);
            activity.emotionPageIndex = index;
        }
    }

    /**
     * Mirror of setupPicIndicators for the emoticon pages in emotion_tab_indicator_group; these
     * dots get a ForumImageTagClickListener instead.
     */
    private void setupEmotionIndicators()
    {
        emotionIndicatorLayout = (LinearLayout) findViewById(R.id.emotion_tab_indicator_group);
        for (int i = 0; i < emotionPageCount; i++)
        {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            imageView.setClickable(true);
            int padding = DisplayUtils.dip2px(4.0F);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setImageResource(R.drawable.id_cursor_selected);
            emotionIndicatorLayout.addView(imageView, i);
        }

        emotionIndicators = new ImageView[emotionPageCount];

        for (int i = 0; i < emotionPageCount; i++)
        {
            emotionIndicators[i] = (ImageView) emotionIndicatorLayout.getChildAt(i);
            emotionIndicators[i].setEnabled(true);
            emotionIndicators[i].setOnClickListener(new ForumImageTagClickListener(this));
            emotionIndicators[i].setTag(i);
        }

        if (emotionPageCount > 0)
        {
            emotionPageIndex = 0;
            emotionIndicators[emotionPageIndex].setEnabled(false);
        }

        if (emotionPageCount == 1)
        {
            emotionIndicatorLayout.setVisibility(View.GONE);
        }
        else
        {
            emotionIndicatorLayout.setVisibility(View.VISIBLE);
        }
    }

    static void setPicCurrentView(ForumCommentActivity activity, int index)
    {
        // Out-of-range indexes are ignored rather than passed to the pager.
        if (index >= 0 && index < activity.picPageCount)
        {
            activity.picPager.setCurrentItem(index);
        }
    }

    static void setEmotionCurrentView(ForumCommentActivity activity, int index)
    {
        if (index >= 0 && index < activity.emotionPageCount)
        {
            activity.emotionPager.setCurrentItem(index);
        }
    }

    @Override
    public void initTag()
    {
        tagName = "ForumCommentActivity";
    }

    @Override
    public void inputEmotion(String emotion)
    {
        // Inserts the emoticon at the cursor and moves the cursor past it: text "ab" with the
        // cursor at 1 and "T_T" gives "aT_Tb" with the cursor at 4. The whole text is set again
        // through UIUtils.setEmotionText, so the selection is restored explicitly afterwards.
        String origin = commentInput.getText().toString();
        StringBuffer strBuffer = new StringBuffer(origin);
        int position = commentInput.getSelectionStart();
        strBuffer.insert(position, emotion);
        UIUtils.setEmotionText(commentInput, strBuffer.toString());
        commentInput.setSelection(position + emotion.length());
    }

    @Override
    public void inputPicEmotion(int resId)
    {
        String origin = commentInput.getText().toString();
        StringBuffer strBuffer = new StringBuffer(origin);
        int position = commentInput.getSelectionStart();
        // resId is boxed to Integer for the lookup, matching the keys put in onCreate.
        String text = (String) emotionNameMap.get(resId);
        // Rejects the insert when the result would pass 500 characters: 495 existing plus a
        // 6-character name is 501, so a toast is shown and the text is left as it was; exactly 500
        // is allowed.
        if (text.length() + origin.length() > 500) {
            sendToastMessage("您的输入不能超过500字", Toast.LENGTH_SHORT);
            return;
        } else {
            strBuffer.insert(position, text);
            UIUtils.setEmotionText(commentInput, strBuffer.toString());
            commentInput.setSelection(position + text.length());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 设置activity动画
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_disappear);

        setContentView(R.layout.comment_submit);

        // Absent int extras default to 0; callback may be null and is handed back unchanged on
        // Back.
        threadId = getIntent().getIntExtra("threadId", 0);
        toUserId = getIntent().getIntExtra("toUserId", 0);
        callback = getIntent().getStringExtra("callback");

        // 设置组件
        commentInput = (EditText) findViewById(R.id.comment_input);
        emotionPanel = findViewById(R.id.emotion_panel);
        sendButton = findViewById(R.id.send);
        sendButton.setOnClickListener(new ToggleInputClickListener(this));

        View backImageView = findViewById(R.id.topbar_back_button);
        backImageView.setOnClickListener(new ReturnResultClickListener(this));

        View confirmButton = findViewById(R.id.submit_confirm);
        confirmButton.setOnClickListener(new SubmitForumCommentClickListener(this));

        emotionNames = getResources().getStringArray(R.array.emotion_names);
        int length = emotionIconIds.length;
        // 表情图标和表情名称对应的map集合
        emotionNameMap = new HashMap();
        // Pairs icon i with name i, so emotion_names needs at least as many entries as sIconIds,
        // or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < length; i++)
        {
            emotionNameMap.put(emotionIconIds[i], emotionNames[i]);
        }

        emotionTabIcon = (ImageView) findViewById(R.id.emotion_tab_sys_btn);
        emotionTabIcon.setOnClickListener(new ShowEmojiClickListener(this));
        picTabIcon = (ImageView) findViewById(R.id.emotion_tab_pic_btn);
        picTabIcon.setOnClickListener(new HideEmojiClickListener(this));

        emotionPager = (ViewPager) findViewById(R.id.emotion_tab_content_pager_sys);
        // Both pagers must be found before the load calls below, which set their adapters.
        picPager = (ViewPager) findViewById(R.id.emotion_tab_content_pager_pic);

        emotionToggle = findViewById(R.id.emoji_button);
        emotionToggle.setOnClickListener(new DelayedKeyboardClickListener(this));

        picToggle = findViewById(R.id.emoji_pic_button);
        picToggle.setOnClickListener(new DeleteKeyClickListener2(this));

        // 加载图片
        loadPicEmotionPages();

        // 加载系统表情
        loadEmotionPages();

        picPager.setOnPageChangeListener(new ForumPageChangeListener(this));

        emotionPager.setOnPageChangeListener(new PageSelectListener(this));

        // Runs last because switchTab uses the indicator layouts assigned while the pages load;
        // the picture tab is shown first.
        switchTab(0);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back first collapses an open emotion panel and consumes the key; only a second Back
            // leaves the screen.
            if (emotionPanel.getVisibility() == View.VISIBLE)
            {
                emotionPanel.setVisibility(View.GONE);
                return true;
            }
            Intent intent = new Intent();
            intent.putExtra("callback", callback);
            intent.putExtra("success", false);
            // Leaving by Back reports RESULT_OK, so the caller has to read the success extra,
            // false here, together with the echoed callback.
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Schedules ShowKeyboardRunnable through TimerUtils with a delay of 200 on every resume.
        TimerUtils.runTask(new ShowKeyboardRunnable(this), 200);
    }
}

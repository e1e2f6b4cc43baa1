/*
 * Screen for writing a private message to the user named in the intent. Its emotion panel has two
 * tabs: text emoticons from the emoticons array in pages of 16, and picture emotions from
 * Emotions.sIconIds in pages of 30. Each tab has its own ViewPager, a dot row with one dot per
 * page, and a current page index. Static helpers take the activity and keep each pager and its
 * dots in step. A text emoticon is inserted at the cursor as it stands. A picture emotion is
 * inserted as its description text, taken from a map that onCreate builds from the
 * emotion_icon_text array. onCreate must build both page sets before calling switchTab, because
 * the dot layouts it toggles are assigned in setupPicDots and setupEmojiDots.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.InputAbstractActivity;
import com.obmero.babyshow.adapter.EmotionPageAdpater;
import com.obmero.babyshow.adapter.PicEmotionPageAdapter;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.Emotions;
import com.obmero.babyshow.utils.TimerUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivateMsgEditActivity extends InputAbstractActivity {

    private View emotionButton;
    View emotionPanel;
    private View emojiButton;
    private View picButton;

    private ImageView emojiTabIcon;
    private ImageView picTabIcon;
    ViewPager emojiPager;
    ViewPager picEmojiPager;
    private EmotionPageAdpater emojiAdapter;
    private PicEmotionPageAdapter picEmojiAdapter;

    private String[] picEmojiDescriptions;
    /**
     * Maps each picture-emotion resource id to the description text that is inserted for it.
     */
    private Map emojiIconMap;
    private LinearLayout picDotLayout;
    ImageView[] picEmojiDots;
    private LinearLayout emojiDotLayout;
    ImageView[] emojiDots;
    /**
     * Index of the picture-emotion dot currently shown as disabled, which marks the visible page.
     */
    int picEmojiPageIndex;
    /**
     * Index of the text-emoticon dot currently shown as disabled, which marks the visible page.
     */
    int emojiPageIndex;

    /**
     * 丫丫文字表情，每页16个
     */
    private String[] emoticons = new String[] {
            "\uFF1E\uFE4F\uFF1C", "-_-|||", "=\u3002=", "(\u00D7_\u00D7)", "\u2299\uFE4F\u2299b", "T_T", ">3<", "o(>\uFE4F<)o",
            "o(\u2267v\u2266)o", "(*^\u25CE^*)", "\u2229_\u2229", "(\u256F^\u2570)", "O_o",
            "(\u00AF\uFE43\u00AF\uFF09", "(@^_^@)", "(\u256F\u25A1\u2570)", "(^_^)", "(+\uFE4F+)~",
            "(@\uFE4F@)~", "(\uFE36\uFE3F\uFE36)", "(\u2570_\u256F)#", "(\u256F\uFE4F\u2570\uFF09", "O__O\"\u2026",
            "(\u2299_\u2299)\uFF1F", "\u2299 o \u2299", "(\u256F_\u2570)", "(\u256F3\u2570)", "\u2265\u25c7\u2264",
            "?_?", "$_$", "\uFF1D \uFF1D\uFF03", "(\u3112o\u3112)~", "\u2299\u03C9\u2299", "\u25CF\u03C9\u25CF",
            "=\uFFE3\u03C9\uFFE3=", "^(oo)^", "(*^__^*)", "(\uFFE3\uFE36\uFFE3)", "(\uFFE3\u25BD\uFFE3)",
            "(\uFFE3\u02C7\uFFE3)", "(\uFFE3\uFE4F\uFFE3)", "(^_-)", };
    /**
     * emojiPageCount 是将总表情根据实际需求分段的页数 emojiPageIndex是表情页索引
     */
    int emojiPageCount = 0;

    // 图片表情资源，每页30个
    private int[] emotionIconIds = Emotions.sIconIds;
    int picEmojiPageCount = 0;
    /**
     * Recipient id from the "toUserId" intent extra; it is 0 when the extra is absent.
     */
    int toUserId;
    private String toUserName;
    EditText editText;

    /**
     * 初始化丫丫表情
     */
    private void updateEmojiPages() {
        int length = emoticons.length;
        // The 42 emoticons give ceil(42 / 16.0) = 3 pages holding 16, 16 and 10 entries.
        int pageCount = (int) Math.ceil(length / 16.0);
        emojiPageCount = pageCount;
        List pageResource = new ArrayList(pageCount);

        for (int index = 0; index < pageCount; index++) {
            int startIndex = index * 16;
            int endIndex = (index + 1) * 16;

            if (startIndex < 0) {
                startIndex = 0;
            }
            // Clips the final page to the array length so the scan never reads past the last
            // emoticon.
            if (endIndex >= length) {
                endIndex = length;
            }

            List pageRecord = new ArrayList(16);
            for (int scan = startIndex; scan < endIndex; scan++) {
                pageRecord.add(emoticons[scan]);
            }
            pageResource.add(pageRecord);
        }

        // The adapter is created and attached only once; later calls just swap its page list.
        if (emojiAdapter == null) {
            emojiAdapter = new EmotionPageAdpater(pageResource, this);
            emojiPager.setAdapter(emojiAdapter);
        } else {
            emojiAdapter.setResource(pageResource);
        }

        setupEmojiDots();
    }

    /**
     * 表情和图片表情切换
     */
    private void switchTab(int tabIndex) {
        // The soft keyboard is hidden on every tab switch so it does not cover the panel.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        switch (tabIndex) {
            // Tab 0 shows the picture-emotion pager and its dots and hides the text-emoticon ones.
            // Tab 1 does the reverse. Other values change only the keyboard state.
            case 0:
                emojiTabIcon.setBackgroundResource(R.drawable.topbar_button_focused);
                emojiTabIcon.setImageResource(R.drawable.emotion_icon_gray);
                picTabIcon.setBackgroundResource(R.drawable.topbar_button);
                picTabIcon.setImageResource(R.drawable.emoji_icon_red);
                picEmojiPager.setVisibility(View.VISIBLE);
                emojiPager.setVisibility(View.GONE);
                picDotLayout.setVisibility(View.VISIBLE);
                emojiDotLayout.setVisibility(View.GONE);
                // A single page needs no indicator, so the dot row is hidden again in that case.
                if (picEmojiPageCount == 1) {
                    picDotLayout.setVisibility(View.GONE);
                } else {
                    picDotLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                emojiTabIcon.setBackgroundResource(R.drawable.topbar_button);
                emojiTabIcon.setImageResource(R.drawable.emotion_icon_red);
                picTabIcon.setBackgroundResource(R.drawable.topbar_button_focused);
                picTabIcon.setImageResource(R.drawable.emoji_icon_gray);
                picEmojiPager.setVisibility(View.GONE);
                emojiPager.setVisibility(View.VISIBLE);
                picDotLayout.setVisibility(View.GONE);
                emojiDotLayout.setVisibility(View.VISIBLE);
                if (emojiPageCount == 1) {
                    emojiDotLayout.setVisibility(View.GONE);
                } else {
                    emojiDotLayout.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }

    }

    static void selectTab(PrivateMsgEditActivity activity, int tabIndex) {
        // Static entry point for the private switchTab, so code outside the class can change tabs.
        activity.switchTab(tabIndex);
    }

    /**
     * 设置图片表情的页面
     */
    private void updatePicEmojiPages() {
        int length = emotionIconIds.length;

        // Splits the icon ids into pages of 30. For example, 65 ids would give 3 pages of 30, 30
        // and 5.
        int pageCount = (int) Math.ceil(length / 30.0);
        picEmojiPageCount = pageCount;
        List pageResource = new ArrayList(pageCount);

        for (int index = 0; index < pageCount; index++) {
            int startIndex = index * 30;
            int endIndex = (index + 1) * 30;

            if (startIndex < 0) {
                startIndex = 0;
            }
            if (endIndex >= length) {
                endIndex = length;
            }

            List pageRecord = new ArrayList(30);
            for (int scan = startIndex; scan < endIndex; scan++) {
                pageRecord.add(emotionIconIds[scan]);
            }
            pageResource.add(pageRecord);
        }

        if (picEmojiAdapter == null) {
            picEmojiAdapter = new PicEmotionPageAdapter(pageResource, this);
            picEmojiPager.setAdapter(picEmojiAdapter);
        } else {
            picEmojiAdapter.setResource(pageResource);
        }

        setupPicDots();
    }

    static void selectPicTab(PrivateMsgEditActivity activity, int index) {
        // Moves the disabled dot to the new picture page. Out-of-range indexes and the current
        // page are ignored.
        if (index >= 0 && index <= activity.picEmojiPageCount - 1 && activity.picEmojiPageIndex != index) {
            activity.picEmojiDots[activity.picEmojiPageIndex].setEnabled(true);
            activity.picEmojiDots[index].setEnabled(false);
            activity.picEmojiPageIndex = index;
        }
    }

    /**
     * 设置图片表情下的小点
     */
    private void setupPicDots() {
        // Picture-emotion dots live in emoji_dots_layout; the text-emoticon dots use
        // emoji_dots_layout1.
        picDotLayout = (LinearLayout) findViewById(R.id.emoji_dots_layout);

        for (int index = 0; index < picEmojiPageCount; index++) {
            ImageView dotView = new ImageView(this);
            dotView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            dotView.setClickable(true);
            int dotPadding = DisplayUtils.dip2px(4.0F);
            dotView.setPadding(dotPadding, dotPadding, dotPadding, dotPadding);
            dotView.setImageResource(R.drawable.square_dot);
            picDotLayout.addView(dotView, index);
        }

        picEmojiDots = new ImageView[picEmojiPageCount];
        for (int index = 0; index < picEmojiPageCount; index++) {
            picEmojiDots[index] = (ImageView) picDotLayout.getChildAt(index);
            picEmojiDots[index].setEnabled(true);
            picEmojiDots[index].setOnClickListener(new PrivateMsgEditTagClickListener(this));
            // The tag keeps the page index so a click on the dot can select that page.
            picEmojiDots[index].setTag(index);
        }

        // The guard skips marking a current dot when there are no pages, which avoids indexing an
        // empty array.
        if (picEmojiPageCount > 0) {
            picEmojiPageIndex = 0;
            picEmojiDots[picEmojiPageIndex].setEnabled(false);
        }
        if (picEmojiPageCount == 1) {
            picDotLayout.setVisibility(View.GONE);
        } else {
            picDotLayout.setVisibility(View.VISIBLE);
        }
    }

    static void selectEmojiTab(PrivateMsgEditActivity activity, int index) {
        // Same rule as selectPicTab, applied to the text-emoticon dots and page index.
        if (index >= 0 && index <= activity.emojiPageCount - 1 && activity.emojiPageIndex != index) {
            activity.emojiDots[activity.emojiPageIndex].setEnabled(true);
            activity.emojiDots[index].setEnabled(false);
            activity.emojiPageIndex = index;
        }
    }

    /**
     * 设置丫丫表情下方的小点
     */
    private void setupEmojiDots() {
        emojiDotLayout = (LinearLayout) findViewById(R.id.emoji_dots_layout1);

        for (int index = 0; index < emojiPageCount; index++) {
            ImageView dotView = new ImageView(this);
            dotView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            dotView.setClickable(true);
            int dotPadding = DisplayUtils.dip2px(4.0F);
            dotView.setPadding(dotPadding, dotPadding, dotPadding, dotPadding);
            dotView.setImageResource(R.drawable.square_dot);
            emojiDotLayout.addView(dotView, index);
        }

        emojiDots = new ImageView[emojiPageCount];
        for (int index = 0; index < emojiPageCount; index++) {
            emojiDots[index] = (ImageView) emojiDotLayout.getChildAt(index);
            emojiDots[index].setEnabled(true);
            emojiDots[index].setOnClickListener(new PrivateMsgEditItemClickListener(this));
            emojiDots[index].setTag(index);
        }

        if (emojiPageCount > 0) {
            emojiPageIndex = 0;
            emojiDots[emojiPageIndex].setEnabled(false);
        }
        if (emojiPageCount == 1) {
            emojiDotLayout.setVisibility(View.GONE);
        } else {
            emojiDotLayout.setVisibility(View.VISIBLE);
        }
    }

    static void showPicEmojiPage(PrivateMsgEditActivity activity, int index) {
        // Only indexes inside the page range are passed to the pager.
        if (index >= 0 && index < activity.picEmojiPageCount) {
            activity.picEmojiPager.setCurrentItem(index);
        }
    }

    static void showEmojiPage(PrivateMsgEditActivity activity, int index) {
        if (index >= 0 && index < activity.emojiPageCount) {
            activity.emojiPager.setCurrentItem(index);
        }
    }

    @Override
    public void initTag() {
        this.tagName = "PrivateMsgEditActivity";
    }

    @Override
    public void inputEmotion(String emotion) {
        String content = editText.getText().toString();
        StringBuffer buffer = new StringBuffer(content);
        // Inserts at the start of the selection and then moves the cursor just past the insert.
        // For example, "ab" with the cursor at 1 and "T_T" becomes "aT_Tb" with the cursor at 4.
        int curCursorIndex = editText.getSelectionStart();

        buffer.insert(curCursorIndex, emotion);
        // The full rebuilt text goes through UIUtils.setEmotionText rather than being set
        // directly.
        UIUtils.setEmotionText(editText, buffer.toString());
        editText.setSelection(curCursorIndex + emotion.length());

    }

    @Override
    public void inputPicEmotion(int emotionId) {
        String content = editText.getText().toString();
        StringBuffer buffer = new StringBuffer(content);
        int curCursorIndex = editText.getSelectionStart();

        // Looks up the description by icon id. That description, not the image, is what goes into
        // the text.
        String emotion = (String) emojiIconMap.get(emotionId);
        // The limit is the total text length plus the inserted length.
        // For example, 495 characters of text with a 6-character description is refused.
        if (emotion.length() + content.length() > 500) {
            sendToastMessage("您的输入不能超过500字", Toast.LENGTH_SHORT);
        } else {
            buffer.insert(curCursorIndex, emotion);
            UIUtils.setEmotionText(editText, buffer.toString());
            // The cursor is placed right after the inserted description.
            editText.setSelection(emotion.length() + curCursorIndex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.private_msg_edit_page);

        editText = (EditText) findViewById(R.id.private_content);
        emotionPanel = this.findViewById(R.id.emotion_tab);
        emotionButton = findViewById(R.id.addemotion_button);
        emotionButton.setOnClickListener(new PrivateMsgEditKeyboardClickListener(this));

        View closeButton = findViewById(R.id.close_button);
        toUserId = this.getIntent().getIntExtra("toUserId", 0);
        toUserName = this.getIntent().getStringExtra("toUserName");

        TextView nameText = (TextView) findViewById(R.id.private_to_name);
        // The recipient name is formatted into the private_to_name pattern as argument 0.
        nameText.setText(MessageFormat.format(getString(R.string.private_to_name), toUserName));

        closeButton.setOnClickListener(new PrivateMsgCloseListener(this));
        findViewById(R.id.send_button).setOnClickListener(new PrivateMsgSendListener(this));

        picEmojiDescriptions = this.getResources().getStringArray(R.array.emotion_icon_text);
        int iconCount = emotionIconIds.length;
        emojiIconMap = new HashMap();
        // Pairs ids and descriptions by position, so the string array needs at least as many
        // entries as sIconIds.
        for (int index = 0; index < iconCount; index++) {
            emojiIconMap.put(emotionIconIds[index], picEmojiDescriptions[index]);
        }
        emojiTabIcon = (ImageView) findViewById(R.id.yaya_tab_icon);
        emojiTabIcon.setOnClickListener(new PrivateMsgPanelOpenListener(this));
        picTabIcon = (ImageView) findViewById(R.id.emoji_tab_icon);
        picTabIcon.setOnClickListener(new PrivateMsgPanelCloseListener(this));

        emojiPager = (ViewPager) findViewById(R.id.yaya_emotion);
        picEmojiPager = (ViewPager) findViewById(R.id.emoji_emotion);

        emojiButton = findViewById(R.id.yaya_tab);
        emojiButton.setOnClickListener(new PrivateMsgInputFocusListener(this));

        picButton = findViewById(R.id.emoji_tab);
        picButton.setOnClickListener(new PrivateMsgBackspaceListener(this));

        // Both page sets and their dot rows are built before the page listeners are attached and
        // tab 0 is selected.
        updatePicEmojiPages();
        updateEmojiPages();

        picEmojiPager.setOnPageChangeListener(new PrivateMsgPageChangeListener(this));
        emojiPager.setOnPageChangeListener(new PrivateMsgEditPageChangeListener(this));
        switchTab(0);
    }

    /**
     * 关闭弹出窗口
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first closes an open emotion panel and consumes the key; with the panel
                // closed, Back goes to the superclass.
                if (emotionPanel.getVisibility() == View.VISIBLE) {
                    emotionPanel.setVisibility(View.GONE);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is shown by a runnable after the delay from Config, not directly on resume.
        TimerUtils.runTask(new PrivateMsgShowKeyboardRunnable(this), Config.getKeyboardShowDelay());
    }
}

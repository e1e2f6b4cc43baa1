/*
 * Builds the comment composer screen, with a text box and a two-tab emotion panel below it. One
 * tab pages through image emotion icons, 30 per page. The other pages through text emoticons, 16
 * per page, and each pager has its own row of page indicator dots. onCreate binds the input and
 * buttons and prefills a reply prefix. It then calls initViews, which builds both pagers and their
 * dot rows, and then selectTab(0). That order matters, because selectTab reads the dot containers
 * that only the dot-building methods look up. The static helpers take the activity as an argument,
 * so the listener classes can switch tabs, move dots and change pages through them.
 */
package com.obmero.babyshow.activities.detail;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.TimerUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends InputAbstractActivity {

    EditText commentInput;

    private View sendButton;

    View emotionPanel;

    private View emotionPanelToggle;

    private View keyboardToggle;

    private ImageView emojiTab;

    private ImageView picTab;

    ViewPager picPager;

    ViewPager emotionPager;

    ImageView[] emotionDots;

    ImageView[] picDots;

    private LinearLayout emotionDotContainer;

    private LinearLayout picDotContainer;

    int emotionPageIndex;

    int picPageIndex;

    private PicEmotionPageAdapter picAdapter;

    private EmotionPageAdpater emotionAdapter;

    private String[] emotionNames;

    /**
     * Maps each image emotion resource id to the name at the same index in the emotion_names
     * string array. inputPicEmotion uses it to turn a picked icon into insertable text.
     */
    private Map emotionNameMap;

    /**
     * Set by buildEmotionPages. selectTab and the indicator methods read it to hide a single-page
     * dot row and to bounds-check page indexes.
     */
    int emotionPageCount = 0;

    /**
     * Text emoticons for the text-emotion pager. The 42 entries split at 16 per page into three
     * pages: indexes 0–15, 16–31 and 32–41.
     */
    private String[] emoticonTexts = new String[] { "＞﹏＜", "-_-|||", "=。=", "(×_×)", "⊙﹏⊙b", "T_T", ">3<",
            "o(>﹏<)o", "o(≧v≦)o", "(*^◎^*)", "∩_∩", "(╯^╰)", "O_o", "(¯﹃¯）", "(@^_^@)", "(╯□╰)", "(^_^)",
            "(+﹏+)~", "(@﹏@)~", "(︶︿︶)", "(╰_╯)#", "(╯﹏╰）", "O__O\"…", "(⊙_⊙)？", "⊙ o ⊙", "(╯_╰)", "(╯3╰)", "≥◇≤", "?_?", "$_$",
            "＝ ＝＃", "(ㄒoㄒ)~", "⊙ω⊙", "●ω●", "=￣ω￣=", "^(oo)^", "(*^__^*)", "(￣︶￣)", "(￣▽￣)", "(￣ˇ￣)", "(￣﹏￣)",
            "(^_-)", };

    /**
     * The image emotion resource ids, shared with the Emotions utility class. They drive the
     * picture pager, and their order must match emotion_names.
     */
    private int[] emotionIconIds = Emotions.sIconIds;

    /**
     * Set by buildPicEmotionPages and read the same way as emotionPageCount, for the picture
     * pager.
     */
    int picPageCount = 0;

    private void initViews() {
        // emotion_names must have at least as many entries as emotionIconIds, or the loop below
        // fails with an index out of bounds.
        emotionNames = getResources().getStringArray(R.array.emotion_names);

        int emLen = emotionIconIds.length;
        emotionNameMap = new HashMap();
        for (int i = 0; i < emLen; i++) {
            emotionNameMap.put(emotionIconIds[i], emotionNames[i]);
        }

        emojiTab = (ImageView) findViewById(R.id.comment_emoji_tab);
        emojiTab.setOnClickListener(new CommentFirstTabClickListener(this));

        picTab = (ImageView) findViewById(R.id.comment_pic_tab);
        picTab.setOnClickListener(new CommentSecondTabClickListener(this));

        emotionPager = (ViewPager) findViewById(R.id.emojiEmotionPager);
        picPager = (ViewPager) findViewById(R.id.picEmotionPager);

        emotionPanelToggle = findViewById(R.id.show_emotion_panel);
        emotionPanelToggle.setOnClickListener(new ShowKeyboardClickListener(this));

        keyboardToggle = findViewById(R.id.backspace);
        keyboardToggle.setOnClickListener(new DeleteKeyClickListener(this));

        // Pages and dots are built before the page change listeners are attached, so the listeners
        // see populated dot arrays.
        buildPicEmotionPages();
        buildEmotionPages();

        picPager.setOnPageChangeListener(new CommentPageChangeListener(this));
        emotionPager.setOnPageChangeListener(new CommentPageChangeListener2(this));

    }

    /**
     * Hides the soft keyboard first, then shows one pager and its dot row and hides the other. Tab
     * 0 shows the picture pager and tab 1 the text pager. Any other value only hides the keyboard.
     * The tab images are swapped so the active tab uses the input_on background.
     */
    private void selectTab(int tab) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        switch (tab) {
        case 0:
            emojiTab.setBackgroundResource(R.drawable.input_on);
            emojiTab.setImageResource(R.drawable.biao_nor_icon);
            picTab.setBackgroundResource(R.drawable.input_off);
            picTab.setImageResource(R.drawable.biao2_hover_icon);
            picPager.setVisibility(View.VISIBLE);
            emotionPager.setVisibility(View.GONE);
            picDotContainer.setVisibility(View.VISIBLE);
            emotionDotContainer.setVisibility(View.GONE);
            // The dot row set visible just above is hidden again when there is only one page,
            // since there is nothing to switch to.
            if (picPageCount == 1) {
                picDotContainer.setVisibility(View.GONE);
            } else {
                picDotContainer.setVisibility(View.VISIBLE);
            }

            break;
        case 1:
            emojiTab.setBackgroundResource(R.drawable.input_off);
            emojiTab.setImageResource(R.drawable.biao_hover_icon);
            picTab.setBackgroundResource(R.drawable.input_on);
            picTab.setImageResource(R.drawable.biao2_nor_icon);
            picPager.setVisibility(View.GONE);
            emotionPager.setVisibility(View.VISIBLE);
            picDotContainer.setVisibility(View.GONE);
            emotionDotContainer.setVisibility(View.VISIBLE);

            if (emotionPageCount == 1) {
                emotionDotContainer.setVisibility(View.GONE);
            } else {
                emotionDotContainer.setVisibility(View.VISIBLE);
            }

            break;
        default:
            break;
        }
    }

    /**
     * Static entry point the tab click listeners use to reach the private selectTab.
     */
    static void switchInputPanel(CommentActivity activity, int tab) {
        activity.selectTab(tab);
    }

    /**
     * Slices emoticonTexts into pages of 16 strings and gives them to the text pager's adapter.
     * The adapter is created on the first call and refilled through setResource on later calls.
     * The dot row is then rebuilt to match the page count.
     */
    private void buildEmotionPages() {

        int total = emoticonTexts.length;
        int pageSize = 16;

        // Rounds up so a partial last page still gets its own page; 42 / 16.0 = 2.625, so there
        // are 3 pages.
        int pages = (int) Math.ceil(total / (pageSize * 1.0));
        emotionPageCount = pages;
        List views = new ArrayList(pages);

        for (int page = 0; page < pages; page++) {
            // Shifting left by 4 multiplies by 16, so the slicing is tied to a page size of 16 no
            // matter what pageSize holds.
            int start = page << 4;
            if (start < 0) {
                start = 0;
            }

            int end = (page + 1) << 4;
            // Clamps the last page: page 2 would end at 48 but stops at 42.
            if (end >= total) {
                end = total;
            }

            List emotions = new ArrayList(16);
            for (int i = start; i < end; i++) {
                emotions.add(emoticonTexts[i]);
            }

            views.add(emotions);

        }
        if (emotionAdapter == null) {
            emotionAdapter = new EmotionPageAdpater(views, this);
            emotionPager.setAdapter(emotionAdapter);
        } else {
            emotionAdapter.setResource(views);
        }
        buildEmotionDots();
    }

    // 切换图片表情页的指示点
    static void updatePicDots(CommentActivity activity, int index) {
        // Ignores an index outside 0..picPageCount-1 or equal to the current page. Otherwise it
        // re-enables the old dot and disables the new one, so the disabled dot marks the current
        // page.
        if (index >= 0 && index <= activity.picPageCount - 1 && activity.picPageIndex != index) {
            activity.picDots[activity.picPageIndex].setEnabled(true);
            activity.picDots[index].setEnabled(false);
            activity.picPageIndex = index;
        }
    }

    /**
     * Same paging as buildEmotionPages, but 30 icon ids per page using real multiplication. For
     * example, 70 icons would give 3 pages: 0–29, 30–59 and 60–69.
     */
    private void buildPicEmotionPages() {

        int emLen = emotionIconIds.length;
        int pageSize = 30;

        int pages = (int) Math.ceil(emLen / (pageSize * 1.0));
        picPageCount = pages;
        List views = new ArrayList(pages);

        for (int page = 0; page < pages; page++) {
            int start = page * pageSize;
            if (start < 0) {
                start = 0;
            }
            int end = (page + 1) * pageSize;
            if (end >= emLen) {
                end = emLen;
            }

            List emotions = new ArrayList(pageSize);
            for (int i = start; i < end; i++) {
                emotions.add(emotionIconIds[i]);
            }
            views.add(emotions);
        }
        if (picAdapter == null) {
            picAdapter = new PicEmotionPageAdapter(views, this);
            picPager.setAdapter(picAdapter);
        } else {
            picAdapter.setResource(views);
        }
        buildPicDots();
    }

    // 切换文字表情页的指示点
    static void updatePageIndicator(CommentActivity activity, int index) {
        if (index >= 0 && index <= activity.emotionPageCount - 1 && activity.emotionPageIndex != index) {
            activity.emotionDots[activity.emotionPageIndex].setEnabled(true);
            activity.emotionDots[index].setEnabled(false);
            activity.emotionPageIndex = index;
        }
    }

    /**
     * Adds one clickable dot per picture page, each with 4dp of padding converted to pixels. It
     * then reads the dots back by child position, so the container must not already hold views at
     * those positions.
     */
    private void buildPicDots() {
        picDotContainer = (LinearLayout) findViewById(R.id.picEmotionDotsContainer);
        // 定义底部标志图片大小和位置
        ImageView imageViewTemp = null;
        for (int i = 0; i < picPageCount; i++) {
            imageViewTemp = new ImageView(this);
            imageViewTemp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            imageViewTemp.setClickable(true);
            int padding = DisplayUtils.dip2px(4f);
            imageViewTemp.setPadding(padding, padding, padding, padding);
            // 设置图片
            imageViewTemp.setImageResource(R.drawable.pointer_bar);
            // 加入到指示点容器
            picDotContainer.addView(imageViewTemp, i);
        }
        picDots = new ImageView[picPageCount];
        // 给指示点数组赋值
        for (int i = 0; i < picPageCount; i++) {
            picDots[i] = (ImageView) picDotContainer.getChildAt(i);
            picDots[i].setEnabled(true);
            // 给每个小圆点标志设置tag值,为点击切换页面做准备
            picDots[i].setOnClickListener(new CommentTabClickListener(this));
            // The tag holds the page index, which the dot click listener can use to pick the page
            // to show.
            picDots[i].setTag(i);
        }
        // 设置默认进入时显示第0页
        if (picPageCount > 0) {
            picPageIndex = 0;
            picDots[picPageIndex].setEnabled(false);
        }
        if (picPageCount == 1) {
            picDotContainer.setVisibility(View.GONE);
        } else {
            picDotContainer.setVisibility(View.VISIBLE);
        }

    }

    static void showPicPage(CommentActivity activity, int index) {
        // Only in-range indexes move the pager; any other value is ignored.
        if (index >= 0 && index < activity.picPageCount) {
            activity.picPager.setCurrentItem(index);
        }
    }

    /**
     * Mirrors buildPicDots for the text-emotion pager, filling emotionDots and emotionDotContainer
     * instead.
     */
    private void buildEmotionDots() {
        emotionDotContainer = (LinearLayout) findViewById(R.id.emojiEmotionDotsContainer);
        // 定义底部标志图片大小和位置
        ImageView imageViewTemp = null;
        for (int i = 0; i < emotionPageCount; i++) {
            imageViewTemp = new ImageView(this);
            imageViewTemp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            imageViewTemp.setClickable(true);
            int padding = DisplayUtils.dip2px(4f);
            imageViewTemp.setPadding(padding, padding, padding, padding);
            // 设置图片
            imageViewTemp.setImageResource(R.drawable.pointer_bar);
            // 加入到指示点容器
            emotionDotContainer.addView(imageViewTemp, i);
        }
        emotionDots = new ImageView[emotionPageCount];
        // 给指示点数组赋值
        for (int i = 0; i < emotionPageCount; i++) {
            emotionDots[i] = (ImageView) emotionDotContainer.getChildAt(i);
            emotionDots[i].setEnabled(true);
            // 给每个小圆点标志设置tag值,为点击切换页面做准备
            emotionDots[i].setOnClickListener(new CommentPageTabClickListener(this));
            emotionDots[i].setTag(i);
        }
        // 设置默认进入时显示第0页
        if (emotionPageCount > 0) {
            emotionPageIndex = 0;
            emotionDots[emotionPageIndex].setEnabled(false);
        }

        if (emotionPageCount == 1) {
            emotionDotContainer.setVisibility(View.GONE);
        } else {
            emotionDotContainer.setVisibility(View.VISIBLE);
        }
    }

    static void showEmotionPage(CommentActivity activity, int index) {
        if (index >= 0 && index < activity.emotionPageCount) {
            activity.emotionPager.setCurrentItem(index);
        }
    }

    @Override
    public void initTag() {
        this.tagName = "CommentActivity";
    }

    @Override
    public void inputEmotion(String emotionName) {
        String current = commentInput.getText().toString();
        StringBuffer sb = new StringBuffer(current);
        int insertIndex = commentInput.getSelectionStart();
        sb.insert(insertIndex, emotionName);
        UIUtils.setEmotionText(commentInput, sb.toString());
        commentInput.setSelection(insertIndex + emotionName.length());
    }

    @Override
    public void inputPicEmotion(int resId) {
        String current = commentInput.getText().toString();
        StringBuffer sb = new StringBuffer(current);
        int insertIndex = commentInput.getSelectionStart();
        // resId must be one of emotionIconIds, because the map only holds those keys.
        String name = (String) emotionNameMap.get(resId);
        // The whole resulting length is checked, including the text after the cursor.
        // For example, a 498-character comment and a 4-character name gives 502, which is rejected.
        if (name.length() + current.length() > 500) {
            sendToastMessage("您的输入不能超过500字", Toast.LENGTH_SHORT);
        } else {
            sb.insert(insertIndex, name);
            UIUtils.setEmotionText(commentInput, sb.toString());
            commentInput.setSelection(insertIndex + name.length());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.push_up_in, R.anim.fade);
        setContentView(R.layout.comment);
        commentInput = (EditText) findViewById(R.id.comment_input);
        emotionPanel = findViewById(R.id.emotion_panel);
        sendButton = findViewById(R.id.send_comment);
        sendButton.setOnClickListener(new CommentPanelClickListener(this));
        View calcelButton = findViewById(R.id.back_button);
        Intent intent = getIntent();
        // Reply target and post come from intent extras; missing ints default to 0.
        String userName = intent.getStringExtra("toUserName");
        int userId = intent.getIntExtra("toUserId", 0);
        int postId = intent.getIntExtra("postId", 0);
        String replyName = "@" + userName + " ";// 后面一个空格不能少，为了第一个字和@后面不连起来

        calcelButton.setOnClickListener(new CommentCloseClickListener(this));

        // The "@name " prefix is put into the input only when the target name is not blank.
        if (StringUtils.isNotBlank(userName)) {
            UIUtils.setEditText(commentInput, replyName);
        }

        View submitButton = findViewById(R.id.submit_comment);
        submitButton.setOnClickListener(new CommentSubmitClickListener(this, replyName, userName, userId, postId));

        // initViews must run after commentInput is bound, and before selectTab, which hides the
        // keyboard from commentInput and toggles the dot containers initViews looks up.
        initViews();
        selectTab(0);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        case 1:
            dialog = ProgressDialog.show(this, getResources().getString(R.string.common_progress_dlg_title),
                    getResources().getString(R.string.submit_comment_message), false);
            break;
        default:
            break;
        }
        return dialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean processed = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // The first Back press only closes an open emotion panel. Back leaves the screen, with
            // the exit animation, only when the panel is already hidden.
            if (emotionPanel.getVisibility() == View.VISIBLE) {
                emotionPanel.setVisibility(View.GONE);
            } else {
                finish();
                overridePendingTransition(R.anim.push_up_in2, R.anim.push_up_out2);
            }
            processed = true;
            break;
        default:
            processed = super.onKeyDown(keyCode, event);
            break;
        }
        return processed;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs CommentKeyboardTask after a 200 ms delay on each resume.
        TimerUtils.runTask(new CommentKeyboardTask(this), 200);
    }
}

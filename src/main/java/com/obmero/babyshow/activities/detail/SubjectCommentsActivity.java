/*
 * Comment screen for one subject. It loads the subject's comments through async tasks into a
 * ListView. It also offers an input box with a two-tab emotion panel: picture emotions at 30 per
 * page and text emoticons at 16 per page, each paged in a ViewPager with clickable indicator dots.
 * Setup in onCreate must finish the pagers and dot rows before switchEmotionTab(0), which reads
 * them. Emotions are inserted at the cursor, and picture emotions are written as their names from
 * the emotion_name array. List updates go through a Handler, and each new request cancels any
 * pending update or prefix message.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.InputAbstractActivity;
import com.obmero.babyshow.adapter.EmotionPageAdpater;
import com.obmero.babyshow.adapter.PicEmotionPageAdapter;
import com.obmero.babyshow.adapter.SubjectCommentsAdapter;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.Emotions;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectCommentsActivity extends InputAbstractActivity {
    /**
     * Message codes understood by the handler; prefix messages carry their text in the Bundle
     * under MSG_TYPE_PREFIX.
     */
    public static final int MSG_COMMENT_UPDATE = 257;
    public static final int MSG_COMMENT_PREFIX = 258;

    public static final String MSG_TYPE_PREFIX = "comment_prefix";
    /**
     * Text emoticons shown on the text tab, 16 per page, and inserted verbatim by inputEmotion.
     */
    private String[] textEmotions = { "＞﹏＜", "-_-|||", "=。=", "(×_×)", "⊙﹏⊙b", "T_T", ">3<", "o(>﹏<)o", "o(≧v≦)o",
            "(*^◎^*)", "∩_∩", "(╯^╰)", "O_o", "(¯﹃¯）", "(@^_^@)", "(╯□╰)", "(^_^)", "(+﹏+)~", "(@﹏@)~", "(︶︿︶)",
            "(╰_╯)#", "(╯﹏╰）", "O__O\"…", "(⊙_⊙)？", "⊙ o ⊙", "(╯_╰)", "(╯3╰)", "≥◇≤", "?_?", "$_$", "＝ ＝＃",
            "(\u3112o\u3112)~", "⊙ω⊙", "●ω●", "=￣ω￣=", "^(oo)^", "(*^__^*)", "(￣︶￣)", "(￣▽￣)", "(￣ˇ￣)", "(￣﹏￣)", "(^_-)" };

    /**
     * Parallel to picEmotionIds: entry i is the name of icon i.
     */
    private String[] picEmotionNames;
    /**
     * Maps each icon id to its name; built in onCreate and read by inputPicEmotion.
     */
    private Map picEmotionNameMap;
    /**
     * Taken from Emotions.sIconIds; its length decides picPageCount.
     */
    private int[] picEmotionIds = Emotions.sIconIds;

    private LinearLayout picDotsLayout;
    private EmotionPageAdpater textEmotionAdapter;
    private PicEmotionPageAdapter picEmotionAdapter;

    private View picTab;
    private View textTab;
    private View overlayView;
    View emotionPanel;
    EditText inputEditText;
    SubjectCommentsAdapter commentsAdapter;
    ProgressBar progressBar;
    ListView commentsList;
    Button sendButton;
    int subjectId;

    /**
     * Index of the text page whose dot is currently disabled; commentDotIndex plays the same role
     * for the picture pages.
     */
    int textPageIndex;
    int commentDotIndex;
    int textPageCount = 0;
    int picPageCount = 0;
    ViewPager textEmotionPager;
    ViewPager picEmotionPager;
    ImageView[] textDots;
    ImageView[] picDots;

    private ImageView picTabIcon;
    private LinearLayout textDotsLayout;
    private ImageView textTabIcon;

    /**
     * Receives the messages posted by sendCommentPrefix and sendUpdateMessage.
     */
    private Handler messageHandler = new SubjectCommentsHandler(this);

    /**
     * 从服务器获取话题评论，失败时提示错误信息并返回null
     */
    List fetchComments(int id) {
        // On failure a toast shows the error message only when it is not blank, and null is
        // returned, so callers must handle a missing list.
        CallResult result = RemoteService.getSubjectComments(id);
        List list;
        if (!result.isSuccess()) {
            String errorMsg = result.getErrorMsg();
            if (StringUtils.isNotBlank(errorMsg)) {
                sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
            }
            list = null;
        } else {
            list = RemoteJsonParser.parseSubjectComments(result);
        }
        return list;
    }

    /**
     * 加载评论数据
     */
    final void loadComments() {
        // The send button is hidden and the progress bar shown before the task starts; this method
        // does not restore them itself.
        this.sendButton.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
        new SubjectCommentsLoadTask(this).execute();
    }

    void refresh() {
        // Unlike loadComments, refresh leaves the send button and progress bar as they are.
        new SubjectCommentsRefreshTask(this).execute();
    }

    /**
     * 显示评论列表
     */
    void initPages(List list) {
        if (list != null) {
            list.size();
        }
        // The adapter is created and attached only once; later calls hand the new list to the same
        // adapter so the ListView keeps it.
        if (this.commentsAdapter == null) {
            this.commentsAdapter = new SubjectCommentsAdapter(list, this, this.subjectId);
            this.commentsList.setAdapter(this.commentsAdapter);
        } else {
            this.commentsAdapter.setResources(list);
        }
    }

    /**
     * 切换编辑框表情键盘
     */
    private void switchEmotionTab(int position) {
        // The soft keyboard is hidden on every call, even for a position other than 0 or 1, which
        // changes nothing else.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        switch (position) {
        case 0:
            picTabIcon.setBackgroundResource(R.drawable.emotion_tab_selected);
            picTabIcon.setImageResource(R.drawable.emotioniconblue1);
            textTabIcon.setBackgroundResource(R.drawable.emotion_tab_normal);
            textTabIcon.setImageResource(R.drawable.emotioniconwhite2);

            picEmotionPager.setVisibility(View.VISIBLE);
            textEmotionPager.setVisibility(View.GONE);
            picDotsLayout.setVisibility(View.VISIBLE);
            textDotsLayout.setVisibility(View.GONE);
            // With a single page the dots are hidden, since there is nothing to page between.
            if (picPageCount == 1) {
                picDotsLayout.setVisibility(View.GONE);
            } else {
                picDotsLayout.setVisibility(View.VISIBLE);
            }
            break;
        case 1:
            picTabIcon.setBackgroundResource(R.drawable.emotion_tab_normal);
            picTabIcon.setImageResource(R.drawable.emotioniconwhite1);
            textTabIcon.setBackgroundResource(R.drawable.emotion_tab_selected);
            textTabIcon.setImageResource(R.drawable.emotioniconeblue2);

            picEmotionPager.setVisibility(View.GONE);
            textEmotionPager.setVisibility(View.VISIBLE);
            picDotsLayout.setVisibility(View.GONE);
            textDotsLayout.setVisibility(View.VISIBLE);
            if (textPageCount == 1) {
                textDotsLayout.setVisibility(View.GONE);
            } else {
                textDotsLayout.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    /**
     * The position is a tab, 0 for picture emotions and 1 for text emoticons, not a page.
     */
    void moveToNext(int position) {
        switchEmotionTab(position);
    }

    /**
     * 加载字符表情资源
     */
    private void setupTextEmotions() {
        int count = this.textEmotions.length;
        // Example: 40 emoticons give ceil(40/16.0) = 3 pages covering [0,16), [16,32) and [32,40);
        // the last page is clipped to count.
        this.textPageCount = (int) Math.ceil(count / 16.0D);
        List textEmotionList = new ArrayList(this.textPageCount);
        for (int page = 0; page < this.textPageCount; page++) {
            int pageStart = page << 4;
            if (pageStart < 0) {
                pageStart = 0;
            }
            // Shift binds looser than addition, so this is (page + 1) * 16.
            int pageEnd = page + 1 << 4;
            if (pageEnd >= count) {
                pageEnd = count;
            }
            List pageTextEmotions = new ArrayList(16);
            for (int i = pageStart; i < pageEnd; i++) {
                pageTextEmotions.add(this.textEmotions[i]);
            }
            textEmotionList.add(pageTextEmotions);
        }

        // On a repeat call the existing adapter gets the new pages instead of being replaced.
        if (this.textEmotionAdapter == null) {
            this.textEmotionAdapter = new EmotionPageAdpater(textEmotionList, this);
            this.textEmotionPager.setAdapter(this.textEmotionAdapter);
        } else {
            this.textEmotionAdapter.setResource(textEmotionList);
        }

        setupTextDots();
    }

    /**
     * 加载图片表情资源
     */
    private void setupPicEmotions() {
        int count = this.picEmotionIds.length;
        // The same paging with 30 per page: 65 icons would give 3 pages, the last holding icons 60
        // to 64.
        this.picPageCount = (int) Math.ceil(count / 30.0D);
        List picEmotionList = new ArrayList(this.picPageCount);
        for (int page = 0; page < this.picPageCount; page++) {
            int pageStart = page * 30;
            if (pageStart < 0) {
                pageStart = 0;
            }
            int pageEnd = (page + 1) * 30;
            if (pageEnd >= count) {
                pageEnd = count;
            }
            List pagePicEmotions = new ArrayList(30);
            for (int i = pageStart; i < pageEnd; i++) {
                pagePicEmotions.add(Integer.valueOf(this.picEmotionIds[i]));
            }
            picEmotionList.add(pagePicEmotions);
        }
        if (this.picEmotionAdapter == null) {
            this.picEmotionAdapter = new PicEmotionPageAdapter(picEmotionList, this);
            this.picEmotionPager.setAdapter(this.picEmotionAdapter);
        } else {
            this.picEmotionAdapter.setResource(picEmotionList);
        }
        setupPicDots();
    }

    void selectFirstTab(int index) {
        // Out-of-range indexes and the already-current index are ignored. Otherwise the old dot is
        // re-enabled and the new one disabled, so the disabled dot marks the current page.
        if (index >= 0 && index <= this.picPageCount - 1 && this.commentDotIndex != index) {
            this.picDots[this.commentDotIndex].setEnabled(true);
            this.picDots[index].setEnabled(false);
            this.commentDotIndex = index;
        }
    }

    /**
     * 设定图片表情指示器
     */
    private void setupPicDots() {
        // Each dot is added at index i and then read back with getChildAt(i), so the first
        // picPageCount children of the layout are the dots just added.
        this.picDotsLayout = ((LinearLayout) findViewById(R.id.dotsLayout));
        // Add dots to layout container.

        for (int i = 0; i < this.picPageCount; i++) {
            ImageView dot = new ImageView(this);
            // The 4dp padding is converted to pixels for the current screen density.
            dot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dot.setClickable(true);
            int dotPadding = DisplayUtils.dip2px(4.0F);
            dot.setPadding(dotPadding, dotPadding, dotPadding, dotPadding);
            dot.setImageResource(R.drawable.companion_dot);
            this.picDotsLayout.addView(dot, i);
        }

        this.picDots = new ImageView[this.picPageCount];
        for (int i = 0; i < this.picPageCount; i++) {
            this.picDots[i] = ((ImageView) this.picDotsLayout.getChildAt(i));
            this.picDots[i].setEnabled(true);
            this.picDots[i].setOnClickListener(new SubjectCommentsFirstTabClickListener(this));
            this.picDots[i].setTag(Integer.valueOf(i));
        }

        // The first page starts selected; with zero pages no dot exists and none is disabled.
        if (this.picPageCount > 0) {
            this.commentDotIndex = 0;
            this.picDots[this.commentDotIndex].setEnabled(false);
        }
        if (this.picPageCount == 1) {
            this.picDotsLayout.setVisibility(View.GONE);
        } else {
            this.picDotsLayout.setVisibility(View.VISIBLE);
        }
    }

    void selectSecondTab(int index) {
        // Same rule as selectFirstTab, applied to the text pages and textPageIndex.
        if (index >= 0 && index <= this.textPageCount - 1 && this.textPageIndex != index) {
            this.textDots[this.textPageIndex].setEnabled(true);
            this.textDots[index].setEnabled(false);
            this.textPageIndex = index;
        }
    }

    /**
     * 设定字符表情指示器
     */
    private void setupTextDots() {
        this.textDotsLayout = ((LinearLayout) findViewById(R.id.textDotsLayout));
        // Add dots to layout container.

        for (int i = 0; i < this.textPageCount; i++) {
            ImageView dot = new ImageView(this);
            dot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dot.setClickable(true);
            int dotPadding = DisplayUtils.dip2px(4.0F);
            dot.setPadding(dotPadding, dotPadding, dotPadding, dotPadding);
            dot.setImageResource(R.drawable.companion_dot);
            this.textDotsLayout.addView(dot, i);
        }

        this.textDots = new ImageView[this.textPageCount];
        for (int i = 0; i < this.textPageCount; i++) {
            this.textDots[i] = ((ImageView) this.textDotsLayout.getChildAt(i));
            this.textDots[i].setEnabled(true);
            this.textDots[i].setOnClickListener(new SubjectCommentsSecondTabClickListener(this));
            this.textDots[i].setTag(Integer.valueOf(i));
        }

        if (this.textPageCount > 0) {
            this.textPageIndex = 0;
            this.textDots[this.textPageIndex].setEnabled(false);
        }
        if (this.textPageCount == 1) {
            this.textDotsLayout.setVisibility(View.GONE);
        } else {
            this.textDotsLayout.setVisibility(View.VISIBLE);
        }
    }

    void showFirstPage(int page) {
        // Page numbers outside the pager's range are ignored; showSecondPage below does the same
        // for the text pager.
        if (page >= 0 && page < this.picPageCount) {
            this.picEmotionPager.setCurrentItem(page);
        }
    }

    void showSecondPage(int page) {
        if (page >= 0 && page < this.textPageCount) {
            this.textEmotionPager.setCurrentItem(page);
        }
    }

    /**
     * Replaces the whole input and places the cursor after the last character; text must not be
     * null, since its length is read.
     */
    protected final void replaceInputText(String text) {
        this.inputEditText.setText("");
        this.inputEditText.setText(text);
        this.inputEditText.setSelection(text.length());
    }

    @Override
    public void initTag() {
        tagName = "SubjectCommentsActivity";
    }

    @Override
    public void inputEmotion(String text) {
        // Example: input "ab" with the cursor at 1 and emoticon "T_T" becomes "aT_Tb", and the
        // cursor moves to 4, just past the inserted text.
        String oldText = this.inputEditText.getText().toString();
        StringBuffer sBuffer = new StringBuffer(oldText);
        int selectionIndex = this.inputEditText.getSelectionStart();
        sBuffer.insert(selectionIndex, text);

        UIUtils.setEmotionText(this.inputEditText, sBuffer.toString());
        this.inputEditText.setSelection(selectionIndex + text.length());
    }

    @Override
    public void inputPicEmotion(int iconId) {
        String oldText = this.inputEditText.getText().toString();
        StringBuffer sBuffer = new StringBuffer(oldText);
        int selectionIndex = this.inputEditText.getSelectionStart();
        // iconId must be one of picEmotionIds; any other id yields null here, and the length check
        // below then throws.
        String text = (String) this.picEmotionNameMap.get(iconId);
        // The 500 limit counts the whole current text plus the inserted name.
        if (text.length() + oldText.length() > 500) {
            // Example: 495 existing characters plus a 6-character name gives 501, so the toast
            // shows and the input is left unchanged.
            sendToastMessage("您的输入不能超过500字", Toast.LENGTH_SHORT);
        } else {
            sBuffer.insert(selectionIndex, text);
            UIUtils.setEmotionText(this.inputEditText, sBuffer.toString());
            this.inputEditText.setSelection(text.length() + selectionIndex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comments_layout);

        this.subjectId = getIntent().getIntExtra("subjectId", 0);
        this.inputEditText = ((EditText) findViewById(R.id.commentInput));
        this.emotionPanel = findViewById(R.id.emotionPanel);
        this.overlayView = findViewById(R.id.overlayView);
        this.overlayView.setOnClickListener(new SubjectCommentsToggleInputListener(this));
        this.progressBar = ((ProgressBar) findViewById(R.id.progressBar));

        this.sendButton = ((Button) findViewById(R.id.sendButton));
        this.sendButton.setOnClickListener(new SubjectCommentsRefreshListener(this));

        findViewById(R.id.closeView).setOnClickListener(new SubjectCommentsCloseListener(this));

        Button submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new SubjectCommentsSubmitListener(this));
        this.commentsList = ((ListView) findViewById(R.id.commentList));
        // loadComments needs sendButton, progressBar and commentsList, which are all found above.
        loadComments();
        this.picEmotionNames = getResources().getStringArray(R.array.emotion_name);
        int length = this.picEmotionIds.length;
        this.picEmotionNameMap = new HashMap();
        // The emotion_name array must have at least as many entries as picEmotionIds, since both
        // are indexed by the same i.
        for (int i = 0; i < length; i++) {
            this.picEmotionNameMap.put(Integer.valueOf(this.picEmotionIds[i]), this.picEmotionNames[i]);
        }
        this.picTabIcon = ((ImageView) findViewById(R.id.rightTab));
        this.picTabIcon.setOnClickListener(new SubjectCommentsPrevPageListener(this));
        this.textTabIcon = ((ImageView) findViewById(R.id.leftTab));
        this.textTabIcon.setOnClickListener(new SubjectCommentsNextPageListener(this));

        this.textEmotionPager = ((ViewPager) findViewById(R.id.emotionLabel));
        this.picEmotionPager = ((ViewPager) findViewById(R.id.emotionImage));

        this.picTab = findViewById(R.id.picTab);
        this.picTab.setOnClickListener(new SubjectCommentsInputFocusListener(this));
        this.textTab = findViewById(R.id.textTab);
        this.textTab.setOnClickListener(new SubjectCommentsBackspaceListener(this));

        // The pagers must be found before these calls, which set their adapters and build the dot
        // rows.
        setupPicEmotions();
        setupTextEmotions();

        this.picEmotionPager.setOnPageChangeListener(new SubjectCommentsFirstPageListener(this));
        this.textEmotionPager.setOnPageChangeListener(new SubjectCommentsSecondPageListener(this));

        // Must follow the setup calls, because switchEmotionTab reads picDotsLayout and
        // textDotsLayout, which are only assigned inside setupPicDots and setupTextDots.
        switchEmotionTab(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back first closes an open emotion panel; only when the panel is not visible does the
            // key reach the superclass.
            if (this.emotionPanel.getVisibility() == View.VISIBLE) {
                this.emotionPanel.setVisibility(View.GONE);
                // 消耗事件
                handled = true;
            } else {
                handled = super.onKeyDown(keyCode, event);
            }
            break;
        default:
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void sendCommentPrefix(String prefix) {
        // Pending update and prefix messages are both dropped, so only the newest request is
        // handled.
        this.messageHandler.removeMessages(MSG_COMMENT_UPDATE);
        this.messageHandler.removeMessages(MSG_COMMENT_PREFIX);

        Message msg = Message.obtain(this.messageHandler, MSG_COMMENT_PREFIX);
        Bundle data = new Bundle();
        data.putString(MSG_TYPE_PREFIX, prefix);
        msg.setData(data);
        msg.sendToTarget();
    }

    public void sendUpdateMessage() {
        this.messageHandler.removeMessages(MSG_COMMENT_UPDATE);
        this.messageHandler.removeMessages(MSG_COMMENT_PREFIX);
        // The same cancelling rule applies; this message carries no data.
        Message.obtain(this.messageHandler, MSG_COMMENT_UPDATE).sendToTarget();
    }
}

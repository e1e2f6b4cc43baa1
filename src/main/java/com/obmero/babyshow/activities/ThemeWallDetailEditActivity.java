/*
 * Lists every distinct stored tag through ThemeWallDetailEditAdapter, which is given the
 * choosedResources list, and shows that list's size on the confirm button. choosedResources is
 * created empty in onCreate, and updateChoosedCount redraws the label from its size. The search
 * field and the confirm, back and clear actions are handled by separate listener classes that
 * receive this activity. The selection is emptied on back, on destroy and when request 768 returns
 * RESULT_OK.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.ThemeWallDetailEditAdapter;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.ResourceDao;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

// 主题显示方式编辑
public class ThemeWallDetailEditActivity extends AbstractActivity {

    @Override
    public void initTag() {
        this.tagName = "ThemeWallDetailEditActivity";
    }

    /**
     * Only a RESULT_OK for request code 768 is handled: the selection is emptied and the button
     * label is reset to a count of 0. Other codes, or a cancelled result, leave the selection as
     * it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 768:
                    if (choosedResources != null) {
                        choosedResources.clear();
                        confirmButton.setText(MessageFormat.format(this.getString(R.string.edit_tag_with_count),
                            new Object[] { choosedResources.size() }));
                    }
                    break;
            }
        }
    }

    private ResourceDao resourceDao;

    /**
     * Reloaded from the DAO in onCreate. When no tags are stored it is null or empty, and no
     * adapter is set.
     */
    List allTags;

    /**
     * Owned by this activity and handed to the adapter; its size drives the button label.
     */
    List choosedResources;

    private Button confirmButton;

    private View backView;

    ListView listView;

    private ThemeWallDetailEditAdapter adapter;

    EditText searchEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.theme_wall_detail_edit);

        choosedResources = new ArrayList();

        confirmButton = (Button) this.findViewById(R.id.addBtn);
        // MessageFormat puts the count into argument 0 of the edit_tag_with_count pattern; here
        // the count is 0 because the list was just created.
        confirmButton.setText(MessageFormat.format(this.getString(R.string.edit_tag_with_count),
            new Object[] { choosedResources.size() }));
        confirmButton.setOnClickListener(new ThemeWallDetailEditLaunchListener(this));

        backView = this.findViewById(R.id.backView);
        backView.setOnClickListener(new ThemeWallDetailEditCancelListener(this));

        searchEditText = (EditText) this.findViewById(R.id.tagEditText);
        searchEditText.addTextChangedListener(new ThemeWallDetailEditSearchWatcher(this));

        this.findViewById(R.id.closeBtn).setOnClickListener(new ThemeWallDetailEditClearClickListener(this));

        listView = (ListView) this.findViewById(R.id.list);

        resourceDao = DaoLocator.getResourceDao();

        if (allTags != null && allTags.size() != 0) {
            allTags.clear();
        }

        allTags = resourceDao.listAllDistinctTagsDesc();

        // With no tags the method returns before any adapter exists, so the list stays empty and
        // setChoosedResources is never called.
        if (allTags == null || allTags.size() == 0) {
            return;
        }
        if (adapter == null) {
            adapter = new ThemeWallDetailEditAdapter(allTags, resourceDao, this);
            listView.setAdapter(adapter);
        }
        else {
            adapter.setData(allTags, resourceDao);
        }
        // Called in both branches after the adapter exists, so the adapter and this activity refer
        // to the same list.
        adapter.setChoosedResources(choosedResources);
        listView.requestFocus();
    }

    @Override
    public void onDestroy() {
        if (choosedResources != null) {
            choosedResources.clear();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back empties the selection and finishes without setting a result.
            if (choosedResources != null) {
                choosedResources.clear();
            }
            this.finish();
            result = true;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Call after changing choosedResources so the label matches; for example, three picked
     * resources put 3 into the pattern.
     */
    public void updateChoosedCount() {
        int count = choosedResources.size();
        confirmButton.setText(MessageFormat.format(this.getString(R.string.edit_tag_with_count),
            new Object[] { count }));
    }
}

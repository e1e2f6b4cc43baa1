/*
 * Lets the user pick resources across make dates and shows the pick count on the confirm button.
 * onCreate only builds the views and the empty choosedResources list. onResume reloads the dates
 * from the DAO each time and binds or refreshes a WallDetailEditAdapter that is given that list.
 * Back and destroy empty the selection.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.adapter.WallDetailEditAdapter;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.ResourceDao;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

// 宝宝秀编辑
public class WallDetailEditActivity extends AbstractActivity {

    @Override
    public void initTag() {
        this.tagName = "WallDetailEditActivity";
    }

    /**
     * A RESULT_OK for request code 768 empties the selection and resets the label count to 0;
     * other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
     * Reloaded on every resume; the previous list is emptied before it is replaced.
     */
    private List makeDates;

    List choosedResources;

    private Button confirmButton;

    private ListView listView;

    private WallDetailEditAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wall_detail_edit);

        choosedResources = new ArrayList();

        confirmButton = (Button) this.findViewById(R.id.addBtn);
        confirmButton.setText(MessageFormat.format(this.getString(R.string.edit_tag_with_count),
            new Object[] { choosedResources.size() }));

        listView = (ListView) findViewById(R.id.list);

        confirmButton.setOnClickListener(new WallDetailEditNextListener(this));

        this.findViewById(R.id.closeBtn).setOnClickListener(new WallDetailEditCancelListener(this));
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
            if (choosedResources != null) {
                choosedResources.clear();
            }
            // Back reports RESULT_OK, which is the result WallDetailActivity's request 911 branch
            // needs before it shows its guide.
            this.setResult(Activity.RESULT_OK);
            this.finish();
            result = true;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading here rather than in onCreate refreshes the dates each time the screen returns to
        // the front, for example after another activity closes.
        resourceDao = DaoLocator.getResourceDao();

        if (makeDates != null && makeDates.size() != 0) {
            makeDates.clear();
        }

        makeDates = resourceDao.listMakeDatesHaveResourceDesc();
        // With no dates, the screen closes itself.
        if (makeDates == null || makeDates.size() == 0) {
            this.finish();
            return;
        }
        // In both branches the selection list is handed over before the data or the binding, so
        // the adapter already has it when it first draws.
        if (adapter == null) {
            adapter = new WallDetailEditAdapter(makeDates, resourceDao, this);
            adapter.setChoosedResources(choosedResources);
            listView.setAdapter(adapter);
        }
        else {
            adapter.setChoosedResources(choosedResources);
            adapter.setData(makeDates, resourceDao);
        }
        listView.requestFocus();
    }

    /**
     * Call after the selection changes; the label shows choosedResources.size(), for example 2
     * after two picks.
     */
    public void updateChoosedCount() {
        int count = choosedResources.size();
        confirmButton.setText(MessageFormat.format(this.getString(R.string.edit_tag_with_count),
            new Object[] { count }));
    }
}

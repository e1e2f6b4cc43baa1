/*
 * Keeps a print cart of pictures in a grid, where the list always starts with a plus-tile
 * placeholder followed by the pictures read through XmlUtils. Pictures returned from a picker
 * arrive in onActivityResult and are merged by id, skipping ones already in the list. Only the
 * newly added pictures are passed to XmlUtils.writePictures. Removing a picture and changing a
 * picture's count both match entries by getId(). After every change the same list is handed back
 * to the adapter and the counter text is recomputed. On each resume after the first, the list is
 * rebuilt from storage.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.adapter.PrintPictureGridAdapter;
import com.obmero.babyshow.model.PrintPicture;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.XmlUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PrintActivity extends AbstractActivity {
    private Button confirmButton;
    private View backButton;
    private GridView gridView;
    private View printButton;
    private TextView countText;
    public int total_count;
    /**
     * Shared with the grid adapter. Index 0 holds the placeholder tile added in onCreate and
     * onResume; the stored pictures follow it.
     */
    public List mPictures = new ArrayList();
    public PrintPicture change_count;
    /**
     * Request code that onActivityResult matches to recognise results from the picture picker.
     */
    public static final int GET_PICTURE = 3;
    PrintPicture addPicture;

    private PrintPictureGridAdapter adapter;

    @Override
    public void initTag() {
        this.tagName = "PrintActivity";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored here and only passed on to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GET_PICTURE:
                    // Expects the result intent to carry a serialized ArrayList of PrintPicture
                    // under the "print" key.
                    ArrayList<PrintPicture> result = (ArrayList<PrintPicture>) data.getExtras().getSerializable("print");

                    List<PrintPicture> newPictures = new ArrayList();
                    if (result != null && result.size() > 0) {
                        for (PrintPicture item : result) {
                            // Merges by id. For example, a cart holding ids 5 and 7 that receives
                            // 7 and 9 appends only 9, and only 9 goes into newPictures.
                            if (!containsPicture(item)) {
                                mPictures.add(item);
                                newPictures.add(item);
                            }
                        }
                    }
                    // The adapter is refreshed even when nothing new was added.
                    adapter.setPicture(mPictures);
                    if (newPictures.size() > 0) {
                        // Writes only the pictures added by this result, so pictures already in
                        // the cart are not written again.
                        XmlUtils.writePictures(newPictures);
                        DebugUtils.print("11111111", "picture size is fdk");
                    }
                    updateChoosedCount();
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 移除照片，重新刷新页面
     */
    public void removePicture(PrintPicture picture) {
        PrintPicture matchPicture = null;
        // Scans the whole list without breaking, so if several entries share the id, the last one
        // found is removed.
        for (PrintPicture match : (List<PrintPicture>) mPictures) {
            if (match.getId() == picture.getId()) {
                matchPicture = match;
            }
        }
        // If no id matched, matchPicture is still null and null is what gets passed to remove.
        mPictures.remove(matchPicture);
        adapter.setPicture(mPictures);
        updateChoosedCount();
    }
    /**
     * 更新已选择的图片数量
     */
    public void updateChoosedCount() {
        String description = getString(R.string.printing_cart_pictures);
        Object[] args = null;
        // mPictures is created with the field, so this branch formats 0 only if the list has been
        // set to null.
        if (mPictures == null) {
            args = new Object[] {
                0
            };
        } else {
            int count = 0;
            // The total is the sum of copy counts, placeholder included, not the number of
            // entries. For example, counts of 0, 2 and 3 give 5.
            for (PrintPicture item : (List<PrintPicture>) mPictures) {
                count += item.getCount();
            }
            args = new Object[] {
                count
            };
        }
        // The count is supplied as argument 0 to the printing_cart_pictures pattern.
        String countDescription = MessageFormat.format(description, args);
        countText.setText(countDescription);
    }
    
    /**
     * 替换图片，重新刷新界面
     */
    public void replacePicture(PrintPicture picture) {
        // Copies the new count onto every entry with a matching id. The change is made only in
        // memory.
        for (PrintPicture item : (List<PrintPicture>) mPictures) {
            if (item.getId() == picture.getId()) {
                item.setCount(picture.getCount());

            }
        }
        DebugUtils.print("11111111", mPictures.toString());
        adapter.setPicture(mPictures);
        updateChoosedCount();
    }

    /**
     * Identity is the id returned by getId(), not the object itself, so a fresh object for an
     * existing picture counts as present.
     */
    private boolean containsPicture(PrintPicture picture) {
        for (PrintPicture item : (List<PrintPicture>) mPictures) {
            if (item.getId() == picture.getId()) {
                return true;
            }
        }
        return false;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.printing_cart_page);
        gridView = (GridView) findViewById(R.id.print_grid);
        confirmButton = (Button) findViewById(R.id.close_button);
        confirmButton.setOnClickListener(new PrintActivityFinishClickListener(this));
        printButton = findViewById(R.id.printing_cart_introduction);
        printButton.setOnClickListener(new PrintActivityIntroClickListener(this));
        backButton = findViewById(R.id.send_button);
        backButton.setOnClickListener(new PrintOrderClickListener(this));
        countText = (TextView) findViewById(R.id.printing_counter);
        // The plus tile is built from a drawable and added before the stored pictures, so it
        // occupies the first grid cell.
        addPicture = new PrintPicture(R.drawable.photo_plus);
        mPictures.add(addPicture);
        List<PrintPicture> XMLPictures = XmlUtils.readPictures();
        if (XMLPictures != null && XMLPictures.size() > 0) {
            mPictures.addAll(XMLPictures);
        }
        // The adapter receives this same list object, and every later change calls setPicture with
        // it again.
        adapter = new PrintPictureGridAdapter(this, mPictures);
        gridView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the intro page opens in WebviewDetailActivity and the guide flag is
        // set, so the cart is not rebuilt on that pass.
        if (!Config.isGuided("_printing_guide")) {
            Intent intent = new Intent();
            String introUrl = RemoteConfig.getPrintPhotoIntro();
            intent.putExtra("url", introUrl);
            intent.setClass(this, WebviewDetailActivity.class);
            this.startActivity(intent);
            Config.setGuided(true,"_printing_guide");
        } else {
            // Rebuilds the list as placeholder plus stored pictures, so the cart mirrors storage
            // after each later resume.
            mPictures.clear();
            mPictures.add(addPicture);
            List<PrintPicture> XMLPictures = XmlUtils.readPictures();
            if (XMLPictures != null && XMLPictures.size() > 0) {
                mPictures.addAll(XMLPictures);
            }
            adapter.setPicture(mPictures);
            updateChoosedCount();
        }

    }
}

/*
 * Lets the user pick photos from the device album, either in a plain mode or in one of several
 * modes chosen by intent extras. onCreate reads the extras, starts ImportPhotoLoadTask behind a
 * progress dialog and wires the buttons. loadImagesFromCursor turns a media query cursor into
 * Image objects with a best-effort date. The selection is kept as a set of thumbnail ids that also
 * serve as view ids, and the title shows its size. The screen ends by returning the chosen images,
 * or by opening an image or topic screen and finishing once that screen reports success.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.detail.AddTopicActivity;
import com.obmero.babyshow.app.imageglorify.ImageGlorifyActivity;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.ImageUtils;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotoImportActivity extends AbstractActivity {

    /**
     * EXIF stores its DateTime tag in the first pattern; loadImagesFromCursor rewrites it into the
     * second for Image.setDateTakenStr.
     */
    public static final String EXIF_DATETIME_FORMAT = "yyyy:MM:dd HH:mm:ss";
    public static final String IMAGE_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    ProgressBar loadingProgress;
    GridView thumbnailGrid;
    TextView headerText;
    TextView chooseCountText;

    List pendingImages;
    /**
     * Replaced with a fresh list on every loadImagesFromCursor call, so earlier results are
     * dropped rather than added to.
     */
    List importedImages;

    String topicTag;

    int queryOffset = 0;
    int minFileSize = 102400;
    public Handler handler = new Handler();

    /* Whether the activity was launched to import photos for another screen */
    boolean topicMode = false;

    /**
     * Set from the "wtxTag" extra. This flag, singlePhotoMode, glorifyMode or a non-null topicTag
     * each turns topicMode on.
     */
    boolean wtxMode = false;

    boolean singlePhotoMode = false;

    boolean glorifyMode = false;

    private TextView titleText;

    /* The set of selected thumbnail ids */
    Set selectedThumbnailIds;

    /* Receives media scanner and media mount broadcasts. */
    private BroadcastReceiver mediaScanReceiver = new MediaScanReceiver(this);

    /**
     * Writes the pair as "current/total" into chooseCountText; for example 2 and 9 give "2/9".
     */
    static void updateProgressText(PhotoImportActivity activity, int current, int total) {
        activity.chooseCountText.setText(current + "/" + total);
    }

    /* Builds the image list from the cursor, taking the date from EXIF when available. */
    static void loadImagesFromCursor(PhotoImportActivity activity, Cursor cursor) {
        // The list is sized from the row count, but rows whose file is missing are skipped, so it
        // can end up shorter. An empty cursor leaves it empty because moveToFirst returns false.
        activity.importedImages = new ArrayList<>(cursor.getCount());
        if (cursor.moveToFirst()) {
            String exifDateTime = null;
            // Columns are looked up by name once, before the loop; getColumnIndex returns -1 for a
            // missing column.
            int idColumn = cursor.getColumnIndex("_id");
            int dateTakenColumn = cursor.getColumnIndex("datetaken");
            int dataColumn = cursor.getColumnIndex("_data");
            do {
                int imageId = cursor.getInt(idColumn);
                long dateTaken = cursor.getLong(dateTakenColumn);
                String path = cursor.getString(dataColumn);
                if (FileUtils.exist(path)) {
                    // Reset for each row, so a failed EXIF read cannot reuse the previous photo's
                    // date.
                    exifDateTime = null;
                    try {
                        exifDateTime = new ExifInterface(path).getAttribute("DateTime");
                    } catch (Exception e) {
                        // Unreadable EXIF is logged and then treated like a missing tag.
                        DebugUtils.error("PIA.getColumnData2", e);
                    }
                    Image image = new Image();
                    image.setPath(path);
                    image.setId(imageId);
                    ImageUtils.getImageWidthAndHeight(image);
                    // Date priority: first a parsable EXIF DateTime, reformatted and flagged with
                    // setHasTakenTimeStamp. Next comes the cursor's datetaken value. When that
                    // value is zero or negative, the current time from DateUtils.parse becomes the
                    // date string.
                    if (exifDateTime != null) {
                        try {
                            Date date = new SimpleDateFormat(EXIF_DATETIME_FORMAT).parse(exifDateTime);
                            if (date != null) {
                                image.setDateTakenStr(DateUtils.format(date, IMAGE_DATETIME_FORMAT));
                            }
                            image.setHasTakenTimeStamp(true);
                        } catch (ParseException e) {
                            // A tag that does not match the EXIF pattern falls back exactly like a
                            // missing tag.
                            image.setDateTaken(dateTaken);
                            if (0L >= dateTaken) {
                                image.setDateTakenStr(DateUtils.parse(new Date()));
                            }
                        }
                    } else {
                        image.setDateTaken(dateTaken);
                        if (0L >= dateTaken) {
                            image.setDateTakenStr(DateUtils.parse(new Date()));
                        }
                    }
                    activity.importedImages.add(image);
                }
            } while (cursor.moveToNext());
        }
    }

    /**
     * Hides the selected marker on each thumbnail still found in the view tree, skipping ids with
     * no matching view. It then replaces the set and refreshes the title, which drops to zero.
     */
    static void clearSelection(PhotoImportActivity activity) {
        for (Integer thumbnailId : (Set<Integer>) activity.selectedThumbnailIds) {
            RelativeLayout layout = (RelativeLayout) activity.findViewById(thumbnailId);
            if (layout != null) {
                layout.findViewById(R.id.import_photo_selected).setVisibility(View.INVISIBLE);
            }
        }
        activity.selectedThumbnailIds = new HashSet<>();
        activity.updateChooseCountText();
    }

    /**
     * Request code 3: a successful result makes this activity report RESULT_OK and finish.
     */
    protected final void openImageGlorify(Image image) {
        Intent intent = new Intent();
        intent.setClass(this, ImageGlorifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("image", image);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3);
    }

    /**
     * Request code 0: a successful result finishes this activity without setting a result.
     */
    protected final void openAddTopic(String imagePath) {
        Intent intent = new Intent();
        intent.setClass(this, AddTopicActivity.class);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("topicTag", topicTag);
        startActivityForResult(intent, 0);
    }

    /**
     * The list is cast to Serializable for the extra, so it must be a serializable implementation
     * such as ArrayList.
     */
    protected final void returnSelectedImages(List selectedImages) {
        Intent intent = new Intent();
        intent.putExtra("selectedImageList", (Serializable) selectedImages);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The int is boxed to Integer, matching the Integer ids that clearSelection iterates.
     */
    public void addSelectedThumbnailId(int id) {
        selectedThumbnailIds.add(id);
    }

    public int getSelectedCount() {
        return selectedThumbnailIds.size();
    }

    @Override
    public void initTag() {
        tagName = "PhotoImportActivity";
    }

    public boolean isSelected(int id) {
        return selectedThumbnailIds.contains(id);
    }

    /**
     * Codes 3 and 1 pass RESULT_OK up to the caller. Code 0 only finishes, so the caller gets any
     * result set earlier, by default RESULT_CANCELED.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 3:
                setResult(RESULT_OK);
                PhotoImportActivity.this.finish();
                break;
            case 0:
                PhotoImportActivity.this.finish();
                break;
            case 1:
                setResult(RESULT_OK);
                finish();
                break;
            default: // do nothing
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.photo_import_activity);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
        filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        // Media scanner and mount broadcasts carry a file URI, and a filter without a data scheme
        // matches only intents with no data. Without this line the receiver would not fire.
        filter.addDataScheme("file");
        registerReceiver(mediaScanReceiver, filter);

        titleText = (TextView) findViewById(R.id.info_header);

        // Initialize import topic tag.
        topicTag = getIntent().getStringExtra("topicTag");
        wtxMode = getIntent().getBooleanExtra("wtxTag", false);
        singlePhotoMode = getIntent().getBooleanExtra("singlePhoto", false);
        glorifyMode = getIntent().getBooleanExtra("glorifyImage", false);
        // Any of the four extras switches to import mode and replaces the title text.
        if (topicTag != null || wtxMode || singlePhotoMode || glorifyMode) {
            topicMode = true;
            titleText.setText("导入");
        }

        /* *****************************************************************
         * Initialize gallery
         * ******************************************************************/
        selectedThumbnailIds = new HashSet();
        pendingImages = new ArrayList();
        thumbnailGrid = (GridView) findViewById(R.id.import_gallery);

        /* *****************************************************************
         * Query the photo album
         * ******************************************************************/
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("请稍侯");
        dialog.setMessage("正在查询相册");
        dialog.show();
        // The album query runs in ImportPhotoLoadTask, which is given the dialog.
        ImportPhotoLoadTask task = new ImportPhotoLoadTask(this, dialog);
        task.execute();

        // topicMode already covers the other three flags, so the count title is set only in plain
        // mode; otherwise the title set above is kept.
        if (!(topicMode || wtxMode || singlePhotoMode || glorifyMode)) {
            updateChooseCountText();
        }

        /* ********************************* **
         * Initialize click events
         * **********************************/
        findViewById(R.id.back).setOnClickListener(new FinishClickListener2(this));

        findViewById(R.id.btn_ok).setOnClickListener(new PhotoImportClickListener2(this));

        titleText.setOnClickListener(new ImportClickListener(this));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(this.mediaScanReceiver);
        super.onDestroy();
    }

    public void removeSelectedThumbnailId(int id) {
        // Set.remove takes an Object, so the int is boxed and the matching Integer id is removed.
        selectedThumbnailIds.remove(id);
    }

    /**
     * Formats the current selection size into the title through the format_buzzwords_selected
     * pattern.
     */
    public void updateChooseCountText() {
        String str = MessageFormat.format(getString(R.string.format_buzzwords_selected),
                selectedThumbnailIds.size());
        titleText.setText(str);
    }
}

/*
 * Full-screen pager over an image list passed in the imageList extra, opening at the index extra
 * once onResume runs. A REQ_CODE_MODIFY_PHOTO result swaps the image at the selected index.
 * Changing a capture time runs through managed dialogs 1 (date) and 2 (time), whose listeners
 * share makeTimeStr, makeTimeView and currentImage with this class. Back returns the list,
 * possibly edited, to the caller with RESULT_OK.
 */
package com.obmero.babyshow.activities.detail;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.adapter.ImageAdapter;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.utils.StringUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ImageFlipper extends AbstractActivity
{

    public static final int REQ_CODE_MODIFY_PHOTO = 11;
    private ViewPager viewPager;
    private ImageAdapter imageAdapter;
    List images;
    private int selectedIndex;
    private boolean imageModified = false; // image modified during flip
    Image currentImage;
    /**
     * makeTimeStr holds the capture time text being edited, parsed with the pattern yyyy-MM-dd
     * HH:mm.
     */
    String makeTimeStr, sourceUrl, cacheKey;
    TextView makeTimeView = null;

    private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

    private TimePickerDialog.OnTimeSetListener timeSetListener = new FlipperTimeSetListener(this);

    // 不足两位的数字前补0
    static String formatTwoDigits(int value)
    {
        // 7 gives "07" and 12 gives "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * A blank or unparsable makeTimeStr falls back to the current time, so both branches hand the
     * pickers a date.
     */
    private Date parseMakeTime()
    {

        Date dateTaken;

        if (StringUtils.isBlank(makeTimeStr))
        {
            dateTaken = new Date();
        }
        else
        {
            try
            {
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                dateTaken = formatter.parse(makeTimeStr);
            }
            catch (ParseException e)
            {
                dateTaken = new Date();
            }
        }
        return dateTaken;

    }

    /**
     * A swipe leaves the image whose time was being picked, so its time is no longer pending.
     */
    void clearPendingTime()
    {
        makeTimeStr = null;
    }

    /**
     * The picked time becomes the one shown, so picking it again changes nothing.
     */
    void refreshMakeTime()
    {
        makeTimeStr = cacheKey;
    }

    public void changeMakeTime(TextView makeTimeView, Image currentImage)
    {
        this.makeTimeView = makeTimeView;
        this.currentImage = currentImage;
        // The view and image are stored for the dialog listeners, and makeTimeStr is seeded before
        // showDialog(1) because onCreateDialog reads it to preset the date.
        makeTimeStr = currentImage.getDateTakenStr();
        // Android builds a managed dialog once per id and reuses it, so the preset date comes from
        // makeTimeStr as it stood when dialog 1 was first built.
        showDialog(1);
    }

    public void confirmAndFinish()
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (imageModified)
        {
            bundle.putBoolean("modifyPostImageModified", imageModified);
        }
        // The modified flag is only added when true, while the list is sent every time; the cast
        // holds because the list arrived through getSerializableExtra.
        bundle.putSerializable("modifiedImageList", (Serializable) images);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initTag()
    {
        tagName = "ImageFlipper";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK)
        {
            switch (requestCode) {
            case REQ_CODE_MODIFY_PHOTO:
                Image glorifyImage = (Image) data.getSerializableExtra("glorifyImage");
                // A null image, or one with a blank path, is reported with a toast and the list
                // stays unchanged.
                if (glorifyImage == null)
                {
                    sendToastMessage("修改照片失败", Toast.LENGTH_SHORT);
                }
                else if (StringUtils.isBlank(glorifyImage.getPath()))
                {
                    sendToastMessage("修改照片失败，照片地址为空", Toast.LENGTH_SHORT);
                }
                else
                {
                    // Replaces in place: with [A, B, C] and selectedIndex 1, add gives [A, G, B,
                    // C] and removing index 2 leaves [A, G, C]. An index at or past the list size
                    // leaves the list and the modified flag untouched.
                    int size = images.size();
                    if (selectedIndex < size)
                    {
                        images.add(selectedIndex, glorifyImage);
                        images.remove(selectedIndex + 1);
                        imageModified = true;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_gallery);

        viewPager = (ViewPager) findViewById(R.id.image_pager);

        getIntent().getBooleanExtra("canbemodified", true);

        images = (List) getIntent().getSerializableExtra("imageList");
        imageAdapter = new ImageAdapter(images, this);
        viewPager.setAdapter(imageAdapter);
        viewPager.setOnPageChangeListener(new FlipperPageChangeListener(this));

        // 得到显示图片的编号
        setSelectedLocation(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        Date date = parseMakeTime();
        // Date.getYear counts from 1900, hence the +1900, and getMonth is 0-based, as
        // DatePickerDialog expects; the time dialog uses 24-hour mode. Ids other than 1 and 2
        // yield null.
        switch (id) {
        case 1:
            dialog = new DatePickerDialog(this, dateSetListener, date.getYear() + 1900, date.getMonth(), date.getDate());
            break;
        case 2:
            dialog = new TimePickerDialog(this, timeSetListener, date.getHours(), date.getMinutes(), true);
            break;
        }
        return dialog;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean flag = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back returns the list through confirmAndFinish; every other key returns false
            // without reaching the superclass.
            confirmAndFinish();
            flag = true;
            break;
        }
        return flag;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // onActivityResult runs before onResume, so this re-selects the page and redraws the
        // adapter after an image has been replaced.
        viewPager.setCurrentItem(selectedIndex);

        if (imageAdapter != null)
        {
            imageAdapter.notifyDataSetChanged();
        }
    }

    public void setSelectedLocation(int selectedIndex)
    {
        // Only stores the index; the pager moves to it on the next onResume.
        this.selectedIndex = selectedIndex;
    }

}

/*
 * Pages through images full screen inside the image flipper. Each page shows the image scaled to
 * the screen, its place as "n/count", the date it was taken and, for images without a taken
 * timestamp, a mark. The confirm, date, mark and glorify controls get listeners built from this
 * adapter. Pages are keyed by their own view, and because getItemPosition returns POSITION_NONE
 * the pager rebuilds them all on every data change.
 */
package com.obmero.babyshow.adapter;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.Global;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.detail.ImageFlipper;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.ImageUtils;

import java.util.List;

public class ImageAdapter extends PagerAdapter {
    private List images;
    ImageFlipper flipper;

    public ImageAdapter(List images, ImageFlipper flipper) {
        this.images = images;
        this.flipper = flipper;
        LayoutInflater.from(flipper);
    }

    static void showInfoDialog(ImageAdapter adapter) {
        // Title and message come from string resources; the dialog has an info icon and a single
        // positive button whose listener is a DismissDialogListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.flipper);
        builder.setTitle(adapter.flipper.getResources().getString(R.string.notice_photo_take_time_not_extracted));
        builder.setMessage(adapter.flipper.getResources().getString(R.string.notice_photo_take_time_not_extracted_detail));
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定", new DismissDialogListener());
        builder.show();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // The page is always removed; only a position inside the current list is looked up.
        ((ViewPager) container).removeView((View) object);
        if (position < getCount()) {
            Image image = (Image) this.images.get(position);
            if (image == null)
                return;
        }
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE all pages are rebuilt on notifyDataSetChanged and stay in step when
        // images are added or removed.
        return POSITION_NONE;
    }

    public View getView(int position) {
        Image image = (Image) this.images.get(position);
        int count = this.images.size();

        // Inflated through the context from Global rather than the flipper, and a new page is
        // built on every call.
        View view = LayoutInflater.from(Global.getContext()).inflate(R.layout.item_show_detail, null);

        ImageView photoView = (ImageView) view.findViewById(R.id.photoView);

        view.findViewById(R.id.btn_confirm)
                .setOnClickListener(new ImageAdapterConfirmClickListener(this));

        TextView indexText = (TextView) view.findViewById(R.id.index_text);

        // For position 0 of 5 images this shows "1/5". The char '/' is appended as text because
        // the left side is already a String.
        indexText.setText(String.valueOf(position + 1) + '/' + count);

        String path = image.getPath();
        // The standard-size copy is used only if that file exists; otherwise the original path is
        // decoded.
        String standardPath = ImageUtils.getStandardImagePath(image
                .getPath());
        if (!FileUtils.exist(standardPath)) {
            standardPath = path;
        }

        // The bitmap is scaled against the screen width and height from DeviceInfo each time a
        // page is built.
        Bitmap b = ImageUtils.scalePic(standardPath,
                DeviceInfo.getScreenWidth(), DeviceInfo.getScreenHeight());

        photoView.setImageBitmap(b);

        TextView shir = (TextView) view.findViewById(R.id.date);
        shir.setText("发生于 " + image.getDateTakenStr());

        shir.setOnClickListener(new ChangeMakeTimeClickListener(this, shir,
                image));

        ImageView mark = (ImageView) view.findViewById(R.id.mark);
        mark.setOnClickListener(new ImageAdapterClickListener(this));

        // Visibility is only ever raised here, so for an image with a timestamp the mark keeps the
        // layout's default visibility.
        if (!image.hasTakenTimeStamp()) {
            mark.setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.glorify).setOnClickListener(
                new GlorifyImageClickListener(this, position, image));

        return view;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The page view itself is the key returned to the pager.
        View view = getView(position);
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, so after a restore the pager rebuilds its pages from images.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}

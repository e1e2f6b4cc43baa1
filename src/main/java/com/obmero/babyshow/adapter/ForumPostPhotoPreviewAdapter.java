package com.obmero.babyshow.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.NewForumPost;
import com.obmero.babyshow.activities.detail.ImageFlipper;
import com.obmero.babyshow.model.Image;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Preview grid of the images attached to a new post. An entry whose id is the add_photo_btn_small
 * drawable's, as NewForumPost marks it, is drawn as the add-photo cell, not as a photo.
 */
public class ForumPostPhotoPreviewAdapter extends BaseAdapter {
    NewForumPost activity;
    List images;
    private LayoutInflater inflater;
    private boolean deleteable = true;

    public ForumPostPhotoPreviewAdapter(NewForumPost activity,
            List images) {
        this.activity = activity;
        this.images = images;
        this.inflater = activity.getLayoutInflater();
    }

    // Drops the leading "add photo" entry and opens the flipper at the matching image
    static void openImageFlipper(ForumPostPhotoPreviewAdapter adapter, int position) {
        Intent intent = new Intent();
        // This removes the first element from a copy of the list the grid displays. The index is
        // lowered to match, so tapping position 3 opens image 2.
        List flipperImages = new ArrayList(adapter.images);
        flipperImages.remove(0);
        intent.putExtra("imageList", (Serializable) flipperImages);
        intent.putExtra("index", position - 1);
        intent.putExtra("canbemodified", false);
        intent.setClass(adapter.activity, ImageFlipper.class);
        // The result comes back to the activity's onActivityResult with request code 13.
        adapter.activity.startActivityForResult(intent, NewForumPost.REQ_CODE_PREVIEW_PHOTO);
    }

    /**
     * The cell's id becomes the image id. The bitmap is filled in by a task after the view has
     * been returned.
     */
    public View createImageView(View view, Context context, Image image, int position) {
        int imageId = image.getId();

        view.setId(imageId);

        ImageView photoView = (ImageView) view
                .findViewById(R.id.post_picture);
        TextView date = (TextView) view
                .findViewById(R.id.post_photo_datetxt);
        date.setText(image.getYMDdate());
        LoadImageBitmapTask task = new LoadImageBitmapTask(this, imageId,
                image, photoView);
        task.execute(new Void[0]);

        ((ImageView) view.findViewById(R.id.post_picture))
                .setOnClickListener(new ForumPhotoPreviewClickListener(this,
                        position));

        ImageView removeView = (ImageView) view.findViewById(R.id.post_delete_photo_btn);
        ImageView mark = (ImageView) view.findViewById(R.id.post_notimetag);

        if (!this.deleteable) {
            // View.INVISIBLE hides the control but keeps its space.
            removeView.setVisibility(View.INVISIBLE);
            mark.setVisibility(View.INVISIBLE);
        } else {
            removeView.setVisibility(View.VISIBLE);

            removeView
                    .setOnClickListener(new ForumPhotoRemoveClickListener(this,
                            position));
            // The mark appears only on deletable images that have no taken timestamp. Otherwise it
            // keeps its layout default.
            if (!image.hasTakenTimeStamp()) {
                mark.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    public View createPhotoPlusView(Image image) {
        View view = this.inflater.inflate(R.layout.post_photo_preview_plus,
                null);

        ImageView addImage = (ImageView) view.findViewById(R.id.normal_post_add);

        addImage.setOnClickListener(new PhotoLimitAddClickListener(this));

        return view;
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object getItem(int position) {
        return this.images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((Image) this.images.get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view on every call. The add-photo entry swaps it for the plus layout.
        View view = this.inflater.inflate(R.layout.post_photo_preview, null);

        if (R.drawable.add_photo_btn_small == ((Image) this.images.get(position)).getId()) {
            view = createPhotoPlusView((Image) this.images.get(position));
        } else {
            Image image = (Image) this.images.get(position);
            view = createImageView(view, parent.getContext(), image, position);
        }

        return view;
    }

    public void setDeleteable(boolean deleteable) {
        this.deleteable = deleteable;
    }

    /**
     * Only the list reference changes. openImageFlipper later copies whichever list is current.
     */
    public void setImages(List images) {
        this.images = images;
        notifyDataSetChanged();
    }
}

/*
 * Backs a photo-import grid with device images, drawing each as a square thumbnail with a
 * selection marker. Each row is sized from the screen width, and its thumbnail is read straight
 * from MediaStore by image id. Whether the marker shows is asked of PhotoImportActivity.isSelected
 * on every bind. Taps go to an ImportThumbnailClickListener that holds this adapter, the image id
 * and the marker view.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.PhotoImportActivity;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.utils.DisplayUtils;

import java.util.List;

public class ImportPhotoListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Holds Image objects; getItemId and getView cast each element to Image without checking.
     */
    private List           images;
    PhotoImportActivity    activity;
    int                    selectedCount;
    boolean                multiSelect;
    View                   emptyView;

    public ImportPhotoListAdapter( PhotoImportActivity activity, List images,boolean multiSelect) {
        this.activity = activity;
        this.images = images;
        this.inflater = activity.getLayoutInflater();
        this.multiSelect = multiSelect;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem( int position ) {
        return images.get( position );
    }

    @Override
    public long getItemId( int position ) {
        // The Image id also serves as the row view id, the selection key and the MediaStore
        // thumbnail id.
        return ( (Image) images.get( position ) ).getId();
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        Image item = (Image) images.get( position );
        int imageId = item.getId();
        // Only a missing view is inflated; a recycled row still carries the previous item's marker
        // state.
        if ( convertView == null ) {
            convertView = inflater.inflate( R.layout.upload_list_item, null );
        }
        parent.getContext();

        int positionId = item.getId();

        convertView.setId( positionId );
        ImageView image = (ImageView) convertView.findViewById( R.id.thumb_image );

        // Each side is a quarter of the screen width minus DisplayUtils.dip2px(8.0F): if those
        // return 1080 and 24, the side is 270 - 24 = 246.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                DisplayUtils.getScreenWidth() / 4
                        - DisplayUtils.dip2px( 8.0F ),
                DisplayUtils.getScreenWidth() / 4
                        - DisplayUtils.dip2px( 8.0F ) );
        image.setLayoutParams( layoutParams );
        image.setImageResource( R.drawable.loading_200_200 );
       
        View checkedView = convertView.findViewById( R.id.import_photo_selected );
        // A fresh listener is attached on every bind, so a recycled row's tap always refers to the
        // image bound last.
        image.setOnClickListener( new ImportThumbnailClickListener( this, positionId, checkedView ) );

        if ( activity.isSelected( positionId ) ) {
            checkedView.setVisibility( View.VISIBLE );
        }

        // The MICRO_KIND thumbnail is queried through the content resolver on every bind, on the
        // calling thread, with no caching in this adapter.
        Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail( activity.getContentResolver(),
                item.getId(), MediaStore.Images.Thumbnails.MICRO_KIND, new BitmapFactory.Options() );
        image.setImageBitmap( bitmap );

        View checkedViewTag = convertView.findViewById( R.id.import_photo_selected );
        // Both branches set the visibility, so a recycled row never keeps a marker from the image
        // it showed before.
        if ( activity.isSelected( imageId ) ) {
            checkedViewTag.setVisibility( View.VISIBLE );
        } else {
            checkedViewTag.setVisibility( View.INVISIBLE );
        }

        return convertView;

    }

}

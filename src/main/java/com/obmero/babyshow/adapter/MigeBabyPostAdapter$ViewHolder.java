/*
 * Caches the child views of one resource_list_item row, so the post adapter looks them up once per
 * inflated view. reset returns the photo and note views to a hidden state with no listeners, and
 * the photo view also gets the default image and center-crop scaling, before a row is bound again.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.babyshow.R;

public class  MigeBabyPostAdapter$ViewHolder {
    private View        itemView;
    ImageView avatarImage;
    TextView nameText ;
    TextView createTimeText;
    ImageView photoImage;
    TextView  noteText;
    
    MigeBabyPostAdapter$ViewHolder( View itemView ) {
        this.itemView = itemView;
        noteText  = (TextView)this.itemView.findViewById( R.id.resource_note_text  );
        photoImage = (ImageView)this.itemView.findViewById( R.id.resource_photo_image  );
        createTimeText = (TextView)this.itemView.findViewById( R.id.create_time_text  );
        nameText = (TextView)this.itemView.findViewById( R.id.user_nick_name  );
        this.avatarImage = (ImageView)this.itemView.findViewById( R.id.user_avatar_image  );
        this.reset();
    }

    /**
     * Called from the constructor and on each reuse; avatar, name and time are not reset because
     * getView overwrites them on every bind.
     */
    final void reset() {
        noteText.setVisibility( View.GONE );
        noteText.setOnClickListener( null );
        photoImage.setVisibility( View.GONE );
        photoImage.setImageResource( R.drawable.default_640 );
        photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP );
        photoImage.setOnClickListener( null );
    
    }

}

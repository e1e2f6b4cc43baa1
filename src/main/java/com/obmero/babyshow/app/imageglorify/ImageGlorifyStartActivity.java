/*
 * Entry screen of the editing flow, where the camera and gallery buttons start external picks. A
 * camera result is wrapped in an Image with its taken date and sent to ImageGlorifyActivity.
 * photoPath is the only state kept across that round trip, so it is saved with the instance state
 * and restored in onCreate. When the editor later reports success under PIC_POSTING, this screen
 * finishes as well.
 */
package com.obmero.babyshow.app.imageglorify;

import android.content.Intent;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.io.IOException;
import java.util.Date;

public class ImageGlorifyStartActivity extends AbstractActivity {
	
	/**
	 * EXIF stores dates with colons in the date part, while the image model uses dashes. A taken
	 * date is therefore parsed with the first pattern and reformatted with the second.
	 */
	public static final String EXIF_DATETIME_FORMAT = "yyyy:MM:dd HH:mm:ss";
    public static final String IMAGE_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
    String photoPath;
	
	private View cameraButton = null;
	private View galleryButton = null;
	
	@Override
	public void initTag() {
		this.tagName = "ImageGlorifyStartActivity";
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == RESULT_OK) {
			
			switch(requestCode) {
			// Request code 1 relies on photoPath, which only the camera button or restored state
			// sets; a blank path shows a failure toast instead.
			case 1:
				if (StringUtils.isBlank(photoPath)) {
					this.sendToastMessage("照片获取失败", Toast.LENGTH_SHORT);
				}
				else {
					String exifDateTime = null;
					// read the date taken from the exif data
					try {
						// A read failure is logged and then handled like a missing date.
						ExifInterface exifInterface = new ExifInterface(photoPath);
						exifDateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
					} catch (IOException e) {
						DebugUtils.error("IGSA.gotoImageGlorifyActivity", e);
					}
					
					Image image = new Image();
					if (exifDateTime != null) {
						Date takenDate = DateUtils.parse(exifDateTime, EXIF_DATETIME_FORMAT);
						String standardTimeStr = DateUtils.format(takenDate, IMAGE_DATETIME_FORMAT);
						image.setDateTakenStr(standardTimeStr);
					}
					else {
						// Without an EXIF date, the current time is used as the taken date.
						image.setDateTakenStr(DateUtils.parse(new Date()));
					}
					// The flag is set even when the date came from the clock rather than from
					// EXIF.
					image.setHasTakenTimeStamp(true);
					image.setPath(photoPath);
					
					Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    
		             bundle.putSerializable("image", image);
		             
		             intent.putExtras(bundle);
					
					// No fromInside extra is added, so the editor reads false and opens a new post
					// after confirming.
					intent.setClass(this, ImageGlorifyActivity.class);
		            startActivityForResult(intent, ImageGlorifyActivity.PIC_POSTING);
				}	
				break;
			case ImageGlorifyActivity.PIC_POSTING:
				this.finish();
				break;
			}
			
		}
		
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			// Restores the path saved in onSaveInstanceState, so a camera result can still find
			// its file after the activity was recreated.
			photoPath = savedInstanceState.getString("photo_path");
		}
		
		setContentView(R.layout.image_glorify_start);
		
		findViewById(R.id.backGlorifyStart).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		cameraButton = findViewById(R.id.cameraButton);
		galleryButton = findViewById(R.id.galleryButton);
		
		
		cameraButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				photoPath = ImageUtils.startCameraIntent(ImageGlorifyStartActivity.this, ImageGlorifyStartActivity.this);
			}
		});
		
		galleryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ImageUtils.startGalleryIntent(ImageGlorifyStartActivity.this);
			}
		});
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Blank paths are not saved, so a restored photoPath is either a non-blank path or null.
		if (StringUtils.isNotBlank(photoPath)) {
            outState.putString("photo_path", photoPath);
        }
	}

}

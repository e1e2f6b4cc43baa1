/*
 * Hosts the editing screen for one photo. It loads a preview-sized bitmap and lets the user pick
 * one of twelve filters and one of nine frames through two galleries and two tab panels; on
 * confirm it renders the image and forwards it. The listener classes receive this activity and
 * read and write its package-visible fields directly. The bitmaps and the selectedFilter and
 * selectedFrame indices are therefore shared state among those listeners. Working bitmaps are
 * copies of originalBitmap or of cached results, each listener recycles its previous copy before
 * replacing it, and onDestroy recycles what remains.
 */
package com.obmero.babyshow.app.imageglorify;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.NewPostActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class ImageGlorifyActivity extends Activity {

	Image image;
	/**
	 * Preview-sized sample of the source file, which may be null if loading failed. The listeners
	 * copy it rather than handing it to tasks.
	 */
	Bitmap originalBitmap;
	/**
	 * Frame-free base for the frame tab, rebuilt by FrameTabClickListener each time that tab
	 * opens.
	 */
	Bitmap currentBitmap;
	/**
	 * Output built by ImageProcessTask and saved to a file when that task finishes.
	 */
	Bitmap resultBitmap;
	public static final int JPEG_QUALITY = 85;
	
	public static int finalPicWidth = 600;
	
	public static final int NUM_EFFECTS = 15;
	/**
	 * -1 means no filter or no frame; any other value is a gallery position.
	 */
	int selectedFilter = -1, selectedFrame = -1;
	
	ImageView previewView;
	View filterPanel, framePanel, filterTabButton, frameTabButton;
	ProgressDialog progressDialog;
	
    /**
     * Read by both gallery adapters to choose a thumbnail size.
     */
    int screenWidth;
	
	/**
	 * One slot per filter position (12) and one per frame position (9).
	 */
	volatile Bitmap[] filterCache = new Bitmap[12];
	volatile Bitmap[] frameCache = new Bitmap[9];	
	
	/**
	 * Mutable copy of the original that is handed to FilterTask; the next filter tap recycles it.
	 */
	Bitmap filterBitmap;
	/**
	 * Mutable copy of currentBitmap that is handed to FrameTask; the next frame tap recycles it.
	 */
	public Bitmap midFilteredBitmap;
	
	/* Layout view */ 
	private View backButton, confirmButton, resetFilterButton, resetFrameButton;
	private Gallery filterGallery, frameGallery;
	
	
    public static final int PICK_FROM_CAMERA = 0;
    public static final int CROP_FROM_CAMERA = 1;
    public static final int PIC_POSTING = 2;
    public static Uri resultImageUri;
	
	/**
	 * Recycles and clears every frame result. Called when the filter tab takes over and on
	 * destroy.
	 */
	final void recycleFrameCache() {
		for (int i = 0; i < frameCache.length; ++i) {
			recycleBitmap(frameCache[i]);
			frameCache[i] = null;
		}
	}
	
	/**
	 * Skips null and already recycled bitmaps, so recycling the same bitmap a second time does
	 * nothing.
	 */
	static void recycleBitmap(Bitmap bmp) {
        if(null != bmp && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }
	
	/**
	 * Writes the bitmap as a JPEG at quality 100 into a new image file that StorageManager creates
	 * for the current time, and returns that file's absolute path.
	 */
	static String saveBitmapToFile(Bitmap bitmap) {
		Date now = new Date();
		File bitmapFile = StorageManager.createNewFile(ResourceType.IMAGE, now);
		FileOutputStream fo = null;
		try {
			fo = new FileOutputStream(bitmapFile);
		} catch(FileNotFoundException e) {
			e.printStackTrace();
			return bitmapFile.getAbsolutePath();
		}
		// The stream is flushed only when compression reports success, but it is closed in every
		// case.
		if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo)) {
			try {
				fo.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			fo.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return bitmapFile.getAbsolutePath();
	}
	
    /**
     * Sends the finished image to NewPostActivity with the integer 1 under ResourceType. The
     * PIC_POSTING request code lets onActivityResult close this screen once the post succeeds.
     */
    protected final void openNewPost(Image image) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("glorifyImage", image);
        bundle.putInt("ResourceType", 1);
        intent.putExtras(bundle);

        intent.setClass(this, NewPostActivity.class);

        startActivityForResult(intent, PIC_POSTING);
    }
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful post is passed on as RESULT_OK to whoever started this screen, which is how
        // ImageGlorifyStartActivity knows to finish too. Any other result leaves this screen open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case PIC_POSTING:
                setResult(RESULT_OK);
                this.finish();
                break;
            }
        }
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.image_glorify_main);

        progressDialog = new ProgressDialog(this);
        
        /*
         * Get bitmap
         */
        image = (Image)getIntent().getSerializableExtra("image");
        
        // The caller must supply an Image under the image extra; its path feeds both the preview
        // and the final render.
        final String path = image.getPath();
        
        // A missing flag defaults to false, which sends the result to a new post rather than back
        // to the caller.
        boolean fromInside = getIntent().getBooleanExtra("fromInside", false);
        
        // A null result leaves the preview empty, and the listeners check originalBitmap before
        // using it.
        originalBitmap = ImageUtils.getPreviewSampleBitmap(path);

        
        previewView = (ImageView)findViewById(R.id.imagePreview);
        previewView.setBackgroundResource(0);
        if (originalBitmap != null) {
            previewView.setImageBitmap(originalBitmap);
        }
        screenWidth = DisplayUtils.getScreenWidth();
        
        
        filterGallery = (Gallery) findViewById(R.id.filterGallery);
        filterGallery.setAdapter(new ImageGlorifyActivity$ImageAdapter(this, this));
        filterGallery.setOnItemClickListener(new FilterItemClickListener(this));
        
        frameGallery = (Gallery) findViewById(R.id.frameGallery);
        frameGallery.setAdapter(new ImageGlorifyActivity$FrameImageAdapter(this, this));
        frameGallery.setOnItemClickListener(new FrameItemClickListener(this));
        
        resetFrameButton = findViewById(R.id.frameResetButton);
        resetFrameButton.setOnClickListener(new ResetFrameClickListener(this));
        
        resetFilterButton = findViewById(R.id.filterReset);
        resetFilterButton.setOnClickListener(new ResetFilterClickListener(this));
        
        filterPanel = findViewById(R.id.effectPanel);
        framePanel = findViewById(R.id.framePanel);
        
        filterTabButton = findViewById(R.id.effectTabButton);
        filterTabButton.setOnClickListener(new FilterTabClickListener(this));
        frameTabButton = findViewById(R.id.frameTabButton);
        frameTabButton.setOnClickListener(new FrameTabClickListener(this));
        
        confirmButton = findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(new ConfirmClickListener(this, path, fromInside));
        
        backButton = findViewById(R.id.backGlorify);
        backButton.setOnClickListener(new BackClickListener(this));
        
        // The screen opens on the filter tab with the frame panel hidden.
        frameTabButton.setBackgroundResource(R.drawable.btn_frame_normal);
        filterTabButton.setBackgroundResource(R.drawable.btn_effect_selected);
        framePanel.setVisibility(View.GONE);
        filterPanel.setVisibility(View.VISIBLE);
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The dialog is cancelled so it does not outlive the activity.
		if(progressDialog != null) {
			progressDialog.cancel();
		}
		if (previewView != null) {
			previewView.setBackgroundResource(0);
		}
		
		// Every working bitmap and both caches are recycled, and their references are cleared.
		if (filterBitmap != null) {
			recycleBitmap(filterBitmap);
		}
		filterBitmap = null;
		if (midFilteredBitmap != null) {
			recycleBitmap(midFilteredBitmap);
		}
		midFilteredBitmap = null;
		if (originalBitmap != null) {
			recycleBitmap(originalBitmap);
		}
		originalBitmap = null;
		if (currentBitmap != null) {
			recycleBitmap(currentBitmap);
		}
		currentBitmap = null;
		
		recycleFrameCache();
		
		for (int i = 0; i < filterCache.length; ++i) {
			recycleBitmap(filterCache[i]);
			filterCache[i] = null;
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
	
}

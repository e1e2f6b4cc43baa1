/*
 * Screen for posting an image under a topic. onCreate decodes the intent's image at a reduced
 * sample size, shows it, and builds the text hint from topicTag. The close and send buttons go to
 * their listeners, and submitTopic stores a copy of an image as a tagged, described image
 * resource.
 */
package com.obmero.babyshow.activities.detail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.ResourceBuilder;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.ImageUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.Date;

public class AddTopicActivity extends AbstractActivity{
	EditText contentEdit ;
	private ImageView imageView;
	private Bitmap bitmap;
	String imagePath;
	String topicTag;

	// Copies the image into storage, compresses it and saves it as a resource with the given tags and description
	static boolean submitTopic(AddTopicActivity activity, String sourcePath, String tags, String desc) {
		// The same Date goes to both createNewFile and setCreateTime, so the file and the resource
		// share one timestamp.
		Date createTime = new Date();
		File file = StorageManager.createNewFile(ResourceType.IMAGE, createTime);
		FileUtils.copy(new File(sourcePath), file);
		ImageUtils.compressAndRotate(file.getAbsolutePath());
		ImageUtils.compressThumbnail(file.getAbsolutePath(), activity.getTag());
		Resource resource = ResourceBuilder.build(file.getAbsolutePath(), ResourceType.IMAGE);
		resource.setCreateTime(createTime);
		resource.setTags(tags);
		resource.setDesc(desc);
		ServiceLocator.getResourceService().saveOrUpdate(resource);
		return true;
	}

	@Override
	public void initTag() {
		tagName = "AddTopicActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_topic);
		
		imagePath = this.getIntent().getStringExtra("imagePath");
		topicTag = this.getIntent().getStringExtra("topicTag");
		if(imagePath != null){
			BitmapFactory.Options options=new BitmapFactory.Options();
			// This first pass reads only the dimensions into options, without allocating pixels.
			options.inJustDecodeBounds = true;
	        BitmapFactory.decodeFile(imagePath, options);
            int originalWidth = options.outWidth;
            int originalHeight = options.outHeight;
	        Display display = this.getWindowManager().getDefaultDisplay(); 
	        int screenWidth = display.getWidth();    
	        int screenHeight = display.getHeight();
            // The sample size is the longer image side integer-divided by the matching screen
            // side, or 1 if the image fits. Example: a 3000x2000 image on a 720-wide screen gives
            // 3000/720 = 4. The decoder rounds other values down to a power of two.
            options.inSampleSize = 1;
            if (originalWidth > originalHeight) {
                if (originalWidth > screenWidth) {
                    options.inSampleSize = originalWidth / screenWidth;
                }
            } else {
                if (originalHeight > screenHeight) {
                    options.inSampleSize = originalHeight / screenHeight;
                }
            }
            // The second pass decodes the pixels at that sample size; bitmap stays null if
            // decoding fails.
            options.inJustDecodeBounds = false;
	        bitmap = BitmapFactory.decodeFile(imagePath,options);
		}
		contentEdit = (EditText)findViewById(R.id.edit_contents_topic);
		// The tag is wrapped in # marks as the format's first argument, so cats becomes #cats#,
		// and a null tag gives #null#.
		String topicStr = MessageFormat.format(this.getString(R.string.content_topic_format), "#" + topicTag + "#");
		contentEdit.setHint(topicStr);
		
		
		imageView = (ImageView) findViewById(R.id.upload_topic_img);
		// Skipped when no path was given or decoding failed, which leaves the image view
		// unchanged.
		if(bitmap != null){
			imageView.setImageBitmap(bitmap);
		}
		
		View backButton = findViewById(R.id.white_back_btn);
		backButton.setOnClickListener(new AddTopicCloseListener(this));
		
		View sendButton = findViewById(R.id.white_send_comment_btn);
		sendButton.setOnClickListener(new TopicSubmitClickListener(this));
		
	}
	@Override
	public void onResume(){
		super.onResume();
		// contentEdit is assigned in onCreate, which always runs before onResume.
		contentEdit.requestFocus();
	}

}

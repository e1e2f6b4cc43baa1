/*
 * Publishes a forum post with photos. In the background, uploadPhotosAndPost gathers a remote path
 * for each image, uploading those that lack one, then passes the paths to
 * RemoteService.newForumPost. onPostExecute closes the progress dialog, then either finishes
 * NewForumPost with success true or shows a toast for an upload failure or the server's error.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

final class NewForumPostUploadTask extends AsyncTask<Object, Object, Object>
{
	private NewForumPost post;
	private final List<Image> images;
	private final ProgressDialog dialog;
	
	NewForumPostUploadTask(NewForumPost post, List<Image> images, ProgressDialog dialog)
	{
		this.post = post;
		this.images = images;
		this.dialog = dialog;
	}
	
	/**
	 * Returns null as soon as any upload fails or throws, so no post is sent with a partial photo
	 * list. Otherwise it returns the server's result.
	 */
	private CallResult uploadPhotosAndPost()
	{
		List<String> remotePaths = new ArrayList<String>();
    	// 首先上传照片，并获取合并之后的remote path
    	final int total = images.size();
    	// The loop starts at index 1, so the image at index 0 is neither uploaded nor sent: for
    	// three images, only indices 1 and 2 are used, and for one image the list stays empty.
    	for(int i = 1; i < total; ++i)
    	{
    		final Image photo = images.get(i);
    		final String localPath = photo.getPath();
    		String remotePath = photo.getRemotePath();
    		// Images that already have a remote path reuse it and are not uploaded again.
    		if(StringUtils.isNotBlank(remotePath))
    		{
    			remotePaths.add(remotePath);   
    		}
    		else
    		{
    			// compressStandardImage is run on the local file before it is uploaded.
    			ImageUtils.compressStandardImage(localPath);
    	    	DebugUtils.print("before upload forum image: ", "data = " + localPath + " type = photo");
    	    	// The key is a random UUID with its dashes removed, lowercased and suffixed with
    	    	// .jpg, which makes 32 hex characters plus the extension.
    	    	String key = UUID.randomUUID().toString().replace("-", "").toLowerCase() + ".jpg";
    			DebugUtils.error("forum post Image key ", key);
    			HashMap<String, String> params = new HashMap<String, String>();
    			params.put("test", "test");
    			try
    			{
    	    		if(RemoteService.uploadFile2Qbox("photo", key, "", localPath, "", params))
    				{
    	    			remotePaths.add("qbox://" + key);
    				}
    	    		else
    	    		{
    	    			// 上传照片失败时直接退出
    	    			return null;
    	    		}
    			}
    			catch(Exception e)
    			{
    				return null;
    			}
    		}
    	}
    	
    	return RemoteService.newForumPost(post.forumId,
    					post.titleText, remotePaths, post.contentText);
	}
	
	@Override
	protected Object doInBackground(Object... params)
	{
		return uploadPhotosAndPost();
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		CallResult res = (CallResult) result;
		
		if(null != post && !post.isFinishing())
        {
            dialog.dismiss();
        }
		
		// uploadPhotosAndPost returns null when a photo upload fails or throws, and that case is
		// reported here as an upload failure.
		if(res == null)
		{
			post.sendToastMessage("照片上传失败", Toast.LENGTH_SHORT);
		}
		else if(res.isSuccess())
		{
			post.sendToastMessage("发布成功", Toast.LENGTH_SHORT);
			
			Intent intent = new Intent();
	        intent.putExtra("callback", post.callbackName);
	        intent.putExtra("success", true);
	        post.setResult(Activity.RESULT_OK, intent);
	        post.finish();
		}
		else
		{
			final String errorMessage = res.getErrorMsg();
			if(StringUtils.isNotBlank(errorMessage))
			{
				post.sendToastMessage(errorMessage, Toast.LENGTH_SHORT);
			}
			else
			{
				post.sendToastMessage("发布失败", Toast.LENGTH_SHORT);
			}
		}
	}
}

/*
 * Pages a ViewPager through groups of ads. Each entry of ads is a list of Ad objects, laid out
 * side by side in one horizontal LinearLayout per page. instantiateItem builds and adds that page,
 * destroyItem removes it, and isViewFromObject matches them by identity because the page view
 * itself is the key object. Without an ads list the count is zero, so the pager asks for no pages.
 */
package com.obmero.babyshow.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.Ad;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

public class PrintAdsAdapter extends PagerAdapter {

    AbstractActivity activity;
    private List ads;
   
    public PrintAdsAdapter(AbstractActivity activity) {
    	this.activity = activity;
    }
    
   public PrintAdsAdapter(AbstractActivity activity, List ads) {
    	this.activity = activity;
    	this.ads = ads;
    }
   
      
    public int getCount() {
        return ads!=null?ads.size():0;
    }
    
    //container: viewPager  position : viewPager当前显示的position
    public Object instantiateItem(View container, int position) {
    	// Each call builds a new page; no page view is reused.
    	LayoutInflater inft = activity.getLayoutInflater();
    	LinearLayout contentLayout = new LinearLayout(activity);
    	LinearLayout.LayoutParams linParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT); 
    	contentLayout.setLayoutParams(linParam);
    	contentLayout.setOrientation(LinearLayout.HORIZONTAL);
    	List adInner = (List) ads.get(position);
    	int count = adInner.size();
    	for(int i=0;i<count;i++){
    		Ad ad = (Ad) adInner.get(i);
    		View v = inft.inflate(R.layout.ad_item, null);
    		ImageView advertisement = (ImageView) v.findViewById(R.id.advertisement);
    		ProgressBar bar = (ProgressBar) v.findViewById(R.id.bar);
    		String thumbImagePath = ad.getThumbnailPath();
    		if(StringUtils.isNotBlank(thumbImagePath)){
    			// With a thumbnail path, the image loads through the worker with a rounded-corner
    			// listener. With none, the progress bar is hidden and the slot is filled with the
    			// pink color resource.
    			activity.getImageWorker().loadImage(thumbImagePath, advertisement, new RoundedCornerBannerListener());
    		}else{
    			bar.setVisibility(View.GONE);
    			advertisement.setBackgroundColor(activity.getResources().getColor(R.color.pink));
    		}
    		v.setOnClickListener(new PrintAdClickListener(this, ad));
    		LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        	// Each ad gets weight 1/count, so two ads share the page width equally, with a right
        	// margin of dip2px(3.0F).
        	pa.weight = (float)(1.0/count);
        	pa.rightMargin = DisplayUtils.dip2px(3.0F);
    		v.setLayoutParams(pa);
        	contentLayout.addView(v,i);
    	}
    	((ViewPager)container).addView(contentLayout, 0);
    	return (contentLayout);
    	
    }
    
    @Override  
    public void destroyItem(View container, int position, Object object) {  
    	((ViewPager) container).removeView((View) object);
    }
    
    @Override  
    public void finishUpdate(View container) {}  
      
   @Override  
    public void restoreState(Parcelable state, ClassLoader loader) {}  
    
   @Override  
    public Parcelable saveState() {  
        // No state is kept, which matches the empty restoreState.
        return null;  
    }  
  
    @Override  
    public void startUpdate(View container) {}

   
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the same view it added to the pager.
		return view == object;
	}  
}

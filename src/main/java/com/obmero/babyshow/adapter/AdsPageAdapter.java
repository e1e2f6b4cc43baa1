/*
 * Pager adapter for ads in which each page is one inner List of Ad objects, laid out side by side
 * in a horizontal LinearLayout. instantiateItem builds that row and loads each thumbnail through
 * the activity's image worker with its progress bar. When an ad has no path, it hides the bar and
 * paints a solid color instead, and it adds a click listener to each ad. destroyItem removes the
 * page view. The view itself is the page key, and no state is saved or restored.
 */
package com.obmero.babyshow.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.Ad;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

public class AdsPageAdapter extends PagerAdapter {
	/**
	 * Outer list of pages; each element is itself a List of Ad.
	 */
	private List ads;
	AbstractActivity activity;

	/**
	 * Leaves ads null, so getCount reports 0 and no page is built.
	 */
	public AdsPageAdapter(AbstractActivity activity) {
		this.activity = activity;
	}

	public AdsPageAdapter(AbstractActivity activity, List ads) {
		this.activity = activity;
		this.ads = ads;

	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		return ads != null ? ads.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		LayoutInflater inflater = this.activity.getLayoutInflater();

		LinearLayout l = new LinearLayout(this.activity);
		l.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		l.setOrientation(LinearLayout.HORIZONTAL);

		// The pager only asks for positions below getCount, so ads is non-null whenever this runs.
		List adList = (List) ads.get(position);
		int size = adList.size();
		for (int i = 0; i < size; i++) {
			final Ad ad = (Ad) adList.get(i);
			View adView = inflater.inflate(R.layout.ad_item, null);
			ImageView adImg = (ImageView) adView.findViewById(R.id.img);
			ProgressBar progressBar = (ProgressBar) adView.findViewById(R.id.progress);

			String imgLink = ad.getThumbnailPath();
			if (StringUtils.isNotBlank(imgLink)) {
				activity.getImageWorker() .loadImage(imgLink, adImg, new ProgressImageListener(progressBar));
			} else {
				progressBar.setVisibility(View.GONE);
				adImg.setBackgroundColor(activity.getResources().getColor(R.color.wb_color_score_0));
			}
			adView.setOnClickListener(new AdsPageClickListener(this, ad));

			ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			((LinearLayout.LayoutParams) lp).weight = (float) (1.0/size);
			((LinearLayout.LayoutParams) lp).rightMargin = DisplayUtils.dip2px(3);
			adView.setLayoutParams(lp);
			l.addView(adView, i);
		}

		((ViewPager) container).addView(l, 0);
		return l;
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
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}
}

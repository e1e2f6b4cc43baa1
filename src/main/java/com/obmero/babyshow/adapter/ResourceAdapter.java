/*
 * Feeds a ViewPager with one page per entry of the resource list, building each page with a
 * ViewBuilder chosen by the resource's type. A null entry gets a preloading placeholder page
 * instead. Before a page is built, an entry with no local id is replaced by the stored resource
 * with the same remote id when one is found. A video in the previously built page is stopped at
 * that point too. When a page is removed, a bitmap kept as its tag is recycled before the view
 * leaves the pager.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.activities.detail.view.VideoViewBuilder;
import com.obmero.babyshow.activities.detail.view.ViewBuilder;
import com.obmero.babyshow.activities.detail.view.ViewBuilderFactory;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

public class ResourceAdapter extends PagerAdapter {

	private List resources;
	private LayoutInflater inflater;
	private ResourceFlipper flipper;

	/**
	 * These two fields track the last two builders used, in build order, which is not always the
	 * order in which pages are shown.
	 */
	private ViewBuilder currentBuilder = null;
	private ViewBuilder previousBuilder = null;

	public ResourceAdapter(List resources, ResourceFlipper flipper) {
		super();
		this.resources = resources;
		this.flipper = flipper;
		this.inflater = LayoutInflater.from(flipper);
	}

	@Override
	public int getCount() {
		return resources.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so an identity check is enough.
		return view == object;
	}

	@Override
	public void finishUpdate(View view) {
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting every item as gone makes the pager destroy and rebuild all pages after
		// notifyDataSetChanged.
		return POSITION_NONE;
	}

	public View getView(int position) {
		View v = null;
		Resource resource = (Resource) resources.get(position);
		if (resource == null) {
			v = inflater.inflate(R.layout.resource_preLoading, null);
		} else {
			// 没有本地id时按postId查找本地资源
			if (resource.getId() == null
					&& StringUtils.isNotBlank(resource.getRemoteId())) {
				Resource temp = DaoLocator.getResourceDao()
						.findResourceByPostId(
								String.valueOf(resource.getRemoteId()));
				if (temp != null) {
					resource = temp;
				}
			}
			if (previousBuilder != null) {
				if (previousBuilder instanceof VideoViewBuilder) {
					((VideoViewBuilder) previousBuilder).stopVideo();
				}
			}
			// 准备好当前的view builder
			ViewBuilder builder = ViewBuilderFactory.getBuilder(resource
					.getType());

			// On the first build both fields point to the same builder. After that they shift
			// along by one on each build.
			if (previousBuilder == null && currentBuilder == null) {
				currentBuilder = builder;
				previousBuilder = builder;
			} else {
				previousBuilder = currentBuilder;
				currentBuilder = builder;
			}

			v = builder.build(resource, flipper, position, this.getCount(),
					flipper.mediaPlayer);
		}
		return v;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No adapter state is saved, and restoreState ignores whatever it is given.
		return null;
	}

	@Override
	public void startUpdate(View view) {
	}

	@Override
	public Object instantiateItem(View view, int position) {
		View v = getView(position);
		((ViewPager) view).addView(v);
		return v;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		if (object instanceof View) {
			ViewPager vp = (ViewPager) container;
			View v = (View) object;
			Object obj = v.getTag();
			if (obj != null && obj instanceof Bitmap) {
				Bitmap bm = (Bitmap) obj;
				if (bm != null && !bm.isRecycled()) {
					// The logged size is row bytes times height. For example, 800 row bytes by 100
					// rows gives 80000.
					int memorySize = bm.getRowBytes() * bm.getHeight();
					bm.recycle();
					DebugUtils.error("big image recyle",
							String.valueOf(memorySize));
				}
			}
			vp.removeView((View) object);
		}
	}
}

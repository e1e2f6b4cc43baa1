/*
 * Adds the next same-city page to the activity's users and recomputes page, which it pushes to the
 * data source. It then redraws the full list via displayUsers and restores or removes the
 * load-more footer.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.UserProfile;

import java.util.List;

final class SameCityUserMoreTask extends AsyncTask<Void, Void, List> {
	private SameCityUserLoadMoreClickListener owner;

	SameCityUserMoreTask(SameCityUserLoadMoreClickListener owner) {
		this.owner = owner;
	}
	@Override
	protected final List doInBackground(Void... params) {
		return owner.activity.dataSource.getMore();
	}

	@Override
	protected final void onPostExecute(List userProfiles) {
	    // A null or empty page shows a no-more toast; an empty list still updates the paging
	    // below.
	    if (userProfiles== null || userProfiles.size()==0)
	    	owner.activity.sendToastMessage("没有更多的和你同城的宝宝了哦～", Toast.LENGTH_SHORT);
	    if (userProfiles != null) {
		if (owner.activity.users == null || owner.activity.users.size() == 0)
			owner.activity.users = userProfiles;
		else
			owner.activity.users.addAll(userProfiles);
		// Ten users per page, so 19 users gives page 1 by integer division.
		owner.activity.page = owner.activity.users.size() / 10;
		owner.activity.dataSource.setInfo(10, owner.activity.page, owner.activity.hasMore, owner.activity.userId);

		UserProfile[] ups = new UserProfile[owner.activity.users.size()];
		owner.activity.displayUsers((UserProfile[]) owner.activity.users.toArray(ups));
	    }
	    // When the data source reports no more, the footer is removed, which ends further
	    // load-more taps.
	    if (owner.activity.dataSource.hasMore()) {
		owner.activity.loadMoreButton.setText(R.string.load_more);
		owner.activity.loadMoreButton.setOnClickListener(owner.activity.loadMoreListener);
	    } else
		owner.activity.listView.removeFooterView(owner.activity.loadMoreButton);
	}
}

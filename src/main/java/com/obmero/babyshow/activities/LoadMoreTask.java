/*
 * Loads the next page for GuideUserToFollow's current tab in the background, then appends it to
 * that tab's list and updates paging on the UI thread. Only SAME_AGE and SAME_CITY load anything;
 * the footer button is restored while either source has more and removed when neither does.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

final class LoadMoreTask extends AsyncTask {
    private LoadMoreClickListener loader;

    LoadMoreTask(LoadMoreClickListener loader) {
        this.loader = loader;
    }

    protected final Object doInBackground(Object... params) {
        List objects = null;
        // Other tab types leave the result null, which onPostExecute treats as nothing loaded,
        // with no toast because no message is chosen for them.
        switch (loader.guideActivity.currentType) {
            case SAME_AGE:
                objects = loader.guideActivity.sameAgeDataSource.getMore();
                break;
            case SAME_CITY:
                objects = loader.guideActivity.sameCityDataSource.getMore();
                break;
            default:
                break;
        }
        return objects;
    }

    protected final void onPostExecute(Object result) {
        List loadedUsers = (List) result;
        // Null and empty results both toast the tab's "no more" message, but only for the same-age
        // and same-city tabs.
        if (loadedUsers == null || loadedUsers.size() == 0) {
            String msg = "";
            switch (loader.guideActivity.currentType) {
                case SAME_AGE:
                    msg = "没有更多的和你同龄的宝宝了哦～";
                    break;
                case SAME_CITY:
                    msg = "没有更多的和你同城的宝宝了哦～";
                    break;
                default:
                    break;
            }
            if (StringUtils.isNotBlank(msg)) {
                loader.guideActivity.sendToastMessage(msg, Toast.LENGTH_SHORT);
            }
        }
        if (loadedUsers != null) {
            switch (loader.guideActivity.currentType) {
                case SAME_AGE:
                    // A null or empty list is replaced by the loaded list object itself, so later
                    // pages are appended to that same object.
                    if (loader.guideActivity.sameAgeUsers == null || loader.guideActivity.sameAgeUsers.size() == 0) {
                        loader.guideActivity.sameAgeUsers = loadedUsers;
                    } else {
                        loader.guideActivity.sameAgeUsers.addAll(loadedUsers);
                    }
                    // The offset is half the accumulated size, using integer division: 21 users
                    // give an offset of 10.
                    loader.guideActivity.sameAgeOffset = loader.guideActivity.sameAgeUsers.size() / 2;
                    // The stored sameAgeHasMore flag is passed back as is; this task never updates
                    // it.
                    loader.guideActivity.sameAgeDataSource.setInfo(2, loader.guideActivity.sameAgeOffset, loader.guideActivity.sameAgeHasMore, loader.guideActivity.userId);
                    break;
                case SAME_CITY:
                    if (loader.guideActivity.sameCityUsers == null || loader.guideActivity.sameCityUsers.size() == 0) {
                        loader.guideActivity.sameCityUsers = loadedUsers;
                    } else {
                        loader.guideActivity.sameCityUsers.addAll(loadedUsers);
                    }
                    loader.guideActivity.sameCityOffset = loader.guideActivity.sameCityUsers.size() / 2;
                    // Same steps as the same-age case: the offset is the accumulated size halved,
                    // and sameCityHasMore is passed unchanged.
                    loader.guideActivity.sameCityDataSource.setInfo(2, loader.guideActivity.sameCityOffset, loader.guideActivity.sameCityHasMore, loader.guideActivity.userId);
                    break;
                default:
                    break;
            }
            // Runs only for a non-null result, including an empty one that changed nothing.
            loader.guideActivity.adapter.notifyDataSetChanged();
        }
        // Both data sources are dereferenced here without a null check, so both must exist by the
        // time a load finishes.
        if (loader.guideActivity.sameCityDataSource.hasMore() || loader.guideActivity.sameAgeDataSource.hasMore()) {
            loader.guideActivity.loadMoreButton.setText(R.string.tap_to_refresh);
            loader.guideActivity.loadMoreButton.setOnClickListener(loader.guideActivity.loadMoreListener);
            return;
        }
        // The footer is removed once neither source has more, and nothing in this task adds it
        // back.
        loader.guideActivity.userListView.removeFooterView(loader.guideActivity.loadMoreButton);
    }
}

/*
 * Fetches the next batch from the activity's data source in the background. On the UI thread it
 * appends the batch to the activity's user list, recomputes the page, pushes the paging state back
 * into the data source and redraws the whole list. It then either re-arms the load-more footer or
 * removes it.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.UserProfile;

import java.util.List;

final class SameCityV2LoadMoreTask extends AsyncTask {
    private SameCityV2LoadMoreClickListener owner;
    
    SameCityV2LoadMoreTask(SameCityV2LoadMoreClickListener listener) {
        this.owner = listener;
    }
    
    @Override
    final protected Object doInBackground(Object... params) {
        return this.owner.activity.dataSource.getMore();
    }
    
    @Override
    final protected void onPostExecute(Object obj) {
        List<UserProfile> result = (List<UserProfile>) obj;
        
        // Both a null batch and an empty one show the no-more toast. An empty batch still goes
        // through the merge below; a null one skips it.
        if (result == null || result.size() == 0) {
            this.owner.activity.sendToastMessage("没有更多的和你同城的宝宝了哦～", Toast.LENGTH_SHORT);
        }
        
        if (result != null) {
            // A missing or empty list is replaced by the batch list itself, so later batches are
            // added into that same object.
            if (this.owner.activity.users == null || this.owner.activity.users.size() == 0) {
                this.owner.activity.users = result;
            } else {
                this.owner.activity.users.addAll(result);
            }
            
            // page counts full pages of 10 by integer division. For example, 25 users give page 2.
            this.owner.activity.page = this.owner.activity.users.size() / 10;
            this.owner.activity.dataSource.setInfo(
                    10, this.owner.activity.page, this.owner.activity.hasMore, this.owner.activity.userId
            );
            
            UserProfile[] users = new UserProfile[this.owner.activity.users.size()];
            UserProfile[] newUsers = (UserProfile[]) this.owner.activity.users.toArray(users);
            this.owner.activity.displayUsers(newUsers);
        }
        
        // While more remain, the text and listener that SameCityV2LoadMoreClickListener cleared
        // are restored. Otherwise the footer button is taken off the list.
        if (this.owner.activity.dataSource.hasMore()) {
            this.owner.activity.loadMoreButton.setText(R.string.tap_to_refresh);
            this.owner.activity.loadMoreButton.setOnClickListener(this.owner.activity.loadMoreListener);
        } else {
            this.owner.activity.listView.removeFooterView(this.owner.activity.loadMoreButton);
        }
    }
}

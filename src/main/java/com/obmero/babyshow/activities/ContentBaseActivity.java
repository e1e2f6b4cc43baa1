/*
 * Abstract base for screens that show a user's content: subclasses supply the header, content and
 * empty views. On each onResume it binds the back button and four navigation tabs (following,
 * followers, posts, essays) to listener classes that receive this activity, so every subclass
 * layout must contain those ids. hideContentViews hides both the content and the empty view and
 * records that in contentHidden.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;
import android.view.View;

import com.obmero.babyshow.R;

public abstract class ContentBaseActivity extends AbstractActivity {
	
	int currentTab;
	boolean contentHidden;
	
	abstract protected View getHeaderView();
	abstract protected View getContentView();
	abstract protected View getEmptyView();
	
	protected final void setCurrentTab(int tab) {
        this.currentTab = tab;
	}
	
	protected final void hideContentViews() {
        getContentView().setVisibility(View.GONE);
        getEmptyView().setVisibility(View.GONE);
        this.contentHidden = true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		View backView = findViewById(R.id.header_back_btn);
		backView.setOnClickListener(new ContentBaseFinishClickListener(this));
		
		View followingView = findViewById(R.id.following);
		followingView.setOnClickListener(new FollowingClickListener(this));
		
		View followerView = findViewById(R.id.follower);
		followerView.setOnClickListener(new FollowerClickListener(this));
		
		View myPostView = findViewById(R.id.my_post);
		myPostView.setOnClickListener(new MyPostClickListener(this));
		
		View myEssayView = findViewById(R.id.my_essay);
		myEssayView.setOnClickListener(new MyEssayClickListener(this));
		
		// Clears any click listener on the header on every resume.
		getHeaderView().setOnClickListener(null);
        
	}
}

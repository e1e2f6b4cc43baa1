/*
 * Base for screens that switch between a topic view and a topic list view supplied by subclasses.
 * onResume sets click listeners that do nothing on the list button and on the topic view itself.
 * The write button shows the topic view at once, the left button slides the topic view in from the
 * left, and the right button slides the list in from the right. Each switch hides the other view.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.obmero.babyshow.R;

public abstract class TopicBaseActivity extends AbstractActivity {

    protected abstract View getTopicView();

    protected abstract View getTopicListView();
    
    /**
     * Shows the first view at once and hides the second.
     */
    void animateToRightNow(View shown, View hidden) {
        shown.setVisibility(View.VISIBLE);
        hidden.setVisibility(View.GONE);
    }

    /**
     * Slides the first view in from the left and hides the second.
     */
    void animateToLW(View shown, View hidden) {
        // Visibility is set right after the animation starts, so only the shown view animates and
        // the hidden one disappears at once.
        shown.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_slide_in_left));
        animateToRightNow(shown, hidden);
    }

    /**
     * Slides the first view in from the right and hides the second.
     */
    void animateToRW(View shown, View hidden) {
        shown.startAnimation(AnimationUtils.loadAnimation(this, R.anim.custom_slide_in_right));
        animateToRightNow(shown, hidden);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listeners are set again on every resume, each replacing the one set before.
        findViewById(R.id.topicListBtn).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            }
        });

        // The subclass must return a non-null view by the first resume, or setOnClickListener
        // below throws NullPointerException.
        View view = this.getTopicView();
        
        // swallows clicks on the topic view
        view.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
			}
		});

        this.findViewById(R.id.topicWriteBtn).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                animateToRightNow(view, getTopicListView());
            }
        });

        this.findViewById(R.id.topicLeftBtn).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                animateToLW(view,TopicBaseActivity.this.getTopicListView());
            }
        });

        this.findViewById(R.id.topicRightBtn).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The arguments are in reverse order here: the list is shown and the topic view is
                // hidden.
                animateToRW( TopicBaseActivity.this.getTopicListView(),view);
            }
        });
    }
}

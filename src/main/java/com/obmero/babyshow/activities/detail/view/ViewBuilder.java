/*
 * Contract for building one detail page from a Resource, plus hooks that refresh its description
 * and comments.
 */
package com.obmero.babyshow.activities.detail.view;

import android.media.MediaPlayer;
import android.view.View;

import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.model.Resource;

public interface ViewBuilder {
	void updateDesc();

	void updateComments();

	View build(final Resource resource, final ResourceFlipper context,
			int position, int currentHeight,MediaPlayer player);
}

/*
 * Holds the views of one post row and clears them. reset hides the text and the image, restores
 * the default image and crop scaling, and drops click listeners. This way a reused row shows
 * nothing of its previous post until getView fills it.
 */
package com.obmero.babyshow.adapter;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmero.babyshow.R;

public class PostGridAdapter$ViewHolder
{
	TextView dateText;

	TextView descText;

	ImageView imageView;

	View rootView;

	PostGridAdapter$ViewHolder(View rootView)
	{
		this.rootView = rootView;
		descText = (TextView) this.rootView.findViewById(R.id.titles);
		// Lets a long description scroll inside its own text view.
		descText.setMovementMethod(ScrollingMovementMethod.getInstance());
		imageView = (ImageView) this.rootView.findViewById(R.id.imagePicture);
		dateText = (TextView) this.rootView.findViewById(R.id.date);

		// A new row starts in the same cleared state as a recycled one.
		reset();
	}

	final void reset()
	{
		descText.setVisibility(View.GONE);
		descText.setOnClickListener(null);
		imageView.setVisibility(View.GONE);
		imageView.setImageResource(R.drawable.default_image);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setOnClickListener(null);
	}
}

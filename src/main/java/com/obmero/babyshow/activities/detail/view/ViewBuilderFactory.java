package com.obmero.babyshow.activities.detail.view;

import com.obmero.babyshow.constants.ResourceType;

public class ViewBuilderFactory {

	/**
	 * Only IMAGE, NOTE and VIDEO have builders. Any other type throws a RuntimeException.
	 */
	public static ViewBuilder getBuilder(ResourceType type) {
		switch (type) {
		case IMAGE:
			return new PhotoDetailViewBuilder();
		case NOTE:
			return new NoteViewBuilder();
		case VIDEO:
			return new VideoViewBuilder();
		default:
			throw new RuntimeException("can't find the resource type for type: " + type);
		}
	}

}

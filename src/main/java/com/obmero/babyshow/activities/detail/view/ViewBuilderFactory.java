package com.obmero.babyshow.activities.detail.view;

import com.obmero.babyshow.constants.ResourceType;

public class ViewBuilderFactory {

	/**
	 * IMAGE, NOTE, VIDEO, BODY and LOCATION have builders. Any other type throws a
	 * RuntimeException.
	 */
	public static ViewBuilder getBuilder(ResourceType type) {
		switch (type) {
		case IMAGE:
			return new PhotoDetailViewBuilder();
		case NOTE:
			return new NoteViewBuilder();
		case VIDEO:
			return new VideoViewBuilder();
		case BODY:
			return new GrowViewBuilder();
		case LOCATION:
			return new MapViewBuilder();
		default:
			throw new RuntimeException("can't find the resource type for type: " + type);
		}
	}

}

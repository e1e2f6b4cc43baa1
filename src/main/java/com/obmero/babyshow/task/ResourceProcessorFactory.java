/*
 * Picks the shared processor for a create-resource task by loading the resource the task refers to
 * and switching on its type. A missing resource gets the empty processor. Status resources, and
 * any type without a case, get null, which makes TaskManager.run break out of its loop.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;

/**
 * 创建Resource的处理器工厂
 */
 public class ResourceProcessorFactory {
	/**
	 * One instance per resource kind, created when the class loads and handed to every matching
	 * task.
	 */
	private static final AudioResourceTaskProcessor audioProcessor = new AudioResourceTaskProcessor();
	private static final VideoResourceTaskProcessor videoProcessor = new VideoResourceTaskProcessor();
	private static final GrowResourceTaskProcessor growProcessor = new GrowResourceTaskProcessor();
	private static final TextResourceTaskProcessor textProcessor = new TextResourceTaskProcessor();
	private static final PositionResourceTaskProcessor positionProcessor = new PositionResourceTaskProcessor();
	private static final EmotionResourceTaskProcessor emotionProcessor = new EmotionResourceTaskProcessor();
	private static final ImageResourceTaskProcessor imageProcessor = new ImageResourceTaskProcessor();
	private static final EmptyResourceTaskProcessor emptyProcessor = new EmptyResourceTaskProcessor();

	public static ResourceTaskProcessor getTaskProcessor(Task task) {
		if (task == null) {
			throw new IllegalArgumentException("task can't be null");
		}
		int refObjectId = task.getRefObjectId();
		ResourceTaskProcessor processor = null;
		// The resource DAO is queried on every call, so the choice follows the stored type at
		// processing time, not at the time the task was built.
		Resource resource = (Resource) DaoLocator.getResourceDao().findById(refObjectId);
		if(resource==null){
			processor = emptyProcessor;
		}else{
			switch (resource.getType()) {
				case AUDIO:
					processor = audioProcessor;
					break;
				case VIDEO:
					processor = videoProcessor;
					break;
				case BODY:
					processor = growProcessor;
					break;
				case NOTE:
					processor = textProcessor;
					break;
				case LOCATION:
					processor = positionProcessor;
					break;
				case MOOD:
					processor = emotionProcessor;
					break;
				case IMAGE:
					processor = imageProcessor;
					break;
				case STATUS:
					// no processor for status resources
					break;
			}
		}
		return processor;
	}

}

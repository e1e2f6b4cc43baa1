/*
 * Maps each supported ResourceType to one shared converter instance. The converters shown hold no
 * fields, so the same object is returned on every call and may be reused across conversions.
 */
package com.obmero.babyshow.resource.converter;

import com.obmero.babyshow.constants.ResourceType;

/**
 * 获取资源converter的工厂类
 * 
 * 
 */
public class ResourceConverterFactory {
	/**
	 * One instance per converter type is created when the class loads and is handed out by
	 * getResourceConverter.
	 */
	private static final AudioResourceConverter audioConverter = new AudioResourceConverter();
	
	private static final PhotoResourceConverter photoConverter = new PhotoResourceConverter();

	private static final EmotionResourceConverter emotionConverter = new EmotionResourceConverter();

	private static final NoteResourceConverter noteConverter = new NoteResourceConverter();

	private static final GrowResourceConverter growConverter = new GrowResourceConverter();

	private static final LocationResourceConverter locationConverter = new LocationResourceConverter();

	private static final VideoResourceConverter videoConverter = new VideoResourceConverter();

	/**
	 * 根据资源的类型，返回对应的资源转化工具
	 * @param resourceType
	 * @return
	 */
	public static ResourceConverter getResourceConverter(ResourceType resourceType) {
		AbstractResourceConverter converter;
		// Switching on a null type throws a NullPointerException before any case is reached.
		switch (resourceType) {
		case AUDIO:
			converter = audioConverter;
			break;
		case IMAGE:
			converter = photoConverter;
			break;
		case MOOD:
			converter = emotionConverter;
			break;
		case NOTE:
			converter = noteConverter;
			break;
		case BODY:
			converter = growConverter;
			break;
		case LOCATION:
			converter = locationConverter;
			break;
		case VIDEO:
			converter = videoConverter;
			break;
			
			
		// Any ResourceType not listed above has no converter and fails with a RuntimeException
		// naming the type.
		default:
			throw new RuntimeException("can't get the converter for type: " + resourceType);
		}
		return converter;
	}
}

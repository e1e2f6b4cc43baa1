/*
 * Static access point for the service objects: every getter builds a new instance on each call,
 * except getFaceService, which returns the one shared instance.
 */
package com.obmero.babyshow.services;

public class ServiceLocator {
	// a single shared FaceService instance
	private static final FaceService faceService = new FaceService();

	public static BabyStatusService getBabyStatusService() {
		return new BabyStatusService();
	}

	public static EventService getEventService() {
		return new EventService();
	}

	public static FaceService getFaceService() {
		return faceService;
	}

	public static MemorabiliaService getMemorabiliaService() {
		return new MemorabiliaService();
	}

	public static ResourceService getResourceService() {
		return new ResourceService();
	}

	public static TaskService getTaskService() {
		return new TaskService();
	}
}

package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

/**
 * One media-store image: its row id and its file path.
 */
public class ImageItem {

	long id;
	String path;

	public ImageItem(long id, String path) {
		this.id = id;
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}

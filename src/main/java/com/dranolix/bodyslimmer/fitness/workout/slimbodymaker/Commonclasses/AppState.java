package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker.Commonclasses;

/**
 * State shared between the editing screens.
 */
public class AppState {

	/**
	 * Number of edits not yet saved. ImageAction asks to save on Back while it is not 0.
	 */
	public static int counterE = 0;

	/**
	 * Set to 1 once the image has been saved from the edit screen.
	 */
	public static int savedFlag = 0;
}

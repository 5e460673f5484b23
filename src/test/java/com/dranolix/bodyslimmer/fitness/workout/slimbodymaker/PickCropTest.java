/*
 * Checks the crop screen that a picked 1200×1600 photo opens. Apply and Skip both lead to
 * ImageAction with an image fitted to the screen. The last test traces
 * EditorShared.calculateInSampleSize.
 */
package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickCropTest {

	private CropActivity pickPhoto() throws Exception {
		CropActivity crop = AppFlow.pickPhoto(1200, 1600);
		// 320×470 screen: 1200×1600 to 320×370 is sampled by 2
		assertEquals(600, crop.sourceBitmap.getWidth());
		return crop;
	}

	@Test
	public void applyShowsTheCroppedAreaFittedToTheScreen() throws Exception {
		CropActivity crop = pickPhoto();
		crop.findViewById(R.id.btnApply).performClick();
		// Apply hands the cropped area on through EditorShared.bitmap, so it is narrower than the
		// 600-pixel sampled source.
		assertTrue(EditorShared.bitmap.getWidth() < 600);

		Bitmap shown = AppFlow.shown(AppFlow.next(crop, ImageAction.class), R.id.imageView1);
		assertTrue(shown.getWidth() <= EditorShared.screenWidth);
		assertTrue(shown.getHeight() <= EditorShared.screenHeight);
		assertTrue(crop.isFinishing());
	}

	@Test
	public void skipShowsTheWholeImageFittedToTheScreen() throws Exception {
		CropActivity crop = pickPhoto();
		crop.findViewById(R.id.btnSkip).performClick();

		Bitmap shown = AppFlow.shown(AppFlow.next(crop, ImageAction.class), R.id.imageView1);
		// 600×800 into 320 by 470 less mar_pic (150) keeps 3:4 at the height of 320
		assertEquals(240, shown.getWidth());
		assertEquals(320, shown.getHeight());
	}

	@Test
	public void sampleSizeIsTheLargestPowerOfTwoKeepingBothSidesAtLeastTheRequest() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = 4000;
		options.outHeight = 3000;
		// Halves are 2000×1500. Sampling by 2 leaves 1000×750, still at least the request, so it
		// doubles to 4; a request of 751 rows stops at 2.
		assertEquals(4, EditorShared.calculateInSampleSize(options, 1000, 750));
		assertEquals(2, EditorShared.calculateInSampleSize(options, 1000, 751));
		// 3000 rows exceed the requested 2000, but half the width, 2000, is below 4000, so the
		// loop never runs.
		assertEquals(1, EditorShared.calculateInSampleSize(options, 4000, 2000));
	}
}

/*
 * Checks that the launcher's pick button asks the system picker for an image from the external
 * media store, and that its other button opens AllIMGGridActivity.
 */
package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void buttonsOpenThePhotoPickerAndTheSavedImages() {
		// Registers MediaStoreProvider under the media store's "media" authority before any screen
		// starts.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		MainActivity main = AppFlow.launcher();

		main.findViewById(R.id.btnPick).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		main.findViewById(R.id.btnSaved).performClick();
		AppFlow.next(main, AllIMGGridActivity.class);
	}
}

package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class SavedImagesTest {

	@Test
	public void gridListsTheSavedImagesAndATapShowsAndSharesOne() throws Exception {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		File storage = Environment.getExternalStorageDirectory();
		MainActivity main = AppFlow.launcher();
		File folder = new File(storage, main.getString(R.string.app_name));
		AppFlow.jpeg(new File(folder, "Image1.jpg"), 40, 30);
		File second = AppFlow.jpeg(new File(folder, "Image2.jpg"), 50, 70);
		// This image lies outside the app-named folder, so the expected count of two shows the
		// grid filters by that folder.
		AppFlow.jpeg(new File(storage, "DCIM/other.jpg"), 60, 60);

		main.findViewById(R.id.btnSaved).performClick();
		AllIMGGridActivity grid = AppFlow.next(main, AllIMGGridActivity.class);
		GridView gridView = grid.findViewById(R.id.gridView1);
		assertEquals(2, gridView.getAdapter().getCount());
		assertEquals(2, gridView.getChildCount());

		// Position 1 should be Image2, because the provider returns rows in sorted path order.
		gridView.performItemClick(gridView.getChildAt(1), 1, 1);
		DisplayImage display = AppFlow.next(grid, DisplayImage.class);
		Bitmap shown = AppFlow.shown(display, R.id.img);
		assertEquals(50, shown.getWidth());
		assertEquals(70, shown.getHeight());

		display.findViewById(R.id.button1).performClick();
		// The share intent arrives wrapped in a chooser, inside its EXTRA_INTENT.
		Intent share = shadowOf(display).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("file", stream.getScheme());
		assertEquals(second.getPath(), stream.getPath());
	}
}

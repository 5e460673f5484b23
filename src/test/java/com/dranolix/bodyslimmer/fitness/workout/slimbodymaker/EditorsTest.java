/*
 * Drives the slim and tall editors through AppFlow from the edit screen and checks several things.
 * It checks the size of what they hand back and the Back behaviour after Apply. It also checks
 * where Apply cuts when the range thumbs are untouched, and how RangeSeekBar turns touches into
 * thumb values.
 */
package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.dranolix.bodyslimmer.fitness.workout.slimbodymaker.Commonclasses.AppState;
import com.dranolix.bodyslimmer.fitness.workout.slimbodymaker.photoslimmerview.RangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

	@Test
	public void slimNarrowsTheImageByHalfTheProgress() throws Exception {
		ImageAction editScreen = AppFlow.editScreen(200, 300);
		Activity slim = AppFlow.edit(editScreen, R.id.btnSlim, MakeSlimActivity.class,
				R.id.slim_rangeSeekBar1, 40, true);
		Bitmap before = ((MakeSlimActivity) slim).source;

		assertTrue(slim.isFinishing());
		Bitmap shown = AppFlow.shown(editScreen, R.id.imageView1);
		// Progress 40 changes the image by 40/2 = 20 pixels, here across the width.
		assertEquals(before.getWidth() - 20, shown.getWidth());
		assertEquals(before.getHeight(), shown.getHeight());
		assertNotEquals(0, AppState.counterE);
	}

	@Test
	public void tallStretchesTheImageByHalfTheProgress() throws Exception {
		ImageAction editScreen = AppFlow.editScreen(200, 300);
		Activity tall = AppFlow.edit(editScreen, R.id.btnTall, MakeTallActivity.class,
				R.id.tall_rangeSeekBar1, 40, true);
		Bitmap before = ((MakeTallActivity) tall).source;

		Bitmap shown = AppFlow.shown(editScreen, R.id.imageView1);
		assertEquals(before.getWidth(), shown.getWidth());
		// Tall adds 40/2 = 20 rows to the center strip, and returnStrips stacks top, center and
		// bottom. So the height grows by exactly 20 while the width stays.
		assertEquals(before.getHeight() + 20, shown.getHeight());
		assertNotEquals(0, AppState.counterE);
	}

	@Test
	public void backAfterApplyReturnsToRangePickingThenLeavesWithNoResult() throws Exception {
		ImageAction editScreen = AppFlow.editScreen(200, 300);
		Activity slim = AppFlow.edit(editScreen, R.id.btnSlim, MakeSlimActivity.class,
				R.id.slim_rangeSeekBar1, 40, false);
		assertEquals(View.VISIBLE, slim.findViewById(R.id.llEditor).getVisibility());
		assertEquals(View.VISIBLE, slim.findViewById(R.id.seekBar1).getVisibility());

		// With done false the editor has not finished, so the first Back only undoes Apply and the
		// second leaves. No result was set, so the code is RESULT_CANCELED.
		slim.onBackPressed();
		assertFalse(slim.isFinishing());
		assertEquals(View.VISIBLE, slim.findViewById(R.id.rlApply).getVisibility());
		assertEquals(View.VISIBLE, slim.findViewById(R.id.rl_cropper).getVisibility());
		assertEquals(View.GONE, slim.findViewById(R.id.llEditor).getVisibility());

		slim.onBackPressed();
		assertTrue(slim.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(slim).getResultCode());
	}

	@Test
	public void applyKeepsEveryStripWithUntouchedThumbsOrTheRightThumbAtTheEnd() throws Exception {
		ImageAction editScreen = AppFlow.editScreen(200, 300);
		editScreen.findViewById(R.id.btnSlim).performClick();
		MakeSlimActivity slim = AppFlow.next(editScreen, MakeSlimActivity.class);
		slim.findViewById(R.id.btnApply).performClick();
		// Untouched thumbs sit at 1 and the maximum less 1, so the first and last strips are each
		// one pixel wide.
		assertEquals(1, AppFlow.shown(slim, R.id.ivTop).getWidth());
		assertEquals(1, AppFlow.shown(slim, R.id.ivBottom).getWidth());

		slim.onBackPressed();
		View bar = slim.findViewById(R.id.slim_rangeSeekBar1);
		// A touch at the right end clamps to the maximum less 1, so the right thumb is nearest and
		// moves to the middle. The next drag starts on that thumb at distance 0 and takes it back
		// to the end.
		AppFlow.drag(bar, bar.getWidth(), bar.getWidth() / 2f);
		AppFlow.drag(bar, bar.getWidth() / 2f, bar.getWidth());
		slim.findViewById(R.id.btnApply).performClick();
		assertEquals(1, AppFlow.shown(slim, R.id.ivBottom).getWidth());
	}

	@Test
	public void rangeBarMovesTheNearestThumbAndNeverPastTheOther() {
		RangeSeekBar bar = new RangeSeekBar(RuntimeEnvironment.getApplication(), null);
		bar.layout(0, 0, 100, 10);
		// A 100-pixel bar over 0 to 50 maps x to x/2, clamped to 1 through 49.
		bar.setScaleRangeMax(50);
		final float[] values = new float[2];
		bar.setListener(new RangeSeekBar.RangeChangeListener() {
			public void onRangeCreated(RangeSeekBar view, int index, float currentValue) {
				values[index] = currentValue;
			}

			public void onRangeChanged(RangeSeekBar view, int index, float currentValue) {
				values[index] = currentValue;
			}

			public void onRangeChangeStarted(RangeSeekBar view, int index, float currentValue) {
			}

			public void onRangeChangeStopped(RangeSeekBar view, int index, float currentValue) {
			}
		});
		assertEquals(1, values[0], 0);
		assertEquals(49, values[1], 0);

		// Down at 10 gives 5, nearest thumb 0; the move to 60 gives 30, below 49 − 1, so thumb 0
		// lands at 30.
		AppFlow.drag(bar, 10, 60);
		assertEquals(30, values[0], 0);
		// Down at 90 gives 45, nearer thumb 1 (4 against 15). The move to 20 gives 10, but thumb 1
		// stays at least 30 + 1 = 31.
		AppFlow.drag(bar, 90, 20);
		assertEquals(31, values[1], 0);
		// Down at 70 gives 35, nearer 31 than 30, so thumb 1 moves; 200 maps to 100, clamped to
		// 49.
		AppFlow.drag(bar, 70, 200);
		assertEquals(49, values[1], 0);
		assertEquals(30, values[0], 0);
		// Down at 50 gives 25, nearer thumb 0; −10 clamps to 1.
		AppFlow.drag(bar, 50, -10);
		assertEquals(1, values[0], 0);
	}
}

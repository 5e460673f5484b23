package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the app from one screen to the next as Android would.
 */
class AppFlow {

	static MainActivity launcher() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Shows the activity that the given one started last, after checking that it is of type. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Picks a photo of the given size on the launcher and returns the crop screen that opens. */
	static CropActivity pickPhoto(int width, int height) throws IOException {
		File photo = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg"),
				width, height);
		MainActivity main = launcher();
		main.findViewById(R.id.btnPick).performClick();
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(),
				Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		return next(main, CropActivity.class);
	}

	/** The edit screen showing the whole of a picked photo of the given size. */
	static ImageAction editScreen(int width, int height) throws IOException {
		CropActivity crop = pickPhoto(width, height);
		crop.findViewById(R.id.btnSkip).performClick();
		return next(crop, ImageAction.class);
	}

	static Bitmap shown(Activity activity, int imageViewId) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(imageViewId)).getDrawable())
				.getBitmap();
	}

	static File jpeg(File file, int width, int height) throws IOException {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream output = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
		}
		return file;
	}

	static void drag(View view, float from, float to) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 5, 0));
	}

	/**
	 * Opens an editor with the given button, moves the range bar's thumbs to a quarter and three
	 * quarters of its length, applies, seeks to progress and, when done is true, returns the
	 * editor's result to the edit screen.
	 */
	static Activity edit(ImageAction editScreen, int buttonId, Class<? extends Activity> editorType,
			int rangeBarId, int progress, boolean done) {
		editScreen.findViewById(buttonId).performClick();
		Activity editor = next(editScreen, editorType);
		View bar = editor.findViewById(rangeBarId);
		drag(bar, 0, bar.getWidth() / 4f);
		drag(bar, bar.getWidth(), bar.getWidth() * 3 / 4f);
		editor.findViewById(R.id.btnApply).performClick();
		((SeekBar) editor.findViewById(R.id.seekBar1)).setProgress(progress);
		if (done) {
			editor.findViewById(R.id.btnDone).performClick();
			shadowOf(editScreen).receiveResult(editor.getIntent(),
					shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		}
		return editor;
	}
}

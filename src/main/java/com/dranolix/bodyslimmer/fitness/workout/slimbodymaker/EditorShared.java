package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dranolix.bodyslimmer.fitness.workout.slimbodymaker.Commonclasses.AppState;

/**
 * Values the screens hand on to each other: the image being edited, the screen size set by the
 * launcher, and the typeface of the titles.
 */
public class EditorShared {

	public static Bitmap bitmap;
	public static int screenWidth, screenHeight;
	public static Typeface typeface;

	/**
	 * The largest power of two that keeps both sides of the decoded image at or above the
	 * requested size. For example, 4000×3000 to 1000×700 gives 4, and an image that already fits
	 * gives 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
			int halfHeight = options.outHeight / 2;
			int halfWidth = options.outWidth / 2;
			while ((halfHeight / inSampleSize) >= reqHeight
					&& (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	/**
	 * Joins the strips that an editor shows in ivTop, ivCenter and ivBottom, side by side, or
	 * stacked when stacked is true, hands the result on through bitmap, marks it unsaved and
	 * closes the editor with RESULT_OK.
	 */
	static void returnStrips(Activity editor, boolean stacked) {
		int[] ids = { R.id.ivTop, R.id.ivCenter, R.id.ivBottom };
		Bitmap[] parts = new Bitmap[ids.length];
		int width = 0, height = 0;
		for (int i = 0; i < ids.length; i++) {
			parts[i] = ((BitmapDrawable) ((ImageView) editor.findViewById(ids[i])).getDrawable())
					.getBitmap();
			width = stacked ? Math.max(width, parts[i].getWidth()) : width + parts[i].getWidth();
			height = stacked ? height + parts[i].getHeight() : Math.max(height, parts[i].getHeight());
		}
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		int offset = 0;
		for (Bitmap part : parts) {
			canvas.drawBitmap(part, stacked ? 0 : offset, stacked ? offset : 0, null);
			offset += stacked ? part.getHeight() : part.getWidth();
		}
		AppState.counterE++;
		editor.setResult(Activity.RESULT_OK);
		editor.finish();
	}
}

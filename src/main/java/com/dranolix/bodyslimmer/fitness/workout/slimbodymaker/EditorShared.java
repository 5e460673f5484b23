package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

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
	 * Draws the bitmaps shown in the strip views one after another into one bitmap, side by side,
	 * or stacked when stacked is true.
	 */
	static Bitmap joinStrips(boolean stacked, ImageView... strips) {
		int width = 0, height = 0;
		for (ImageView strip : strips) {
			Bitmap part = ((BitmapDrawable) strip.getDrawable()).getBitmap();
			width = stacked ? Math.max(width, part.getWidth()) : width + part.getWidth();
			height = stacked ? height + part.getHeight() : Math.max(height, part.getHeight());
		}
		Bitmap joined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(joined);
		int offset = 0;
		for (ImageView strip : strips) {
			Bitmap part = ((BitmapDrawable) strip.getDrawable()).getBitmap();
			canvas.drawBitmap(part, stacked ? 0 : offset, stacked ? offset : 0, null);
			offset += stacked ? part.getHeight() : part.getWidth();
		}
		return joined;
	}
}

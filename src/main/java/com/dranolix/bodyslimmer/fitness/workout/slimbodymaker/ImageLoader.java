/*
 * Opens the Uri through the content resolver and decodes the whole stream at full size. The
 * finally block closes the stream whether decoding returns or throws.
 */
package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the image behind a file or content Uri.
 */
public class ImageLoader {

	public static Bitmap loadBitmap(Context context, Uri uri)
			throws FileNotFoundException, IOException {
		InputStream input = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(input);
		} finally {
			input.close();
		}
	}
}

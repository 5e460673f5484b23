/*
 * Loads the photo kept in a fixed temp file, downsampled to about screen size, into a crop view.
 * It then passes either the cropped region or the whole photo to ImageAction through the static
 * EditorShared.bitmap. The temp file location is chosen first and the file is decoded in two
 * passes. Each button stores its bitmap, starts ImageAction and finishes this screen.
 */
package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Random;

public class CropActivity extends Activity {

	Bitmap sourceBitmap;
	/**
	 * Public and static, so other code can write the photo to the same path this screen reads. It
	 * is reassigned on every onCreate.
	 */
	public static File tempPhotoFile;

	private void showInterstitialAd() {
		Random random = new Random();

		int rand = random.nextInt(3);

		// Shows an interstitial in one of three cases, when nextInt(3) returns 1.
		if (rand == 1) {
			final InterstitialAd interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.interstitial_ad));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					interstitialAd.show();
				}
			});
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);

		String state = Environment.getExternalStorageState();
		// With external storage mounted, the file sits under Android/data/<package name> there.
		// Otherwise it falls back to the app's internal files directory.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory()
					+ "/Android/data/" + this.getPackageName(), "temp_photo.jpg");
		} else {
			tempPhotoFile = new File(this.getFilesDir(), "temp_photo.jpg");
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass only reads the image size into options. decodeFile returns no pixels here, so
		// the second pass replaces sourceBitmap.
		options.inJustDecodeBounds = true;
		sourceBitmap = BitmapFactory.decodeFile(tempPhotoFile
				.getAbsolutePath(), options);

		// The target height leaves 100 pixels of the screen for the rest of the layout.
		options.inSampleSize = EditorShared.calculateInSampleSize(options,
				EditorShared.screenWidth, EditorShared.screenHeight - 100);

		options.inJustDecodeBounds = false;
		sourceBitmap = BitmapFactory.decodeFile(tempPhotoFile
				.getAbsolutePath(), options);
		
		((TextView)findViewById(R.id.textView1)).setTypeface(EditorShared.typeface);
		final CropImageView cropImageView = findViewById(R.id.CropImageView);

		cropImageView.setImageBitmap(sourceBitmap);

		findViewById(R.id.btnApply).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// ImageAction reads its input from EditorShared.bitmap, so it must be set
						// before startActivity.
						EditorShared.bitmap = cropImageView
								.getCroppedImage();

						Intent img = new Intent(
								getApplicationContext(), ImageAction.class);
						startActivity(img);
						finish();
					}
				});
		findViewById(R.id.btnSkip).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						

						// Skip passes on the whole downsampled photo, uncropped.
						EditorShared.bitmap = sourceBitmap;

						Intent img = new Intent(
								getApplicationContext(), ImageAction.class);
						startActivity(img);
						finish();
					}
				});
		
		showInterstitialAd();
	}

}

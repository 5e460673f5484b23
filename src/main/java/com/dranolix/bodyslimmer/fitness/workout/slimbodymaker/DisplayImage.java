/*
 * Shows one image file, named by the "path" intent extra, and offers to share that file through
 * the system chooser. The path read in onCreate is kept in imagePath, so the share button sends
 * the same file that was displayed.
 */
package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Random;

public class DisplayImage extends Activity {
	ImageView imageView;

	TextView shareButton;

	String imagePath;

	private void showInterstitialAd() {
		Random random = new Random();

		// Shows an interstitial unless nextInt(4) returns 1, which is three cases out of four.
		int rand = random.nextInt(4);

		if (rand != 1) {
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
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_image);

		imageView = findViewById(R.id.img);

		Intent mIntent = getIntent();
		// Without the extra, no image is loaded and imagePath stays null.
		if (mIntent.hasExtra("path")) {
			Bitmap bmp = null;
			try {
				imagePath = mIntent.getStringExtra("path");
				bmp = ImageLoader
						.loadBitmap(this, Uri.parse("file://" + imagePath));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			imageView.setImageBitmap(bmp);

		}

		shareButton = findViewById(R.id.button1);
		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				// Shares the file on disk by its path, not the decoded bitmap.
				share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath));
				share.putExtra(
						Intent.EXTRA_TEXT,
						"Using this awasome application : https://play.google.com/store/apps/details?id="
								+ getPackageName());
				startActivity(Intent.createChooser(share, "Share via..."));

			}
		});
		showInterstitialAd();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the view's reference to the bitmap when the screen is destroyed.
		imageView.setImageBitmap(null);
	}
}

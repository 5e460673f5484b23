/*
 * Lists every media-store image whose file path contains the app's name string in a grid, and
 * opens the tapped one in DisplayImage. onCreate calls loadImages first, which fills imageItems,
 * and then hands that same list to ImageGridAdapter. Because of this, grid positions match list
 * indexes, and the click listener relies on that to pick the path it sends under the "path" extra.
 * An interstitial ad is requested last.
 */
package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

@SuppressLint("NewApi")
public class AllIMGGridActivity extends Activity {

	GridView gridView;

	ArrayList<ImageItem> imageItems;
	ImageGridAdapter imageAdapter;

	/**
	 * Requests an interstitial on two of the three values nextInt(3) can return (0 and 2) and
	 * shows it from onAdLoaded once it arrives. On 1, nothing is loaded.
	 */
	private void showInterstitialAd() {
		Random random = new Random();

		int rand = random.nextInt(3);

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

	/**
	 * Loads the images whose path contains the app name from the media store.
	 */
	@SuppressLint({"NewApi", "InlinedApi"})
	private void loadImages() {

		// A fresh list on each call, so repeated loads do not add duplicates. It stays empty when
		// the query gives no cursor.
		imageItems = new ArrayList<ImageItem>();

		String path = getResources().getString(R.string.app_name);

		Uri media = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String[] projection = new String[] { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DATE_TAKEN,
				MediaStore.Images.Media.DISPLAY_NAME };
		// SQL LIKE on the full file path, so the name may appear anywhere in it, in a folder name
		// or in the file name alike.
		String selection = MediaStore.Images.Media.DATA + " like ? ";

		// filter by the app's folder name
		String[] selectionArgs = { "%" + path + "%" };

		Cursor cur = getContentResolver().query(media, projection, selection,
				selectionArgs, null);
		if (cur != null) {
			try {
				try {
					cur.getCount();
				} catch (RuntimeException e) {
					cur.close();
					throw e;
				}
			} catch (Exception e) {
				// query errors are ignored
			}
		}
		// With no cursor, the list stays empty and the grid shows nothing.
		if (cur == null)
			return;
		// On an empty result, moveToFirst leaves the cursor after the last row, so the loop body
		// never runs.
		cur.moveToFirst();

		while (!cur.isAfterLast()) {
			Log.i("data ", "" + cur.getString(cur
					.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
			// Each item keeps the media-store row id and the file path. The path is what the click
			// handler later passes on.
			ImageItem item = new ImageItem(
					cur.getLong(cur
							.getColumnIndex(MediaStore.Images.ImageColumns._ID)),
					""
							+ cur.getString(cur
									.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
			imageItems.add(item);
			cur.moveToNext();
		}
		cur.close();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_grid);
		loadImages();
		gridView = findViewById(R.id.gridView1);
		imageAdapter = new ImageGridAdapter(getApplicationContext(), imageItems);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent displayIntent = new Intent(AllIMGGridActivity.this,
						DisplayImage.class);
				// position indexes imageItems directly, which holds because the adapter was built
				// on this same list.
				displayIntent.putExtra("path", imageItems.get(position).getPath());
				startActivity(displayIntent);

			}
		});
		showInterstitialAd();
	}

}

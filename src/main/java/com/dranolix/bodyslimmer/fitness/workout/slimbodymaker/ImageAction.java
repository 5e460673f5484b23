/*
 * Shows the photo from EditorShared.bitmap fitted to the screen, hands it to MakeSlimActivity or
 * MakeTallActivity, and saves or shares the result. Images pass between screens through the static
 * EditorShared.bitmap. startEditor writes the current view contents there before launching an
 * editor, and onActivityResult reads it back into the view on RESULT_OK. Saving and sharing both
 * copy what the ImageView currently draws and write it as a JPEG on a background AsyncTask.
 * AppState.counterE decides whether Back exits directly or first asks to save, and startEditor and
 * the save button reset it to 0.
 */
package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranolix.bodyslimmer.fitness.workout.slimbodymaker.Commonclasses.AppState;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ImageAction extends Activity implements View.OnClickListener {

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


	ImageView imageView;
	/**
	 * Selects the editor in startEditor: 1 for tall and 2 for slim. The start value, 0, launches
	 * nothing.
	 */
	int editMode = 0;

	/**
	 * These request codes let onActivityResult tell which editor returned.
	 */
	private final int tallRequestCode = 123;
	private final int slimRequestCode = 456;

	
	    /**
	     * Yes saves and closes the screen only if the save succeeds, and No closes it without
	     * saving. setCancelable(false) stops Back or an outside tap from dismissing the dialog, so
	     * one of the two buttons must be chosen.
	     */
	    private void showSaveDialog()
	    {
	    	 AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	 builder.setTitle("Save");
	    	 builder.setMessage("Want to save changes before Exit?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	    	    @Override
	    	    public void onClick(DialogInterface dialog, int which) {           
	    	    	saveImage();
	    	    }
	    	}).setNegativeButton("No", new DialogInterface.OnClickListener() {
	    	    @Override
	    	    public void onClick(DialogInterface dialog, int which) {   
	    	    	dialog.dismiss();
	    	    	ImageAction.this.finish();
	    	    }
	    	}).show().setCancelable(false);
	    	
	    }
	    
	    // saves the image and closes the screen on success
	    private void saveImage() {
		    	// The view is read here, on the UI thread, and only the copied bitmap goes to the
		    	// background task.
		    	final Bitmap bm = getDisplayBitmap();
		    	new AsyncTask<Void, Void, Boolean>() {

					@SuppressLint("SimpleDateFormat")
					@Override
					protected Boolean doInBackground(Void... arg0) {
						// The name has one-second resolution. Two saves within the same second get
						// the same name, and the later one overwrites the earlier.
						String timeStamp = new SimpleDateFormat("yyyyMMdd_HH_mm_ss")
								.format(new Date());
						// A folder named after the app_name string at the root of external
						// storage, created if missing.
						File myDir = new File(Environment.getExternalStorageDirectory()+ "/" + getResources().getString(R.string.app_name));
						if (!myDir.exists())
							myDir.mkdirs();
						try {
							FileOutputStream out = new FileOutputStream(new File(myDir, "Image"
									+ timeStamp + ".jpg"));
							bm.compress(Bitmap.CompressFormat.JPEG,
									100,
									out);
							out.close();
							// From KitKat on, a scan request for this one file is broadcast; older
							// versions get a media-mounted broadcast instead. Either way, the file
							// can then show up in AllIMGGridActivity's media-store query, since
							// its path contains the app name.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
								Intent mediaScanIntent = new Intent(
										Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
								File f = new File(myDir, "Image"
										+ timeStamp + ".jpg");
								Uri contentUri = Uri.fromFile(f);
								mediaScanIntent.setData(contentUri);
								sendBroadcast(mediaScanIntent);
							} else
								sendBroadcast(new Intent(
										Intent.ACTION_MEDIA_MOUNTED,
										Uri.fromFile(new File(myDir, "Image"
												+ timeStamp + ".jpg"))));
							return true;

						} catch (IOException e) {
							// Only an IOException is reported as a failed save.
							return false;
						}

					}

					@Override
					protected void onPostExecute(Boolean result) {

						// On success the screen closes. On failure it stays open with the edits
						// still shown.
						if (result) {
							Toast.makeText(ImageAction.this,
									"Image Saved to SD Card", Toast.LENGTH_LONG).show();
							finish();
						} else {
							Toast.makeText(
									ImageAction.this,
									"Error. did not found sdcard to save image",
									Toast.LENGTH_LONG).show();
						}
						super.onPostExecute(result);
					}
				}.execute();
		}

	private void startEditor() {

		// Resets the counter that onBackPressed checks, before an editor opens.
		AppState.counterE = 0;
		if (editMode == 1) {
			// The editor gets a copy of what the view draws, so edits already shown in the view
			// carry over into the next editor.
			imageView.setDrawingCacheEnabled(true);
			EditorShared.bitmap = Bitmap.createBitmap(imageView
					.getDrawingCache());
			imageView.setDrawingCacheEnabled(false);

			Intent img = new Intent(getApplicationContext(),
					MakeTallActivity.class);
			startActivityForResult(img, tallRequestCode);

		} else if (editMode == 2) {
			imageView.setDrawingCacheEnabled(true);
			EditorShared.bitmap = Bitmap.createBitmap(imageView
					.getDrawingCache());
			imageView.setDrawingCacheEnabled(false);

			Intent img = new Intent(getApplicationContext(),
					MakeSlimActivity.class);
			startActivityForResult(img, slimRequestCode);

		}
	}

	public Bitmap getDisplayBitmap() {
		// The copy must be made while caching is on, because setDrawingCacheEnabled(false)
		// discards the cache. The result has the view's drawn size, which can differ from the
		// bitmap's own size.
		imageView.setDrawingCacheEnabled(true);
		Bitmap b = Bitmap.createBitmap(imageView.getDrawingCache());
		imageView.setDrawingCacheEnabled(false);
		return b;
	}

	// scales the bitmap down to fit the screen if it is larger
	Bitmap fitBitmap(Bitmap source) {
		Matrix imageMatrix = new Matrix();
		// If either side exceeds the screen, the image is scaled, keeping its aspect ratio, to fit
		// screenWidth by screenHeight minus the mar_pic dimension. Example: a 2160x1080 source on
		// a screen 1080 wide with 1600 usable height scales by min(1080/2160, 1600/1080) = 0.5,
		// giving 1080x540.
		if (source.getHeight() > EditorShared.screenHeight
				|| source.getWidth() > EditorShared.screenWidth) {
			imageMatrix.setRectToRect(new RectF(0, 0, source.getWidth(),
					source.getHeight()), new RectF(0, 0, EditorShared.screenWidth,
					EditorShared.screenHeight - getResources().getDimension(R.dimen.mar_pic)),
					Matrix.ScaleToFit.CENTER);
		} else {
			// A smaller image maps onto a rectangle of its own size, so it keeps its dimensions.
			imageMatrix.setRectToRect(new RectF(0, 0, source.getWidth(),
					source.getHeight()), new RectF(0, 0, source.getWidth(),
					source.getHeight()), Matrix.ScaleToFit.CENTER);
		}
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), imageMatrix, true);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Both editors hand their result back through EditorShared.bitmap. A canceled editor
		// leaves the view unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == slimRequestCode) {
				imageView.setImageBitmap(EditorShared.bitmap);

			} else if (requestCode == tallRequestCode) {
				imageView.setImageBitmap(EditorShared.bitmap);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// A zero counter means there is nothing to ask about, so Back closes the screen directly.
		if(AppState.counterE==0)
		{
			super.onBackPressed();
		}
		else
		{
			showSaveDialog();
		}
	
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSlim:
			editMode = 2;
			startEditor();
			break;
		case R.id.btnTall:
			editMode = 1;
			startEditor();
			break;
		case R.id.btnSave:

			// Clearing counterE lets the next Back exit without the save dialog.
			AppState.savedFlag = 1;
			AppState.counterE = 0;
			// saves the image and stays on this screen
			final Bitmap bm = getDisplayBitmap();
			// Same save as saveImage, except that the screen stays open after success.
			new AsyncTask<Void, Void, Boolean>() {

				@SuppressLint("SimpleDateFormat")
				@Override
				protected Boolean doInBackground(Void... arg0) {
					String timeStamp = new SimpleDateFormat("yyyyMMdd_HH_mm_ss")
							.format(new Date());
					File myDir = new File(Environment.getExternalStorageDirectory()+ "/" + getResources().getString(R.string.app_name));
					if (!myDir.exists())
						myDir.mkdirs();
					try {
						FileOutputStream out = new FileOutputStream(new File(myDir, "Image"
								+ timeStamp + ".jpg"));
						bm.compress(Bitmap.CompressFormat.JPEG,
								100,
								out);
						out.close();
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							Intent mediaScanIntent = new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							File f = new File(myDir, "Image"
									+ timeStamp + ".jpg");
							Uri contentUri = Uri.fromFile(f);
							mediaScanIntent.setData(contentUri);
							sendBroadcast(mediaScanIntent);
						} else
							sendBroadcast(new Intent(
									Intent.ACTION_MEDIA_MOUNTED,
									Uri.fromFile(new File(myDir, "Image"
											+ timeStamp + ".jpg"))));
						return true;

					} catch (IOException e) {
						return false;
					}

				}

				@Override
				protected void onPostExecute(Boolean result) {

					if (result) {
						Toast.makeText(ImageAction.this,
								"Image Saved to SD Card", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(
								ImageAction.this,
								"Error. did not found sdcard to save image",
								Toast.LENGTH_LONG).show();
					}
					super.onPostExecute(result);
				}
			}.execute();
			
			break;

		case R.id.btnShare:
			final Bitmap shared = getDisplayBitmap();
			AsyncTask shareTask=new AsyncTask() {
				@Override
				protected Object doInBackground(Object[] params) {
				// Shared images go to a fixed shared_photo.jpg under Android/data/<app_name> on
				// external storage, so each share overwrites the previous one.
				File photoDirectory = new File(Environment.getExternalStorageDirectory()+"/Android/data/"
							+ getResources().getString(
									R.string.app_name));
					if (!photoDirectory.exists())
						photoDirectory.mkdirs();
					try {
						FileOutputStream out = new FileOutputStream(new File(
								photoDirectory, "shared_photo.jpg"));
						shared.compress(
								Bitmap.CompressFormat.JPEG,
								100,
								out);
						out.close();

						Intent share = new Intent(Intent.ACTION_SEND);
						share.setType("image/jpeg");
						share.putExtra(Intent.EXTRA_STREAM, Uri
								.fromFile(new File(photoDirectory,
										"shared_photo.jpg")));
						// The chooser starts only after the stream is closed, so it points at a
						// complete file.
						startActivity(Intent.createChooser(share, "Share Image"));

					} catch (IOException e) {
						// This catch runs on the worker thread, so the toast is posted to the UI
						// thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(
										ImageAction.this,
										"Error. did not found sdcard to share image",
										Toast.LENGTH_LONG).show();
							}
						});
					}
					return null;
				}
			};
			shareTask.execute();
			
			
			
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_image_action);
		imageView = findViewById(R.id.imageView1);
		// Replaces the shared bitmap with its screen-fitted version, so the editors and any save
		// work at that size.
		EditorShared.bitmap = fitBitmap(EditorShared.bitmap);
		imageView.setImageBitmap(EditorShared.bitmap);
		((TextView)findViewById(R.id.textView1)).setTypeface(EditorShared.typeface);
		// All four buttons route to onClick, which dispatches on the view id.
		findViewById(R.id.btnSlim).setOnClickListener(this);
		findViewById(R.id.btnTall).setOnClickListener(this);
		findViewById(R.id.btnSave).setOnClickListener(this);
		findViewById(R.id.btnShare).setOnClickListener(this);
		
		showInterstitialAd();
	}

	@Override
	protected void onResume() {
		
		super.onResume();
	}
}

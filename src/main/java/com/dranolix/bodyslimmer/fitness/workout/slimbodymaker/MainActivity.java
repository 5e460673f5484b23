/*
 * Launcher screen. onCreate records the display size and default typeface in EditorShared for
 * later screens. The pick button starts the system image picker for a result, and any other
 * clicked view opens AllIMGGridActivity. When the picker returns an image, onActivityResult copies
 * its bytes into temp_photo.jpg, on external storage when mounted and otherwise in internal files.
 * It then resets AppState.counterE and starts CropActivity.
 */
package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;

import com.dranolix.bodyslimmer.fitness.workout.slimbodymaker.Commonclasses.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Start screen: pick a photo to crop and edit, or open the saved images.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Ties the picker's answer back to this screen in onActivityResult; results with other request
	 * codes are ignored.
	 */
	private final int pickRequestCode = 789;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Kept in EditorShared for the later screens and written again on every onCreate.
		EditorShared.screenWidth = metrics.widthPixels;
		EditorShared.screenHeight = metrics.heightPixels;
		EditorShared.typeface = Typeface.DEFAULT;
		setContentView(R.layout.activity_main);
		findViewById(R.id.btnPick).setOnClickListener(this);
		findViewById(R.id.btnSaved).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnPick) {
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
		} else {
			startActivity(new Intent(this, AllIMGGridActivity.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a result without data leaves the screen as it is.
		if (requestCode != pickRequestCode || resultCode != RESULT_OK || data == null)
			return;
		// copies the picked image to the place where CropActivity reads temp_photo.jpg
		File tempPhotoFile;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory()
					+ "/Android/data/" + getPackageName(), "temp_photo.jpg");
		} else {
			tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
		}
		// The parent folder must exist before FileOutputStream can create the file in it.
		tempPhotoFile.getParentFile().mkdirs();
		try (InputStream input = getContentResolver().openInputStream(data.getData());
				OutputStream output = new FileOutputStream(tempPhotoFile)) {
			byte[] buffer = new byte[8192];
			for (int read; (read = input.read(buffer)) > 0;) {
				output.write(buffer, 0, read);
			}
		} catch (IOException e) {
			// On a failed copy the crop screen is not opened and counterE keeps its old value.
			e.printStackTrace();
			return;
		}
		// a new photo has no unsaved edits
		AppState.counterE = 0;
		startActivity(new Intent(this, CropActivity.class));
	}
}

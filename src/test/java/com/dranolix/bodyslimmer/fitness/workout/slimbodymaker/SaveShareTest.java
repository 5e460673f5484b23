/*
 * Checks saving and sharing from the edit screen, and the save prompt on Back. runTasksInPlace
 * makes AsyncTask background work run inline and points savedFolder at the app-named folder on
 * external storage. backAfterEdit makes a slim edit so that AppState.counterE is not 0, presses
 * Back and answers the dialog. Each test then looks at the files written, the broadcasts, toasts
 * and started activities, and whether the edit screen finishes.
 */
package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

	private File savedFolder;

	@Before
	public void runTasksInPlace() {
		// Runs each task's background part on the calling thread at once, so the file exists once
		// the main looper has idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		savedFolder = new File(Environment.getExternalStorageDirectory(),
				RuntimeEnvironment.getApplication().getString(R.string.app_name));
	}

	/** Makes a slim edit, presses Back and answers the save dialog with the given button. */
	private ImageAction backAfterEdit(int dialogButton) throws Exception {
		ImageAction editScreen = AppFlow.editScreen(200, 300);
		AppFlow.edit(editScreen, R.id.btnSlim, MakeSlimActivity.class, R.id.slim_rangeSeekBar1,
				40, true);
		editScreen.onBackPressed();
		// With an unsaved edit, Back shows the dialog instead of finishing.
		assertFalse(editScreen.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(dialogButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return editScreen;
	}

	@Test
	public void saveWritesTheShownImageAndStaysOpen() throws Exception {
		ImageAction editScreen = AppFlow.editScreen(200, 300);
		editScreen.findViewById(R.id.btnSave).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		File[] saved = savedFolder.listFiles();
		assertEquals(1, saved.length);
		// The name is Image, eight digits, an underscore and three two-digit groups split by
		// underscores, then .jpg.
		assertTrue(saved[0].getName().matches("Image\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.jpg"));
		Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
		View shown = editScreen.findViewById(R.id.imageView1);
		// The saved file matches the image view's width and height.
		assertEquals(shown.getWidth(), image.getWidth());
		assertEquals(shown.getHeight(), image.getHeight());
		// The first broadcast sent is a media-scanner request for the saved file.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved[0]), scan.getData());
		assertEquals("Image Saved to SD Card", ShadowToast.getTextOfLatestToast());
		assertFalse(editScreen.isFinishing());

		// With no edit made, Back finishes without a dialog.
		editScreen.onBackPressed();
		assertTrue(editScreen.isFinishing());
	}

	@Test
	public void yesAfterAnEditSavesAndCloses() throws Exception {
		ImageAction editScreen = backAfterEdit(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, savedFolder.listFiles().length);
		assertTrue(editScreen.isFinishing());
	}

	@Test
	public void noAfterAnEditClosesWithoutSaving() throws Exception {
		ImageAction editScreen = backAfterEdit(AlertDialog.BUTTON_NEGATIVE);
		// listFiles gives null because the folder was never created, so No wrote nothing.
		assertNull(savedFolder.listFiles());
		assertTrue(editScreen.isFinishing());

		// the next photo starts with nothing unsaved
		ImageAction nextPhoto = AppFlow.editScreen(200, 300);
		// MainActivity resets counterE when a photo is picked, so Back here finishes at once.
		nextPhoto.onBackPressed();
		assertTrue(nextPhoto.isFinishing());
	}

	@Test
	public void shareOpensAChooserWithTheWrittenImage() throws Exception {
		ImageAction editScreen = AppFlow.editScreen(200, 300);
		editScreen.findViewById(R.id.btnShare).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent chooser = shadowOf(editScreen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent in EXTRA_INTENT, and that intent's EXTRA_STREAM is
		// the written file.
		Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
				.getParcelableExtra(Intent.EXTRA_STREAM);
		// The share copy goes to shared_photo.jpg under Android/data/ and the app-named folder on
		// external storage.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Android/data/"
				+ savedFolder.getName() + "/shared_photo.jpg").getPath(), stream.getPath());
		assertEquals(editScreen.findViewById(R.id.imageView1).getWidth(),
				BitmapFactory.decodeFile(stream.getPath()).getWidth());
	}

	@Test
	public void shareShowsAnErrorWhenItsFolderCannotBeWritten() throws Exception {
		// Here the background part runs on its own thread, joined before the call returns. So it
		// is off the main thread but complete before the looper idles.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			Thread worker = new Thread(task);
			worker.start();
			try {
				worker.join();
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		});
		ImageAction editScreen = AppFlow.editScreen(200, 300);
		File shareFolder = new File(Environment.getExternalStorageDirectory(),
				"Android/data/" + savedFolder.getName());
		shareFolder.getParentFile().mkdirs();
		// A plain file takes the share folder's path, so the folder cannot be made and the image
		// cannot be written there.
		shareFolder.createNewFile();
		editScreen.findViewById(R.id.btnShare).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Error. did not found sdcard to share image", ShadowToast.getTextOfLatestToast());
		// After the error no chooser is started.
		assertNull(shadowOf(editScreen).getNextStartedActivity());
	}
}

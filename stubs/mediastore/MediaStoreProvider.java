// Stand-in for a device's media provider, which Robolectric lacks. It answers images queries from
// the image files really present under external storage: columns _id, _data, datetaken and
// _display_name, with a "_data like ?" selection matched as a substring. The start class and the
// tests register it under the authority "media".
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		List<File> images = new ArrayList<File>();
		collect(Environment.getExternalStorageDirectory(), images);
		String needle = selection == null ? "" : selectionArgs[0].replace("%", "").toLowerCase();
		MatrixCursor cursor = new MatrixCursor(projection);
		for (int i = 0; i < images.size(); i++) {
			File file = images.get(i);
			if (!file.getPath().toLowerCase().contains(needle))
				continue;
			Object[] row = new Object[projection.length];
			for (int c = 0; c < projection.length; c++) {
				switch (projection[c]) {
				case "_id": row[c] = i + 1; break;
				case "_data": row[c] = file.getPath(); break;
				case "datetaken": row[c] = file.lastModified(); break;
				case "_display_name": row[c] = file.getName(); break;
				}
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	// Like a device's media scanner, it leaves out the apps' own folders under Android/.
	private static void collect(File dir, List<File> images) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		Arrays.sort(files);
		for (File file : files) {
			if (file.isDirectory() && !file.getPath().equals(
					Environment.getExternalStorageDirectory() + "/Android")) {
				collect(file, images);
			} else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
				images.add(file);
			}
		}
	}

	@Override
	public String getType(Uri uri) {
		return "image/*";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}

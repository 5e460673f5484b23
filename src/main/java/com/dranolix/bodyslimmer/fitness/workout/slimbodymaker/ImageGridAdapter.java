/*
 * Feeds a GridView with one image cell per ImageItem, in list order. getView reuses a recycled
 * ImageView when the grid passes one. Otherwise it makes a center-cropped cell as tall as the
 * grid's column width. In both cases it decodes that item's file again at a reduced size through
 * EditorShared.calculateInSampleSize.
 */
package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Thumbnails of the images in the grid, in the order of the list.
 */
public class ImageGridAdapter extends BaseAdapter {

	/**
	 * Requested thumbnail side in pixels. For example, a 4000×3000 photo gets a sample size of 8
	 * and decodes to 500×375, the first halving that still keeps both sides at or above 200.
	 */
	private static final int thumbSize = 200;

	Context context;
	ArrayList<ImageItem> imageItems;

	public ImageGridAdapter(Context context, ArrayList<ImageItem> imageItems) {
		this.context = context;
		this.imageItems = imageItems;
	}

	@Override
	public int getCount() {
		return imageItems.size();
	}

	@Override
	public Object getItem(int position) {
		return imageItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not the ImageItem's media-store id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, ((GridView) parent).getColumnWidth()));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// decode the file down-sampled to about the cell's size
		String path = imageItems.get(position).getPath();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the size into outWidth and outHeight. The second decode then
		// uses the computed sample size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = EditorShared.calculateInSampleSize(options, thumbSize, thumbSize);
		options.inJustDecodeBounds = false;
		imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
		return imageView;
	}
}

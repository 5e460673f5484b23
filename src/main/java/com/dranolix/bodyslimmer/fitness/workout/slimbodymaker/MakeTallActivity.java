package com.dranolix.bodyslimmer.fitness.workout.slimbodymaker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.dranolix.bodyslimmer.fitness.workout.slimbodymaker.photoslimmerview.RangeSeekBar;

/**
 * Tall editor. The range bar picks two pixel rows, Apply splits the image into top, center and
 * bottom strips there, and the seek bar makes the center strip taller.
 */
public class MakeTallActivity extends Activity implements
		SeekBar.OnSeekBarChangeListener {

	ImageView imageView, centerView;
	Bitmap source, centerBitmap;
	SeekBar seekBar;
	RelativeLayout cropperLayout, applyLayout;
	RangeSeekBar rangeSeekBar;
	LinearLayout editorLayout;
	boolean applied;

	Rect centerRect;

	private int topCut, bottomCut;

	/**
	 * Each strip needs a positive height, so 0 < topCut < bottomCut < source height must hold.
	 */
	public void clickApply(View v) {

		applyLayout.setVisibility(View.GONE);
		cropperLayout.setVisibility(View.GONE);
		editorLayout.setVisibility(View.VISIBLE);
		seekBar.setVisibility(View.VISIBLE);
		applied = true;

		// split the image into top, center and bottom parts at the chosen range
		Bitmap topBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				topCut);
		centerBitmap = Bitmap.createBitmap(source, 0, topCut,
				source.getWidth(), bottomCut - topCut);
		centerRect = new Rect(0, 0, centerBitmap.getWidth(),
				centerBitmap.getHeight());
		Bitmap bottomBitmap = Bitmap.createBitmap(source, 0, bottomCut,
				source.getWidth(), source.getHeight() - bottomCut);

		centerView = findViewById(R.id.ivCenter);
		((ImageView) findViewById(R.id.ivTop)).setImageBitmap(topBitmap);
		centerView.setImageBitmap(centerBitmap);
		((ImageView) findViewById(R.id.ivBottom)).setImageBitmap(bottomBitmap);
	}

	/**
	 * Hands the top, stretched center and bottom strips back, joined.
	 */
	public void clickDone(View v) {
		EditorShared.returnStrips(this, true);
	}

	/**
	 * The new height is the center height plus progress/2 with integer division, the width stays.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// stretch the center part by half of the progress
		RectF rect = new RectF(0, 0, centerBitmap.getWidth(),
				centerBitmap.getHeight() + (progress / 2));
		Bitmap bitmap = Bitmap.createBitmap((int) rect.right,
				(int) rect.bottom, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(centerBitmap, centerRect, rect, null);

		centerView.setImageBitmap(bitmap);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	private RangeSeekBar.RangeChangeListener rangeListener = new RangeSeekBar.RangeChangeListener() {

		@Override
		public void onRangeCreated(RangeSeekBar view, int index,
				float currentValue) {
			onRangeChanged(view, index, currentValue);
		}

		@Override
		public void onRangeChanged(RangeSeekBar view, int index,
				float currentValue) {
			// Index 0 is the top cut.
			if (index == 0) {
				topCut = (int) currentValue;
			} else
				bottomCut = (int) currentValue;
		}

		@Override
		public void onRangeChangeStarted(RangeSeekBar view, int index,
				float currentValue) {
		}

		@Override
		public void onRangeChangeStopped(RangeSeekBar view, int index,
				float currentValue) {
		}
	};

	/**
	 * After Apply, the first Back returns to row picking instead of leaving the screen.
	 */
	@Override
	public void onBackPressed() {
		if (!applied) {
			super.onBackPressed();
		} else {
			applied = false;
			applyLayout.setVisibility(View.VISIBLE);
			cropperLayout.setVisibility(View.VISIBLE);
			editorLayout.setVisibility(View.GONE);
			seekBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_make_tall);
		// Set by ImageAction before this screen starts.
		source = EditorShared.bitmap;

		imageView = findViewById(R.id.imageView1);
		imageView.setImageBitmap(source);
		applyLayout = findViewById(R.id.rlApply);
		cropperLayout = findViewById(R.id.rl_cropper);
		editorLayout = findViewById(R.id.llEditor);

		seekBar = findViewById(R.id.seekBar1);
		seekBar.setOnSeekBarChangeListener(this);

		rangeSeekBar = findViewById(R.id.tall_rangeSeekBar1);
		// Range values are pixel rows, so the maximum is the source height.
		rangeSeekBar.setScaleRangeMax(source.getHeight());
		rangeSeekBar.setListener(rangeListener);
	}

}

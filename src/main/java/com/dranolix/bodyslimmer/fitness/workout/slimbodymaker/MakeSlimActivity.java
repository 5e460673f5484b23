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
 * Slim editor. The range bar picks two pixel columns, Apply splits the image into left, center and
 * right strips there, and the seek bar narrows the center strip.
 */
public class MakeSlimActivity extends Activity implements
		SeekBar.OnSeekBarChangeListener {

	ImageView imageView, centerView;
	Bitmap source, centerBitmap;
	SeekBar seekBar;
	RelativeLayout cropperLayout;
	RangeSeekBar rangeSeekBar;
	LinearLayout editorLayout;
	boolean applied;

	Rect centerRect;

	/**
	 * Each strip needs a positive width, so 0 < leftCut < rightCut < source width must hold, or
	 * createBitmap throws. For example, at width 600 with cuts 200 and 400, each strip is 200
	 * wide.
	 */
	public void clickApply(View v) {

		applyLayout.setVisibility(View.GONE);
		cropperLayout.setVisibility(View.GONE);
		editorLayout.setVisibility(View.VISIBLE);
		applied = true;

		seekBar.setVisibility(View.VISIBLE);

		// split the image into left, center and right parts at the chosen range
		Bitmap leftBitmap = Bitmap.createBitmap(source, 0, 0, leftCut,
				source.getHeight());
		centerBitmap = Bitmap.createBitmap(source, leftCut, 0, rightCut
				- leftCut, source.getHeight());

		// The whole center strip, used as the source rectangle when it is drawn narrower.
		centerRect = new Rect(0, 0, centerBitmap.getWidth(),
				centerBitmap.getHeight());
		
		Bitmap rightBitmap = Bitmap.createBitmap(source, rightCut, 0,
				source.getWidth() - rightCut, source.getHeight());
		ImageView leftView = findViewById(R.id.ivTop);
		// ivTop, ivCenter and ivBottom hold the left, center and right strips in that order.
		centerView = findViewById(R.id.ivCenter);
		ImageView rightView = findViewById(R.id.ivBottom);
		leftView.setImageBitmap(leftBitmap);
		centerView.setImageBitmap(centerBitmap);
		rightView.setImageBitmap(rightBitmap);
	}

	/**
	 * Hands the left, narrowed center and right strips back, joined.
	 */
	public void clickDone(View v) {
		EditorShared.returnStrips(this, false);
	}

	/**
	 * Needs clickApply to have run first, since it sets centerBitmap and centerRect. The new width
	 * is the center width minus progress/2 with integer division: 200 wide at progress 51 gives 175.
	 * The height stays the same, so the strip is squeezed sideways. progress/2 must stay below the
	 * width, or createBitmap throws. Each change makes a new bitmap.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// narrow the center part by half of the progress
		RectF rect = new RectF(0, 0, centerBitmap.getWidth() - (progress / 2),
				centerBitmap.getHeight());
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


	private int leftCut, rightCut;
	private RangeSeekBar.RangeChangeListener rangeListener = new RangeSeekBar.RangeChangeListener() {

		@Override
		public void onRangeCreated(RangeSeekBar view, int index,
				float currentValue) {
			onRangeChanged(view, index, currentValue);
		}

		@Override
		public void onRangeChanged(RangeSeekBar view, int index,
				float currentValue) {
			// Index 0 is the left cut. The cast drops the fraction, so 120.7 becomes 120.
			if (index == 0) {
				leftCut = (int) currentValue;
			} else
				rightCut = (int) currentValue;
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

	RelativeLayout applyLayout;

	/**
	 * After Apply, the first Back returns to range picking instead of leaving the screen.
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
		setContentView(R.layout.activity_make_slim);
		// Set by ImageAction before this screen starts, and must not be null.
		source = EditorShared.bitmap;

		imageView = findViewById(R.id.imageView1);
		imageView.setImageBitmap(EditorShared.bitmap);
		applyLayout = findViewById(R.id.rlApply);
		cropperLayout = findViewById(R.id.rl_cropper);
		editorLayout = findViewById(R.id.llEditor);

		seekBar = findViewById(R.id.seekBar1);
		seekBar.setOnSeekBarChangeListener(this);

		rangeSeekBar = findViewById(R.id.slim_rangeSeekBar1);
		
		// Range values are used directly as pixel columns in clickApply, so the maximum is the
		// source width.
		rangeSeekBar.setScaleRangeMax(source.getWidth());
		rangeSeekBar.setListener(rangeListener);

	}

}

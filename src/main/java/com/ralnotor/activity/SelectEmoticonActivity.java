package com.ralnotor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.ralnotor.R;

/**
 * The Stickers tab: the first thumbnail removes the last added sticker, each other one adds itself.
 */
public class SelectEmoticonActivity extends Activity {
	private Integer[] arrayThumbId = {
			R.drawable.emotion0,
			R.drawable.emotion31, R.drawable.emotion32, R.drawable.emotion33, R.drawable.emotion34, R.drawable.emotion35, R.drawable.emotion36,
			R.drawable.emotion37, R.drawable.emotion38, R.drawable.emotion39, R.drawable.emotion40, R.drawable.emotion41, R.drawable.emotion42,
			R.drawable.emotion43, R.drawable.emotion44, R.drawable.emotion45, R.drawable.emotion46, R.drawable.emotion47, R.drawable.emotion48,
			R.drawable.emotion49, R.drawable.emotion50, R.drawable.emotion51, R.drawable.emotion52, R.drawable.emotion53, R.drawable.emotion54,
			R.drawable.emotion55, R.drawable.emotion56, R.drawable.emotion57, R.drawable.emotion58, R.drawable.emotion59, R.drawable.emotion60,
			R.drawable.emotion61, R.drawable.emotion62, R.drawable.emotion63, R.drawable.emotion64, R.drawable.emotion65, R.drawable.emotion66,
			R.drawable.emotion67, R.drawable.emotion68, R.drawable.emotion69, R.drawable.emotion70, R.drawable.emotion71, R.drawable.emotion72};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Gallery g = SelectFrameActivity.buildGallery(this, new DisplayMetrics(), arrayThumbId);
		g.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				RalnotorActivity.ItemEmoticonClick(arrayThumbId[position], position == 0);
			}
		});
	}
}

package com.ralnotor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.ralnotor.R;

/**
 * The Colors tab: thumbnail n draws the text in row n of ColorValues.rgbValues.
 */
public class SelectColorActivity extends Activity {
	private Integer[] arrayThumbId = {
			R.drawable.color1, R.drawable.color2, R.drawable.color3, R.drawable.color4, R.drawable.color5, R.drawable.color6,
			R.drawable.color7, R.drawable.color8, R.drawable.color9, R.drawable.color10, R.drawable.color11, R.drawable.color12,
			R.drawable.color13, R.drawable.color14, R.drawable.color15, R.drawable.color16, R.drawable.color17, R.drawable.color18,
			R.drawable.color19, R.drawable.color20, R.drawable.color21, R.drawable.color22, R.drawable.color23, R.drawable.color24,
			R.drawable.color25, R.drawable.color26, R.drawable.color27, R.drawable.color28, R.drawable.color29, R.drawable.color30,
			R.drawable.color31, R.drawable.color32, R.drawable.color33};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Gallery g = SelectFrameActivity.buildGallery(this, new DisplayMetrics(), arrayThumbId);
		g.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				RalnotorActivity.ItemColorClick(position);
			}
		});
	}
}

package com.ralnotor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.ralnotor.R;

/**
 * The Fonts tab: thumbnail n draws the text in entry n of R.array.fonts_array.
 */
public class SelectFontActivity extends Activity {
	private Integer[] arrayThumbId = {
			R.drawable.font1, R.drawable.font2, R.drawable.font3, R.drawable.font4, R.drawable.font5, R.drawable.font6,
			R.drawable.font7, R.drawable.font8, R.drawable.font9, R.drawable.font10, R.drawable.font11, R.drawable.font12,
			R.drawable.font13, R.drawable.font14, R.drawable.font15, R.drawable.font16, R.drawable.font17, R.drawable.font18,
			R.drawable.font19, R.drawable.font20, R.drawable.font21, R.drawable.font22, R.drawable.font23};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Gallery g = SelectFrameActivity.buildGallery(this, new DisplayMetrics(), arrayThumbId);
		g.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				RalnotorActivity.ItemFontClick(position);
			}
		});
	}
}

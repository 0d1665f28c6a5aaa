package com.ralnotor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.ralnotor.R;

/**
 * The Themes tab: thumbnail n shows theme n of arrayStyleId.
 */
public class SelectThemeActivity extends Activity {
	private Integer[] arrayThumbId = {
			R.drawable.thumb1, R.drawable.thumb2, R.drawable.thumb3, R.drawable.thumb4, R.drawable.thumb5, R.drawable.thumb6,
			R.drawable.thumb7, R.drawable.thumb8, R.drawable.thumb9, R.drawable.thumb10, R.drawable.thumb11, R.drawable.thumb12,
			R.drawable.thumb13, R.drawable.thumb14, R.drawable.thumb15, R.drawable.thumb16, R.drawable.thumb17, R.drawable.thumb18,
			R.drawable.thumb19, R.drawable.thumb20, R.drawable.thumb21, R.drawable.thumb22, R.drawable.thumb23, R.drawable.thumb24,
			R.drawable.thumb25, R.drawable.thumb26, R.drawable.thumb27, R.drawable.thumb28, R.drawable.thumb29, R.drawable.thumb30,
			R.drawable.thumb31, R.drawable.thumb32, R.drawable.thumb33, R.drawable.thumb34, R.drawable.thumb35, R.drawable.thumb36,
			R.drawable.thumb37, R.drawable.thumb38, R.drawable.thumb39, R.drawable.thumb40, R.drawable.thumb41, R.drawable.thumb42,
			R.drawable.thumb43, R.drawable.thumb44, R.drawable.thumb45, R.drawable.thumb46, R.drawable.thumb47, R.drawable.thumb48,
			R.drawable.thumb49, R.drawable.thumb50, R.drawable.thumb51, R.drawable.thumb52, R.drawable.thumb53, R.drawable.thumb54,
			R.drawable.thumb55, R.drawable.thumb56, R.drawable.thumb57};

	private Integer[] arrayStyleId = {
			R.drawable.style1, R.drawable.style2, R.drawable.style3, R.drawable.style4, R.drawable.style5, R.drawable.style6,
			R.drawable.style7, R.drawable.style8, R.drawable.style9, R.drawable.style10, R.drawable.style11, R.drawable.style12,
			R.drawable.style13, R.drawable.style14, R.drawable.style15, R.drawable.style16, R.drawable.style17, R.drawable.style18,
			R.drawable.style19, R.drawable.style20, R.drawable.style21, R.drawable.style22, R.drawable.style23, R.drawable.style24,
			R.drawable.style25, R.drawable.style26, R.drawable.style27, R.drawable.style28, R.drawable.style29, R.drawable.style30,
			R.drawable.style31, R.drawable.style32, R.drawable.style33, R.drawable.style34, R.drawable.style35, R.drawable.style36,
			R.drawable.style37, R.drawable.style38, R.drawable.style39, R.drawable.style40, R.drawable.style41, R.drawable.style42,
			R.drawable.style43, R.drawable.style44, R.drawable.style45, R.drawable.style46, R.drawable.style47, R.drawable.style48,
			R.drawable.style49, R.drawable.style50, R.drawable.style51, R.drawable.style52, R.drawable.style53, R.drawable.style54,
			R.drawable.style55, R.drawable.style56, R.drawable.style57};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Gallery g = SelectFrameActivity.buildGallery(this, new DisplayMetrics(), arrayThumbId);
		g.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				RalnotorActivity.ItemThemeClick(arrayStyleId[position]);
			}
		});
	}
}

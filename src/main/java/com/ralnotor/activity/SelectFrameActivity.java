/*
 * Shows a gallery of frame thumbnails and reports the tapped frame to RalnotorActivity. onCreate
 * lays the gallery out through buildGallery, then attaches a click listener that maps the tapped
 * thumbnail to a frame drawable. The last tapped index is kept in a static field, which
 * getPosition exposes to other code.
 */
package com.ralnotor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.ralnotor.R;
import com.ralnotor.adapter.GalleryImageAdapter;

public class SelectFrameActivity extends Activity{
	/**
	 * Static, so the value is shared by all instances and outlives this activity; it is 0 until
	 * the first click.
	 */
	static private int position=0;
	private DisplayMetrics metrics = new DisplayMetrics();
	/**
	 * Holds 26 thumbnails against 25 frames in arrayStyleId, so thumbnail 25 maps to
	 * arrayStyleId[24], the last frame.
	 */
	private Integer[] arrayThumbId={
			R.drawable.framethumb0,
			R.drawable.framethumb1,
			R.drawable.framethumb2,
			R.drawable.framethumb3,
			R.drawable.framethumb4,
			R.drawable.framethumb5,
			R.drawable.framethumb6,
			R.drawable.framethumb7,
			R.drawable.framethumb8,
			R.drawable.framethumb9,
			R.drawable.framethumb10,
			R.drawable.framethumb11,
			R.drawable.framethumb12,
			R.drawable.framethumb13,
			R.drawable.framethumb14,
			R.drawable.framethumb15,
			R.drawable.framethumb16,
			R.drawable.framethumb17,
			R.drawable.framethumb18,
			R.drawable.framethumb19,
			R.drawable.framethumb20,
			R.drawable.framethumb21,
			R.drawable.framethumb22,
			R.drawable.framethumb23,
			R.drawable.framethumb24,
			R.drawable.framethumb25};
	
	private Integer[] arrayStyleId={
			R.drawable.frame1,
			R.drawable.frame2,			
			R.drawable.frame3,
			R.drawable.frame4,
			R.drawable.frame5,
			R.drawable.frame6,
			R.drawable.frame7,
			R.drawable.frame8,
			R.drawable.frame9,
			R.drawable.frame10,
			R.drawable.frame11,
			R.drawable.frame12,
			R.drawable.frame13,
			R.drawable.frame14,
			R.drawable.frame15,
			R.drawable.frame16,
			R.drawable.frame17,
			R.drawable.frame18,
			R.drawable.frame19,
			R.drawable.frame20,
			R.drawable.frame21,
			R.drawable.frame22,
			R.drawable.frame23,
			R.drawable.frame24,
			R.drawable.frame25};
	
	 @Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        Gallery g = buildGallery(this, metrics, arrayThumbId);

				// The first thumbnail means "no frame"; the others map to arrayStyleId shifted by one
				g.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View v,int _position,long id) {
						position=_position;
						if(_position!=0){
							// The false flag marks a real frame; for example, a tap on index 3
							// passes arrayStyleId[2].
							RalnotorActivity.itemFrameClick(arrayStyleId[_position-1],false);
						}else{
							// The true flag carries the no-frame case, and the id passed with it
							// is arrayStyleId[0].
							RalnotorActivity.itemFrameClick(arrayStyleId[_position],true);
						}
					}
				});

        } 

	/**
	 * Shows thumbIds in the gallery of layout tab_item on the given tab; every tab of
	 * RalnotorActivity is built this way.
	 */
	static Gallery buildGallery(Activity tab, DisplayMetrics metrics, Integer[] thumbIds) {
	        tab.setContentView(R.layout.tab_item);
	        
	        // Fills the caller's metrics object before the adapter is built, because the adapter
	        // takes widthPixels and the caller's object is updated too.
	        tab.getWindowManager().getDefaultDisplay().getMetrics(metrics);

	        Gallery g = (Gallery) tab.findViewById(R.id.gallery);
	        //Set the adapter to our custom adapter
	        g.setAdapter(new GalleryImageAdapter(tab, metrics.widthPixels, thumbIds));
	        
	        // The cast requires the gallery's layout params to be MarginLayoutParams, or it throws
	        // ClassCastException.
	        ViewGroup.MarginLayoutParams
	        	mlp = (ViewGroup.MarginLayoutParams) g.getLayoutParams();
    		
	        // The left margin becomes negative, shifting the gallery left by half the width plus
	        // an extra amount. At 320 px that is -(160+80) = -240, at 240 px -(120+58) = -178, and
	        // any other width gets only -width/2.
	        if (metrics.widthPixels==240){
	        	mlp.setMargins(-(metrics.widthPixels/2+58), mlp.topMargin, mlp.rightMargin, 
	        					mlp.bottomMargin); 
	        }else if (metrics.widthPixels==320){
	        	mlp.setMargins(-(metrics.widthPixels/2+80), mlp.topMargin, mlp.rightMargin, 
	        					mlp.bottomMargin); 
	        }else if (metrics.widthPixels==480){    			
	        	mlp.setMargins(-(metrics.widthPixels/2+120), mlp.topMargin, mlp.rightMargin, 
	        					mlp.bottomMargin); 
	        } else{
	        	mlp.setMargins(-(metrics.widthPixels/2), mlp.topMargin, mlp.rightMargin, 
	        					mlp.bottomMargin);
	        }
	        return g;
	}
	  /**
	   * Returns the thumbnail index, not the arrayStyleId index.
	   */
	  static public int getPosition(){
		  return position;
	  }

}

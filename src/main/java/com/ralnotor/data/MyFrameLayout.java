package com.ralnotor.data;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MyFrameLayout extends FrameLayout {

	private Boolean isEmoticon= false;
	private Boolean isTextView= false;
	private View emoticon;
	private View textview;
	private View selectView;
	private int offset_X;
	private int offset_Y;
	private int x;
	private int y;
	private int eventX;
	private int eventY;
	
	public MyFrameLayout(Context context) {
		super(context);
	}
	
	public MyFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Always returns true, so the layout keeps receiving the rest of the gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
			case MotionEvent.ACTION_MOVE:
				eventX =(int) event.getX();
				eventY =(int) event.getY();
				
				// The emoticon wins when both are pending. The flags are cleared after the first
				// move, but selectView is kept, so later moves keep dragging the same view
				// until the release.
				if(isEmoticon){
					selectView = emoticon;
				}else if(isTextView){
					selectView = textview;
				}

				if(selectView != null){
					int w=getWidth();
					int h=getHeight();
					// Subtracting the grab offset keeps the touched point of the view under the
					// finger.
					this.x =eventX-offset_X;
					this.y =eventY-offset_Y;
	 				ViewGroup.MarginLayoutParams
	    		 	mlp = (ViewGroup.MarginLayoutParams)selectView.getLayoutParams();
				  
					// The right and bottom margins are set from the view's own size so it keeps
					// its size, e.g. w=480, x=100, width 80 gives a right margin of 300.
					mlp.setMargins(x,y, w-x-selectView.getWidth(), h-y-selectView.getHeight());
					selectView.setLayoutParams(mlp);
					selectView.setBackgroundColor(Color.parseColor("#30000000"));
					isEmoticon= false;
					isTextView= false;
				}

				break;
			// Any action other than a move, such as down or up, clears the drag highlight; a
			// release also ends the drag.
			default:
				if(selectView != null){
					selectView.setBackgroundColor(Color.TRANSPARENT);
				}
				if(event.getAction() == MotionEvent.ACTION_UP){
					selectView = null;
				}
			break;
		}
		
		return true;
	}
	
	
    public void setComponentEmo(View selected_item,int offX, int offY){
        isEmoticon = true;
        emoticon = selected_item;
        offset_X = offX;
        offset_Y = offY;
    }
    
    public void setComponentText(View selected_item,int offX, int offY){
        isTextView = true;
        textview = selected_item;
		// A pending emoticon keeps its own offsets.
		if(!isEmoticon){
			offset_X = offX;
	    	offset_Y = offY;  

			}
    }
}

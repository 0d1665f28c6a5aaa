package com.ralnotor.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * View class that is the canvas to draw images on using Canvas and multi-touch
 * drop views
 */
public class PhotoSortrView extends LinearLayout implements MultiTouchController.MultiTouchObjectCanvas<ImageEmotion>{
    

	// List of images to display
	private ArrayList<ImageEmotion>	mImages = null;
	/**
	 * Number of images already loaded, so loadImages can load only the new ones.
	 */
	int previousSize = 0;
	
    // Multi-touch stuff
    private MultiTouchController<ImageEmotion> multiTouchController = new MultiTouchController<ImageEmotion>(this);
    
    private MultiTouchController.PointInfo currTouchPoint = new MultiTouchController.PointInfo();
    
    // Tools
    private boolean mShowDebugInfo = true;	
	private Paint 	mLinePaintTouchPointCircle = new Paint();

	public PhotoSortrView(Context context) {
		super(context);
		init();
	}

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

 	public  ArrayList<ImageEmotion> getmImages()
	{
		return mImages;
	}

	public  void setmImages(ArrayList<ImageEmotion> images)
	{
		mImages = images;
		previousSize = 0;
	}
	
	/**
	 * Called from both constructors. It replaces any image list with an empty one.
	 */
	public void init() {
		mImages = new ArrayList<ImageEmotion>();
		mLinePaintTouchPointCircle.setColor(Color.parseColor("#30000000"));
		mLinePaintTouchPointCircle.setStrokeWidth(5);
		mLinePaintTouchPointCircle.setStyle(Paint.Style.STROKE);
		mLinePaintTouchPointCircle.setAntiAlias(true);
		setBackgroundColor(Color.TRANSPARENT);
	}
	
	
	public void loadImages() {
		if (mImages != null && mImages.size() > 0) {		
			int n = mImages.size();
			// Load only the images added since the last call, or all of them if the list did not grow
			if(n>previousSize){
				for (int j = previousSize; j < n; j++) {
					mImages.get(j).load();
				}
			}else{
				for (int i = 0; i < n; i++) {
					mImages.get(i).load();
				}
			}
			previousSize=n;
			Log.i("Previouse:",""+previousSize);
		}
    }
   
    public void unloadImages() {
    	if (mImages != null && mImages.size() > 0) {
			int n = mImages.size();
			for (int i = 0; i < n; i++) {
				mImages.get(i).unload();
			}
    	}
    }
    
    @Override
    public void onDraw(Canvas canvas) {
		if (mImages != null && mImages.size() > 0) {
			int n = mImages.size();
			// Draws in list order, so later images appear on top.
			for (int i = 0; i < n; i++) {
				mImages.get(i).draw(canvas);
			}
		}
    }

    protected void clear(Canvas mCanvas) {
         // Clear canvas
        Xfermode x = mLinePaintTouchPointCircle.getXfermode();
        // CLEAR wipes the canvas to transparent. The old xfermode is restored so the paint's other
        // drawing is unaffected.
        mLinePaintTouchPointCircle.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mCanvas.drawPaint(mLinePaintTouchPointCircle);
        mLinePaintTouchPointCircle.setXfermode(x);
    
        invalidate();
    }

    	
	
	/*
     * Trackball click cycles through the three UI modes
     */
    public void trackballClicked() {
		// Cycles mUIMode through 0, 1 and 2.
		ImageEmotion.mUIMode = (ImageEmotion.mUIMode+1)%3;
		invalidate();
    	
    }

    private void drawMultitouchDebugMarks(Canvas canvas) {
        if(currTouchPoint.isDown()) {
            float[]xs = currTouchPoint.getXs();
            float[]ys = currTouchPoint.getYs();
            float[] pressures = currTouchPoint.getPressures();
            int numPoints = Math.min(currTouchPoint.getNumTouchPoints(), 2);
            for(int i=0;i<numPoints;i++)
                canvas.drawCircle(xs[i], ys[i], 50 + pressures[i]*80, mLinePaintTouchPointCircle);
            if(numPoints==2)
                canvas.drawLine(xs[0], ys[0], xs[1], ys[1], mLinePaintTouchPointCircle);
        }
    }

    /** Pass touch events to the MT controller */
    public boolean onTouchEvent(MotionEvent event) {
    	multiTouchController.onTouchEvent(event);
        return true;
     }
	
    // Customization methods

    /** Get the image that is under the single-touch point, or return null (canceling the drag op) if none */
    public ImageEmotion getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
    	float x = touchPoint.getX(), y = touchPoint.getY();
    	
		if (mImages != null && mImages.size() > 0) {
			int n = mImages.size();
			// Searches from the end of the list, which is the topmost drawn image, so the visible
			// image wins.
			for (int i = n - 1;i>=0; i--) {
				ImageEmotion im = mImages.get(i);
				if (im.containsPoint(x, y))return im;
			}
		}
    	return null;
    }
    
    public void deleteImage(int x, int y) {   	
 		if (mImages != null && mImages.size() > 0) {
 			int n = mImages.size();
 			// Removes every image under the point, not just the top one. Going backward keeps each
 			// removal from shifting indexes still to be visited.
 			for (int i = n - 1;i>=0; i--) {
 				ImageEmotion im = mImages.get(i);
 				if (im.containsPoint(x, y)) {
 					mImages.remove(im);
 					// Keeps the count of loaded images in step, so loadImages still reaches later ones.
 					if (i < previousSize) previousSize--;
 				}
 			}
 		} 		
 		invalidate();
       
    }
    
    /** Select an object for dragging. Called whenever an object is found to be under the point (non-null is returned by getDraggableObjectAtPoint()) 
     * and a drag operation is starting. Called with null when drag op ends. */
    public void selectObject(ImageEmotion img, MultiTouchController.PointInfo touchPoint) {
    	currTouchPoint.set(touchPoint);
    	if(img!=null) {
	    	// Move image to the top of the stack when selected
	    	mImages.remove(img);
	    	// Moving the image to the end makes it draw last and be found first by
	    	// getDraggableObjectAtPoint.
	    	mImages.add(img);
    	}
    	invalidate();
    } 	
    
    /** Get the current position and scale of the selected image. Called whenever a drag starts or is reset. */
    public void getPositionAndScale(ImageEmotion img, MultiTouchController.PositionAndScale objPosAndScaleOut) {
        // The uniform scale is the mean of both axes, e.g. 1.0 and 2.0 give 1.5. The mode bits
        // choose uniform or per-axis scaling and whether rotation applies.
        objPosAndScaleOut.set(img.getCenterX(), img.getCenterY(),
        		(ImageEmotion.mUIMode & ImageEmotion.UI_MODE_ANISOTROPIC_SCALE) == 0,
                (img.getScaleX() + img.getScaleY()) / 2,
                (ImageEmotion.mUIMode & ImageEmotion.UI_MODE_ANISOTROPIC_SCALE) != 0,
                img.getScaleX(),
                img.getScaleY(),
                (ImageEmotion.mUIMode & ImageEmotion.UI_MODE_ROTATE) != 0,
                img.getAngle()
                );
    }
    
    /** Set the position and scale of the dragged/stretched image. */
    public boolean setPositionAndScale(ImageEmotion img, MultiTouchController.PositionAndScale newImgPosAndScale, MultiTouchController.PointInfo touchPoint) {
    	currTouchPoint.set(touchPoint);
    	boolean ok = img.setPos(newImgPosAndScale);
    	// Redraws only when setPos accepts the new position and scale.
    	if(ok) invalidate();
       	return ok;
    }
}

package com.ralnotor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnotor.adapter.GalleryImageAdapter;
import com.ralnotor.data.ColorValues;
import com.ralnotor.data.CoordinateValues;
import com.ralnotor.data.ListImage;
import com.ralnotor.data.TextSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 
 * That class extends Activity
 * We can choose a background from the gallery and draw the message on it
 * Also save the image or share it to other apps
 *
 */
 public class DisplayMessageActivity extends Activity {
	
	/**
	 * request codes for the camera, the gallery picker and the share chooser
	 */
	private static final int CAMERA_PIC_REQUEST = 1337;
	private static final int SELECT_PIC_REQUEST = 1;
	private static final int SHARE_PIC_REQUEST = 2;
	
	
	/**
	 * These four fields hold the rectangle of the last drawn image, already scaled to bitmap
	 * pixels. onActivityResult reuses them to place a picked picture, so they must come from the
	 * latest DrawPremiumImage call.
	 */
	private float RectWidth,RectHeight;
	
	private int MaxLine;
	private float coordTopLeftX,coordTopLeftY;
	private float Premium_coordTopLeftX,Premium_coordTopLeftY;
	private float Premium_RectWidth,Premium_RectHeight;
	private float rotateValue;
	
	
	private String[] fonts;
	private ImageView bgImage;
	private Bitmap bmOverlayNormalImage; //to merge all image for Normal Image
	private Bitmap bmOverlayPremiumImage; //to merge all image for Premium Image
	
	private Bitmap originalBitmapPicImage;
	private Bitmap ScaledBitmapPicImage; 
	
	private Bitmap mBitmapNormalImage;  //for Normal Image
	private Bitmap mBitmapPremiumImage;  //for Premium Image
	
	private Canvas canvasNormalImage;
	private Canvas canvasPremiumImage;
	
	/**
	 * get data through sending Intent
	 */
	private String message;
	
	/**
	 * Decides which overlay bitmap save and share export. It starts at 0, which matches the
	 * DrawNormalImage(0) call in onCreate.
	 */
	private int ImagePosition;
	//get Metric of current device , we will know width and height of device through metric
	private DisplayMetrics metrics=new DisplayMetrics();
	//we have all values for every position on array
	private float[][] coordinateValues=CoordinateValues.coordinateValues;
	
	private Integer[] bgImageIds=ListImage.bgImageIds;
	
	//detects double taps on the screen
	GestureDetector gestureDetector;
	
	/**
	 * We have all value for every position of color on array
	 */
	private int[][] colorValue=ColorValues.colorValue;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_background);
		
		
		Intent intent = getIntent();
		message = intent.getStringExtra(MainActivity.EXTRA_MESSAGE);
		
		
		getWindowManager()
		.getDefaultDisplay()
		.getMetrics(metrics);
		bgImage=(ImageView)findViewById(R.id.bgImage);
		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new GalleryImageAdapter(this,metrics.widthPixels));
		
		
		 // Set left margin of Gallery Image on screen
		  ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gallery
                  .getLayoutParams();
		  // Only widths of 240, 320 and 480 get an extra left shift (58, 80 and 120 px). For
		  // example, a width of 320 gives a left margin of -(160 + 80) = -240. Any other width
		  // shifts by half the screen only.
		  if(metrics.widthPixels==240){
		  mlp.setMargins(
				  -((metrics.widthPixels)/2+58), mlp.topMargin, mlp.rightMargin,
              mlp.bottomMargin);
		  Log.i("jgdebug", "metric 240");
		  }else if(metrics.widthPixels==320){
		  mlp.setMargins(
				  -((metrics.widthPixels)/2+80), mlp.topMargin, mlp.rightMargin,
                  mlp.bottomMargin);
		  Log.i("jgdebug", "metric 320");
		  }else if (metrics.widthPixels==480){
		   mlp.setMargins(
				   -((metrics.widthPixels)/2+120), mlp.topMargin, mlp.rightMargin,
                   mlp.bottomMargin);
		  Log.i("jgdebug", "metric 480");
		  }else {
		  mlp.setMargins(
				  -((metrics.widthPixels)/2), mlp.topMargin, mlp.rightMargin,
                mlp.bottomMargin);
		  }
		fonts=getResources().getStringArray(R.array.fonts_array);
		
		
		// Shows the first background before any gallery tap, so the overlay bitmaps used by save
		// and share exist from the start.
		DrawNormalImage(0);
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			// Positions 0 to 72 are normal images and 73 and above are premium. The same 72
			// threshold appears in saveImage, shareImage and onDoubleTap, so all four must change
			// together.
			@Override
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				// We will take an position of image on Gallery
				ImagePosition=position;	
				//if position of image <= 72 , that image is normal
				if(position<=72){
					DrawNormalImage(position);
				}else{
					//if position of image > 72 , that image is premium
					DrawPremiumImage(position);
				}
			}
		});
	
		gestureDetector=new GestureDetector(this, new GestureListener());
	}

public void backActivity(View v){
	this.finish();
}

	/*show the share options as a context menu*/
	public void actionShare(View sender) {
		// The view is unregistered right after the menu opens, so a later long press on it does
		// not open the share menu again.
		this.registerForContextMenu(sender);
		this.openContextMenu(sender);
		this.unregisterForContextMenu(sender);

	}
	
	/**
	 * on Creating context menu for Share image
	 */
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo){
			super.onCreateContextMenu(menu, v, menuInfo);
			getMenuInflater().inflate(R.menu.activity_main,menu);
		}
	/**
	 * That function is override on class Context menu of Share options
	 */
	public boolean onContextItemSelected(MenuItem item){
		boolean result=true;
		switch(item.getItemId()){
		case R.id.share:
			shareImage();
		break;
		case R.id.save:
			saveImage();
		break;
		// Cancel only closes the menu. It still reports the item as handled.
		case R.id.cancel:
			
		break;
		default: 
			result=super.onContextItemSelected(item);
		break;
		}
		return result;
	}
	
	/**
	 * Draw a normal Image with the message on it
	 */
	public void DrawNormalImage(int position) {
		// The previous bitmaps are recycled before a new background is decoded, so only one set is
		// held per image type.
		if (mBitmapNormalImage != null) {
			mBitmapNormalImage.recycle();
		}
		mBitmapNormalImage = BitmapFactory.decodeResource(getResources(),
				bgImageIds[position]);
		/**
		 * we created a mutable bitmap
		 * with a height and a width the same as a first bitmap
		 * that Bitmap will contain Bitmap of image
		 */
		if (bmOverlayNormalImage != null) {
			bmOverlayNormalImage.recycle();
		}
		bmOverlayNormalImage = Bitmap.createBitmap(
				mBitmapNormalImage.getWidth(), mBitmapNormalImage.getHeight(),
				Bitmap.Config.ARGB_8888);
		canvasNormalImage = new Canvas(bmOverlayNormalImage);
		// we draw new bitmap on canvas object with a top left
		// of co-ordinate(0,0) according to the co-ordinates
		// system
		canvasNormalImage.drawBitmap(mBitmapNormalImage, 0, 0, null);
		// Layout values are given on a 320-unit reference and scaled to the bitmap's real size.
		// For example, a value of 160 on a 640 px wide bitmap gives 160 * 640 / 320 = 320 px.
		coordTopLeftX = coordinateValues[position][0]
				* canvasNormalImage.getWidth() / 320f;
		coordTopLeftY = coordinateValues[position][1]
				* canvasNormalImage.getHeight() / 320f;
		RectWidth = coordinateValues[position][2]
				* canvasNormalImage.getWidth() / 320f;
		RectHeight = coordinateValues[position][3]
				* canvasNormalImage.getHeight() / 320f;
		// DrawTextOnCanVas leaves the canvas translated. This is not undone here because the
		// normal canvas is rebuilt on every call.
		DrawTextOnCanVas(canvasNormalImage, position, coordTopLeftX,
				coordTopLeftY, RectWidth, RectHeight);
		bgImage.setBackgroundDrawable(new BitmapDrawable(getResources(),
				bmOverlayNormalImage));
		
	}
	
	/**
	 * Draw a "PREMIUM"s image on Canvas()
	 * with the message and the user's picture, if one was chosen
	 */
	public void DrawPremiumImage(int position) {
		if ( mBitmapPremiumImage != null) {
			 mBitmapPremiumImage.recycle();
		}
		mBitmapPremiumImage = BitmapFactory.decodeResource(getResources(),
				bgImageIds[position]);
		
		if (bmOverlayPremiumImage != null) {
			bmOverlayPremiumImage.recycle();
		}
		bmOverlayPremiumImage = Bitmap.createBitmap(
				mBitmapPremiumImage.getWidth(), mBitmapPremiumImage.getHeight(),
				Bitmap.Config.ARGB_8888);
		canvasPremiumImage = new Canvas(bmOverlayPremiumImage);
		
		// Row "position" holds the picture rectangle, and its column 4 is the rotation in degrees.
		// The text rectangle is taken from a different row below.
		coordTopLeftX = coordinateValues[position][0]
				* canvasPremiumImage.getWidth() / 320f;
		coordTopLeftY = coordinateValues[position][1]
				* canvasPremiumImage.getHeight() / 320f;
		RectWidth = coordinateValues[position][2]
				* canvasPremiumImage.getWidth() / 320f;
		RectHeight = coordinateValues[position][3]
				* canvasPremiumImage.getHeight() / 320f;
		rotateValue = coordinateValues[position][4];
		// The background is drawn first, so the text and the user's picture end up on top of it.
		canvasPremiumImage.drawBitmap(mBitmapPremiumImage, 0, 0, null);
		// The text rectangle sits 12 rows after the picture rectangle. coordinateValues therefore
		// needs at least position + 13 rows for every premium position.
		Premium_coordTopLeftX = coordinateValues[position + 12][0]
				* canvasPremiumImage.getWidth() / 320f;
		Premium_coordTopLeftY = coordinateValues[position + 12][1]
				* canvasPremiumImage.getHeight() / 320f;
		Premium_RectWidth = coordinateValues[position + 12][2]
				* canvasPremiumImage.getWidth() / 320f;
		Premium_RectHeight = coordinateValues[position + 12][3]
				* canvasPremiumImage.getHeight() / 320f;
		DrawTextOnCanVas(canvasPremiumImage, position, Premium_coordTopLeftX,
				Premium_coordTopLeftY, Premium_RectWidth, Premium_RectHeight);
		// This undoes the translation left by DrawTextOnCanVas. The picture and the later
		// onActivityResult draws then use untranslated coordinates.
		canvasPremiumImage.translate(-Premium_coordTopLeftX, -Premium_coordTopLeftY);
		if(originalBitmapPicImage!=null){
			// The picture is stretched to the rectangle without keeping its aspect ratio.
			ScaledBitmapPicImage = Bitmap.createScaledBitmap(originalBitmapPicImage,
					(int) RectWidth, (int) RectHeight, false);
			// The rotation pivots on the picture's top-left corner, which is also where it is
			// drawn.
			canvasPremiumImage.rotate(rotateValue, coordTopLeftX, coordTopLeftY);
			canvasPremiumImage.drawBitmap(ScaledBitmapPicImage,
					coordTopLeftX, coordTopLeftY, null);
		}

		bgImage.setBackgroundDrawable(new BitmapDrawable(getResources(),
				bmOverlayPremiumImage));
		// Rotating back leaves the canvas untransformed, which onActivityResult relies on when it
		// draws a newly picked picture.
		if(originalBitmapPicImage!=null){
			canvasPremiumImage.rotate(-rotateValue,
					coordTopLeftX, coordTopLeftY);
		}
		
	}
	/**
	 * SAVE IMAGE
	 * First we will check SDCARD on devices
	 * After checking , the current image is scaled
	 * and saved as JPEG on SDCARD
	 */
	public void saveImage(){
		/**
		 * if your phone haven't SDCARD , you can't save
		 * Image to SDCARD too
		 */
		 boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);	
         if(isSDPresent){
        	 File dir = new File(Environment.getExternalStorageDirectory() + "/Ralnotor");
			if(dir.exists()==false)dir.mkdir();
			// getTimeInMillis is epoch milliseconds in any time zone, so the name changes every
			// millisecond. The delete below only matters when two saves land in the same
			// millisecond.
			Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		    File file = new File(Environment.getExternalStorageDirectory() + "/Ralnotor/", "ralnotor" + cal.getTimeInMillis() + ".jpg");
			if (file.exists ()) file.delete (); 
    		// Both image types are exported as a 612 x 612 JPEG at quality 100, whatever the
    		// aspect ratio of the source.
    		FileOutputStream out = null;
    		try {
    				//Declared FileOutputStream
    		       out = new FileOutputStream(file);
    		       //Declared Bitmap
    		       Bitmap originalBitmap ;
    		       //check position image , if over than 72 position , that image is premium
    		       // if not, that image is normal
    		       if(ImagePosition>72){
    		    	    //Scaled Image Premium (Bitmap) from canvas
    		       	 	originalBitmap = Bitmap.createScaledBitmap(bmOverlayPremiumImage, 
    		       	 			612,612, false);
    		       	   
    		       }else{
    		    	    //Scaled Image Normal (Bitmap) from canvas
      		       	 	originalBitmap = Bitmap.createScaledBitmap(bmOverlayNormalImage, 
      		       	 			612,612, false);
    		       }
    		         //write the bitmap as JPEG
    		         originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    		         out.flush();
    		         out.close();
    		         Toast.makeText(this,"Finish Save Image", Toast.LENGTH_SHORT).show();
    		 		   
    		       }catch (Exception e){
    		    	   try { if (out != null) out.close(); } catch (IOException ignored) { }
    		    	   Toast.makeText(this,"Error", Toast.LENGTH_SHORT).show();
    		    	  e.printStackTrace();
    		       }
         }else{
        	 Toast.makeText(this,"Cannot save Image because no Sdcard", Toast.LENGTH_SHORT).show();
         }
	}
	/**
	 *
	 * Send Image to other apps
	 */
	public void shareImage() {
		/**
		 * first, we will create a new temp file with name ralnotor.jpg,
		 * temp file will be saved in Sdcard,
		 * so we can get its path and send it to other apps
		 */
	 	File file = new File(Environment.getExternalStorageDirectory(), "ralnotor.jpg");
	 	/**
	 	 * before creating ralnotor temp file , we will check it. if ralnotor had not been 
	 	 * deleted, we delete it and create a new file.
	 	 */
	 	if (file.exists ()) file.delete (); 
		// The share copy always uses the same name at the storage root and is overwritten each
		// time. onActivityResult deletes it once the chooser returns.
		FileOutputStream out = null;
		try {
			/**
			 * write ralnotor.jpg to the root of Sdcard through a stream
			 */
            out = new FileOutputStream(file);
            /**
             * we take the Bitmap image drawn on the canvas
             * and scale it before saving it as JPEG image.
             */
            Bitmap originalBitmap ;
            /**
             * get Bitmap image from Canvas
             */
            if(ImagePosition>72){
            	originalBitmap = Bitmap.createScaledBitmap(bmOverlayPremiumImage, 612,612, false);
            	  
            }else{
     		       originalBitmap = Bitmap.createScaledBitmap(bmOverlayNormalImage, 612,612, false);
     		 }
           
            /**
             * Compress bitmap as JPEG into the file
             */
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            /**
             * Send the image through a chooser
             */
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            // This must point to the same path the file was written to above.
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" +  Environment.getExternalStorageDirectory() + "/ralnotor.jpg"));
            startActivityForResult(Intent.createChooser(share, "Share Image Via"),SHARE_PIC_REQUEST);

          }catch (Exception e){
        	  try { if (out != null) out.close(); } catch (IOException ignored) { }
        	  Toast.makeText(this,"No sdcard", Toast.LENGTH_SHORT).show();
        	  e.printStackTrace();
          }
	
	}
	
	/**
	 *
	 *Handle the result of the camera, gallery or share activity
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful camera or gallery result redraws the picture. Any other request code
		// deletes the share file, whether the result was OK or not.
		if(data!=null&&resultCode == RESULT_OK){  
			if (requestCode == CAMERA_PIC_REQUEST){  
				if(data.getExtras()!=null){
					  if(originalBitmapPicImage!=null)originalBitmapPicImage.recycle();
					  if(ScaledBitmapPicImage!=null)ScaledBitmapPicImage.recycle();
					  // Without an output URI, the camera returns only a small bitmap in the
					  // "data" extra.
					  originalBitmapPicImage= (Bitmap) data.getExtras().get("data");
					  ScaledBitmapPicImage = Bitmap.createScaledBitmap(originalBitmapPicImage,
								(int) RectWidth, (int) RectHeight, false);
					  // This draws onto the premium canvas left by the last DrawPremiumImage call.
					  // The dialog that starts these requests only opens for premium positions, so
					  // that canvas exists.
					  canvasPremiumImage.rotate(rotateValue, coordTopLeftX, coordTopLeftY);
					  canvasPremiumImage.drawBitmap(ScaledBitmapPicImage,
								coordTopLeftX, coordTopLeftY, null);
					  bgImage.setBackgroundDrawable(new BitmapDrawable(getResources(),
								bmOverlayPremiumImage));
					  canvasPremiumImage.rotate(-rotateValue, coordTopLeftX, coordTopLeftY);
					  }
				  
			    }else if (requestCode == SELECT_PIC_REQUEST){
			    	  // The picked image's file path is read from the DATA column of the first
			    	  // row, then decoded from disk; without a path, as from a document provider,
			    	  // the image is read through its URI.
			    	  Uri selectedImage = data.getData();
			    	  String[] filePathColumn = { MediaStore.Images.Media.DATA };

			    	  Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
			    	  cursor.moveToFirst();

			    	   int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			    	   String filePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
			    	   cursor.close();
			    	   
			    	   Bitmap picked = BitmapFactory.decodeFile(filePath);
			    	   try {
			    		   if (picked == null) {
			    			   InputStream in = getContentResolver().openInputStream(selectedImage);
			    			   picked = BitmapFactory.decodeStream(in);
			    			   in.close();
			    		   }
			    	   } catch (IOException e) {
			    		   e.printStackTrace();
			    	   }
			    	   if (picked == null) return;
			    	   if(originalBitmapPicImage!=null)originalBitmapPicImage.recycle();
			    	   if(ScaledBitmapPicImage!=null)ScaledBitmapPicImage.recycle();
			    	   originalBitmapPicImage = picked;
			    	   ScaledBitmapPicImage = Bitmap.createScaledBitmap(originalBitmapPicImage,
								(int) RectWidth, (int) RectHeight, false);
			    	   canvasPremiumImage.rotate(rotateValue, coordTopLeftX, coordTopLeftY);
			    	   canvasPremiumImage.drawBitmap(ScaledBitmapPicImage,
								coordTopLeftX, coordTopLeftY, null);
					  bgImage.setBackgroundDrawable(new BitmapDrawable(getResources(),
								bmOverlayPremiumImage));
					  canvasPremiumImage.rotate(-rotateValue, coordTopLeftX, coordTopLeftY);
			    }else{
	          		File file = new File(Environment.getExternalStorageDirectory()+ "/", "ralnotor.jpg");
	    			if (file.exists ()) file.delete (); 
	           }
	          }else if(requestCode==SHARE_PIC_REQUEST){
	          		File file = new File(Environment.getExternalStorageDirectory()+ "/", "ralnotor.jpg");
	    			if (file.exists ()) file.delete (); 
	           }
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Pass touch events to the gesture detector
	  */
	public boolean onTouchEvent(MotionEvent e) {
		return this.gestureDetector.onTouchEvent(e);
	}
	
	/**
	 * Private class GestureListener that extend class GestureDetector for the detecting Double-Taps
	 * function in this activity
	 */
	private class GestureListener extends
			GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true makes onTouchEvent report the down event as consumed.
			return true;
		}

		/* Handle double tap event */
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if(ImagePosition>72){
				openDialog();
			}
			return true;
		}
	}
	
	/**
	 * We create a Dialog, if we will open camera to take a picture or
	 * get image from sdcard and set to our image
	 */
	public void openDialog(){
		AlertDialog.Builder getImageFrom = new AlertDialog.Builder(this);
	       getImageFrom.setTitle("Select action");
	       final CharSequence[] opsChars = {getResources().getString(R.string.takepic), getResources().getString(R.string.opengallery)};
	       /**
	        * Select action on Dialog, we will do it.
	        */
	       getImageFrom.setItems(opsChars, new android.content.DialogInterface.OnClickListener() {		    	   
	           public void onClick(DialogInterface dialog, int which) {
	               // which follows the order of opsChars: 0 is the camera and 1 is the gallery.
	               if(which==0){
	            	 //Open camera , we will create a new request from camera
		               	 Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE); 
		               	 startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST); 
	               }else if(which==1){
	            	   //Open gallery, we will create a new request from gallery
	            	      Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	            	      intent.setType("image/*");
	            	      intent.setAction(Intent.ACTION_GET_CONTENT);
	            	      intent.addCategory(Intent.CATEGORY_OPENABLE);
	            	      startActivityForResult(intent, SELECT_PIC_REQUEST ); 
	               }
	               dialog.dismiss();
	           }
	       });
	       AlertDialog alert = getImageFrom.create();
	        alert.show();
	}
	
	/**
	 * DrawTextOnCanVas: this function have role drawing text on Canvas for all images.
	 */
	public void DrawTextOnCanVas(Canvas cv,int position,float coordTopLeftX,float coordTopLeftY, float RectWidth, float RectHeight){
		/** create linear layout for canvas which layout parameters is MATCH_PARENT*/
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		/** create an object text for linear layout */
		TextView textView = new TextView(this);
		textView.setVisibility(TextView.VISIBLE);
		textView.setGravity(Gravity.CENTER); 
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity =  Gravity.CENTER;
		textView.setLayoutParams(params);
		 /** set style and position for our text */
		textView.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/" + fonts[position]));
		textView.setText(this.message);
		// Each colorValue row is read as alpha, red, green, blue.
		textView.setTextColor(Color.argb(colorValue[position][0],
				colorValue[position][1], colorValue[position][2],
				colorValue[position][3]));
		// setTextSize(float) takes sp, so a listSize value of 10 gives 25 sp.
		textView.setTextSize(TextSize.listSize[position] + 15);
		// Bounds are measured after the typeface and size are set, because the paint carries both.
		TextPaint txtPaint = textView.getPaint();
		Rect bounds = new Rect();
		txtPaint.getTextBounds(message, 0, message.length(), bounds);
		// Lines are counted as RectHeight over the text height. One line is dropped unless the
		// fraction is at least 0.5: 100 / 30 = 3.33 gives 2 lines, and 100 / 40 = 2.5 gives 2.
		// This divides by the text height, so the message must not be empty.
		if ((RectHeight / bounds.height()) - (int) (RectHeight / bounds.height()) >= 0.5) {
			this.MaxLine = (int) RectHeight / bounds.height();
		} else {
			this.MaxLine = (int) RectHeight / bounds.height() - 1;
		}
		textView.setMaxLines(this.MaxLine);
		layout.addView(textView);
		// The layout is measured to exactly the rectangle's size, so centring and line limits
		// apply inside it.
		layout.measure(
				View.MeasureSpec.makeMeasureSpec((int) RectWidth,
						View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec((int) RectHeight,
						View.MeasureSpec.EXACTLY));
		layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
		// The canvas stays translated after this call. Callers that draw more afterwards must
		// translate back.
		cv.translate(coordTopLeftX, coordTopLeftY);
		layout.draw(cv);
	}
	}

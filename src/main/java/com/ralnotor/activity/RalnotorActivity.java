/*
 * Builds an editing screen that composes a 612 by 612 picture from a theme bitmap, a draggable
 * text view, an optional frame and a list of stickers, then saves it as a JPEG on external storage
 * or hands it to a share chooser. Five tabs host activities for themes, frames, stickers, fonts
 * and colours, and the editing state sits in static fields so the static click methods can change
 * it and redraw. addImage rebuilds mainBitmap from the theme alone, and drawForFinalImage paints
 * the text, frame and stickers onto that same bitmap. Saving and sharing therefore run
 * drawForFinalImage first and addImage afterwards. Banner and interstitial ads are loaded from
 * onCreate.
 */
package com.ralnotor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralnotor.R;
import com.ralnotor.data.ColorValues;
import com.ralnotor.data.ImageEmotion;
import com.ralnotor.data.NumberPicker;
import com.ralnotor.data.PhotoSortrView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class RalnotorActivity extends Activity {
	private TabHost tabHost;
	
	private Button btnNext, btnBack;
	/**
	 * Static so the static redraw methods can restyle the text without an instance; it holds the
	 * message the user drags over the picture.
	 */
	private static TextView textViewDraw;
	private static ImageView imgFrame;
	private static ImageView imgTheme;
	/**
	 * Current card text; it is set from the launching Intent and later replaced by the edit
	 * dialog.
	 */
	private static String message = "";
	public static ImageView movingImage;
	InterstitialAd mInterstitialAd;
	
	//variable for picture draw
	private static Bitmap btmTheme;
	/**
	 * Canvas over mainBitmap; addImage replaces both, and drawForFinalImage draws into this
	 * canvas, so it writes straight into the bitmap that gets saved.
	 */
	private static Canvas cvMain;	
	/**
	 * The composed 612 by 612 ARGB_8888 picture that is compressed to JPEG and shown behind
	 * imgTheme.
	 */
	private static Bitmap mainBitmap;
	
	private Button btnTextSize;
	/**
	 * Text size in scaled pixels, starting at 20 and changed only through the number-picker
	 * dialog.
	 */
	private static int textSize;
	private static Typeface tpFace;
	private static int frameId;
	/**
	 * Index into fontName, or -1 for the default font; colorPos follows the same -1 rule for
	 * ColorValues rows.
	 */
	private static int fontPos;
	ScaleGestureDetector scaleGestureDetector;
	private static Context mContext;
	/**
	 * Offset between the finger's raw position and the text view's margins, recorded on
	 * ACTION_DOWN and reused on every ACTION_MOVE.
	 */
	int _xDelta;
	int _yDelta;
	/**
	 * Resource id of the last sticker picked; 0 until one is chosen.
	 */
	private static Integer emotionId; //emoticon was chosen
	private static DisplayMetrics metrics = new DisplayMetrics();
	public static PhotoSortrView photoSortrView;
	private static String[] fontName;
	/**
	 * Request code passed to startActivityForResult by shareImage and matched in onActivityResult
	 * to delete the temporary file.
	 */
	private static final int SHARE_PIC_REQUEST = 4;
	/**
	 * The JPEG last written for sharing; it stays on disk until a result comes back from the
	 * chooser.
	 */
	private File shareFile;
	private static int colorPos;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			    	    
		setContentView(R.layout.activity_main);		
		tabHost = (TabHost)findViewById(R.id.tabhost); 
	    // The tab contents are Intents for activities, so the TabHost needs a LocalActivityManager
	    // that has been handed the saved state before setup is called.
	    LocalActivityManager mLocalActivityManager = new LocalActivityManager(this, false);
	    mLocalActivityManager.dispatchCreate(savedInstanceState);
	    tabHost.setup(mLocalActivityManager);    	
	    // Stored before initViews because initViews and the static methods resolve resources
	    // through mContext.
	    mContext =this;	    
	    initViews(); // init component
	    setFontView();
	    // The tabs are built last because their activities can call the static click methods,
	    // which need the views and bitmaps that initViews created.
	    buildTab(); // init control collection tap
	    
	    AdView mAdView = (AdView)findViewById(R.id.adViewInCreateCard);
		AdRequest adRequest = new AdRequest.Builder()
			.build();	
		mAdView.loadAd(adRequest);
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	
		
        /**
         * Add Listener There is an Ad Loaded
         */
		mInterstitialAd.setAdListener(new AdListener() {
			
			@Override
			public void onAdLoaded() {
				Log.d("OK","Received ad");
				// The interstitial is shown 5000 ms after it finishes loading rather than at once.
				new Handler().postDelayed(new Runnable() {
	                public void run() {
	                	mInterstitialAd.show();
	                }
	         }, 5000);
			}
			/**
			 * Request Ad Fail
			 */
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.d("OK", "Failed Full Screen ad");
				// A failed load immediately asks for a new ad, so the request repeats until one
				// loads.
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();
	}

	/**
	 * Builds a default AdRequest and loads it into mInterstitialAd; it runs at the end of onCreate
	 * and again after each failed load.
	 */
	private void requestNewInterstitial(){
		
		AdRequest adRequest = new AdRequest.Builder()
    	    .build();		    
		
		mInterstitialAd.loadAd(adRequest);
	}
	
	/**
	 *  Initialization components
	 */
	public void initViews(){
		
		tpFace = Typeface.createFromAsset(getAssets(),"fonts/MuseoSansRounded-700.otf");
		textViewDraw = (TextView) this.findViewById(R.id.textview_id_draw);
		// The launching Intent must carry an EXTRA_MESSAGE extra; if it is missing, trim() throws a
		// NullPointerException here.
		message = this.getIntent().getStringExtra(EnterTextActivity.EXTRA_MESSAGE).trim();
		
			
		btnNext = (Button) findViewById(R.id.btnNext);
		btnBack = (Button) findViewById(R.id.btnBack);
		imgFrame = (ImageView) findViewById(R.id.imgFrame);
		imgTheme = (ImageView) findViewById(R.id.imgTheme);
		movingImage =(ImageView) this.findViewById(R.id.image_id_draw);
		// Default theme bitmap; addImage scales it to 612 by 612 before it is drawn.
		btmTheme = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.style1);
		
		btnTextSize = (Button)findViewById(R.id.btnTextSize);
	
		// Resetting these statics here matters because static fields outlive the activity and
		// would otherwise carry the last card's choices into a new one.
		textSize = 20;
		emotionId = 0;
		frameId = 0;
		colorPos = -1;
		fontPos = -1;
		photoSortrView = (PhotoSortrView) ((Activity) mContext).findViewById(R.id.emotionViewId);
		
		fontName = getResources().getStringArray(R.array.fonts_array);
		
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// On displays wider than 320 pixels the banner is also requested here, besides the request
		// onCreate makes after initViews returns.
		if(metrics.widthPixels > 320)
		{
			Log.i("metris: ", " "+metrics.widthPixels);	
			
			
			AdView mAdView = (AdView)findViewById(R.id.adViewInCreateCard);
			AdRequest adRequest = new AdRequest.Builder()
				.build();		    
			mAdView.loadAd(adRequest);								
		    
		}
		
		// Draws the default theme and the message right away, so the screen is never blank before
		// a tab is used.
		addImage();
		
		textViewDraw.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View view, MotionEvent event) {
				final int X = (int) event.getRawX();
				final int Y = (int) event.getRawY();
				// Masking with ACTION_MASK removes the pointer index, so a second finger is
				// recognised as ACTION_POINTER_DOWN or ACTION_POINTER_UP.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) textViewDraw
							.getLayoutParams();
					// For example, a touch at raw X 300 on a view whose leftMargin is 100 stores
					// 200; dragging to X 350 then sets leftMargin to 150, so the text keeps the
					// same spot under the finger.
					_xDelta = X - lParams.leftMargin;
					_yDelta = Y - lParams.topMargin;				
					break;
				case MotionEvent.ACTION_UP:
					textViewDraw.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					textViewDraw.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_POINTER_UP:
					textViewDraw.setBackgroundColor(Color.TRANSPARENT);
					break;
				case MotionEvent.ACTION_MOVE:
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textViewDraw
							.getLayoutParams();
					layoutParams.leftMargin = X - _xDelta;
					layoutParams.topMargin = Y - _yDelta;
					// Each move also sets fixed negative right and bottom margins along with the
					// new left and top.
					layoutParams.rightMargin = -250;
					layoutParams.bottomMargin = -10;
					textViewDraw.setLayoutParams(layoutParams);
					// The view gets a translucent background only while it is being dragged; every
					// other action clears it.
					textViewDraw.setBackgroundColor(Color.parseColor("#30000000"));
					break;
				default:
					textViewDraw.setBackgroundColor(Color.TRANSPARENT);
					break;
				}
				// Returning true consumes ACTION_DOWN, which is what lets the later MOVE and UP
				// events reach this listener.
				return true;
			}
			
		});
	}
	
	/**
	 * Draw Text View
	 */
	public static void drawTextView(){		
		
		// Applies the current message, font, colour and size to the on-screen text view; addImage
		// calls it on every redraw.
		textViewDraw.setTextColor(Color.rgb(0, 0, 0));
		textViewDraw.setText(message);
		
		if(fontPos !=-1){						
			// The font file is looked up by name in the fonts_array resource at the chosen index,
			// under the assets fonts folder.
			textViewDraw.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fontName[fontPos]));
		}else{
			Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/ShadowsIntoLightTwo-Regular.ttf");
			textViewDraw.setTypeface(typeFace);			
		}
		
		if(colorPos !=-1){
			// Each ColorValues.rgbValues row is read as red, green, blue in that order.
			int[] arrayColor = ColorValues.rgbValues[colorPos];
			textViewDraw.setTextColor(Color.rgb(arrayColor[0], arrayColor[1], arrayColor[2]));
		}else{
			textViewDraw.setTextColor(Color.rgb(0, 0, 0));			
		}
		
		// setTextSize treats the value as scaled pixels.
		textViewDraw.setTextSize(textSize);
	}
	
	/**
	 * Set text font button
	 */
	public void setFontView(){
		// Gives the text-size button the MuseoSans typeface loaded in initViews, so initViews has
		// to run first.
		btnTextSize.setTypeface(tpFace);  
	}
	
	/**
	 * Draw Tab theme,frame,image emoticon, font, color
	 */
	@SuppressLint("NewApi")
	public void buildTab(){		
	    // add first tab
	    TabHost.TabSpec themespec = tabHost.newTabSpec("Themes");
	    // Every tab content is an Intent, so each tab runs as its own activity inside the shared
	    // LocalActivityManager.
	    themespec.setIndicator("Themes");
		Intent themeIntent = new Intent(this, SelectThemeActivity.class);
	    themespec.setContent(themeIntent);
	
	    // add second tab
	    TabHost.TabSpec framespec = tabHost.newTabSpec("Frames");
	    framespec.setIndicator("Frames");
	    Intent frameIntent = new Intent(this, SelectFrameActivity.class);
	    framespec.setContent(frameIntent);
	    
	    // add third tab	    
	    TabHost.TabSpec emoticonspec = tabHost.newTabSpec("Stickers");
	    emoticonspec.setIndicator("Stickers");
	    Intent emoticonIntent = new Intent(this, SelectEmoticonActivity.class);
	    emoticonspec.setContent(emoticonIntent);
	    
	    // add four tab	    
	    TabHost.TabSpec fontspec = tabHost.newTabSpec("Fonts");
	    fontspec.setIndicator("Fonts");
	    Intent fontIntent = new Intent(this, SelectFontActivity.class);
	    fontspec.setContent(fontIntent);
	    
	    // add five tab
	    TabHost.TabSpec colorspec = tabHost.newTabSpec("Colors");
	    colorspec.setIndicator("Colors");
	    Intent colorIntent = new Intent(this, SelectColorActivity.class);
	    colorspec.setContent(colorIntent);
	   
	    tabHost.addTab(themespec);   
	    tabHost.addTab(framespec);	   
	    tabHost.addTab(emoticonspec);
	    tabHost.addTab(fontspec);
	    tabHost.addTab(colorspec);
	    
	    //set background for tabs
	    for(int i=0;i<tabHost.getTabWidget().getChildCount();i++) {
	        // With five tabs, tab 0 gets the first-tab background, tab 4 the last-tab background,
	        // and tabs 1 to 3 the normal one.
	        if(i == 0) {
	            tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.first_tab);
	        }
	        else if(i == tabHost.getTabWidget().getChildCount()-1){
	            tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.last_tab);
	        }
	        else{
	            tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.nomal_tab);	            
	        }          
	    }
	    
	    //set title for tap control
	    for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
	        View view = tabHost.getTabWidget().getChildTabViewAt(i);
	        if (view != null) {
	                final ViewGroup.LayoutParams lp = view.getLayoutParams();
	                // Compound assignment casts back to int, so a height of 97 becomes 48.
	                lp.height *= 0.5;
	                final View textView = view.findViewById(android.R.id.title);
	                if (textView instanceof TextView) {
	                    ((TextView) textView).setGravity(Gravity.CENTER);
	                    ((TextView) textView).setSingleLine(false);
	                    ((TextView) textView).setTextColor(Color.parseColor("#EB4635"));
	                    ((TextView) textView).setTypeface(tpFace);                    
	                    textView.getLayoutParams().height = ViewGroup.LayoutParams.FILL_PARENT;
	                    textView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
	                }
	            }
	    }
	   
	    // The tab strip is disabled on every SDK level except ECLAIR_MR1.
	    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.ECLAIR_MR1){
	    	tabHost.getTabWidget().setStripEnabled(false);
	    }
	}
	
	/**
	 * allow remove and change theme
	 * @param imgId
	 */
	public static void ItemThemeClick(Integer imgId){
		
		if (emotionId > 0 && emotionId != null)
		{
			movingImage.setBackgroundResource(emotionId);
			movingImage.setBackgroundResource(0); 
		}	
		// Replaces the theme with the chosen drawable and redraws; addImage scales the new bitmap
		// to 612 by 612.
		btmTheme = BitmapFactory.decodeResource(mContext.getResources(), imgId);
		addImage();
	}
	
	/**
	 * allow remove and add emoticon
	 * @param imgId
	 * @param isDeleted
	 */
	public static void ItemEmoticonClick(Integer imgId, Boolean isDeleted){
		//multi images
		emotionId = imgId;	
		
		// Adding wraps the chosen drawable in an ImageEmotion, appends it to photoSortrView's list
		// and reloads that view so the sticker can be moved and scaled there.
		if(!isDeleted){			
			imgTheme.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), mainBitmap));
			movingImage.setBackgroundResource(emotionId);
			Drawable mDrawable = mContext.getResources().getDrawable(emotionId);
			photoSortrView.getmImages().add((new ImageEmotion(mDrawable)));
			photoSortrView.loadImages();			
			movingImage.setBackgroundResource(0);
		}else {	
			
			int size;
			// Deleting removes the last sticker in the list; with three stickers size is 2, index
			// 2 is removed and 1 is logged. An empty list leaves everything as it is.
			size = photoSortrView.getmImages().size() -1;
			
			if (size >= 0){	
				ImageEmotion emoImageEmotion = photoSortrView.getmImages().remove(size);
				movingImage.setImageDrawable(emoImageEmotion.getDrawable());	
				size = photoSortrView.getmImages().size() -1;
				Log.i("Size image after: ", size + " ");
				imgTheme.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), mainBitmap));							
				movingImage.setImageDrawable(null);				
			}
		}
		
	}
	
	/**
	 * allow remove and change frame edge
	 * @param imgId
	 * @param isDelete
	 */
	public static void itemFrameClick(Integer imgId, Boolean isDelete){
		if (emotionId > 0 && emotionId != null){
				movingImage.setBackgroundResource(emotionId);
				movingImage.setBackgroundResource(0);			
		}
		
		// A frame id is only recorded here; it is drawn onto the picture later, in
		// drawForFinalImage, and the on-screen frame is the imgFrame background. Deleting resets
		// frameId to 0, which turns the frame drawing off.
		if(!isDelete){
			frameId = imgId;
			imgFrame.setBackgroundResource(imgId);
		}else{
			imgFrame.setBackgroundResource(0);
			frameId = 0;
		}		
	}
	
	/**
	 * allow set font family
	 * @param pos
	 */
	public static void ItemFontClick(int pos){
		// Stores the index and redraws; drawTextView reads fontPos to choose the typeface.
		fontPos = pos;
		addImage();
	}	
	
	/**
	 * allow set color
	 * @param pos
	 */
	public static void ItemColorClick(int pos){
		colorPos = pos;
		addImage();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The shared JPEG is deleted whatever the outcome: on RESULT_OK only when the request code
		// is SHARE_PIC_REQUEST, and on any other result code for every request.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case SHARE_PIC_REQUEST:
				// clean up sharing picture
				if (shareFile != null && shareFile.exists()) {
					shareFile.delete();
				}
				break;
			default:
				break;
			}
		} else {
			// clean up sharing picture
			if (shareFile != null && shareFile.exists()) {
				shareFile.delete();
			}
		}
	}
	
	/**
	 * add Image for Theme
	 */
	public static void addImage(){	
		// Reassigning btmTheme to its 612 by 612 copy makes later calls scale to the same size, so
		// repeated redraws do not change its dimensions.
		btmTheme = Bitmap.createScaledBitmap(btmTheme, 612, 612, false);		
		// A new mutable bitmap and canvas are built on each call, which throws away any text,
		// frame or stickers drawn onto the old one.
		mainBitmap = Bitmap.createBitmap(btmTheme.getWidth(), btmTheme.getHeight(), Bitmap.Config.ARGB_8888);		
		cvMain = new Canvas(mainBitmap);		
		
		cvMain.drawBitmap(btmTheme, 0F, 0F, null);		
		drawTextView();
		imgTheme.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), mainBitmap));
	}
	
	/**
	 * draw whole picture to save in the sdcard
	 */
	public void drawForFinalImage(){
		
		// Integer arithmetic maps view coordinates onto the 612 pixel picture before converting to
		// float; a left of 100 in a 306 pixel wide photoSortrView gives 200.
		float xpoint = (textViewDraw.getLeft() * 612)/photoSortrView.getWidth();
		float ypoint = (textViewDraw.getTop() * 612)/photoSortrView.getHeight();
		
		//draw text view
		textViewDraw.setDrawingCacheEnabled(true);
		textViewDraw.buildDrawingCache();		
		Bitmap bm = textViewDraw.getDrawingCache();
			
		if (textViewDraw.getDrawingCache() != null){
			// The text snapshot is scaled by the same ratio as its position, so its size on the
			// picture matches its size on screen.
			bm = Bitmap.createScaledBitmap(textViewDraw.getDrawingCache(), 
					(textViewDraw.getWidth() * 612)/photoSortrView.getWidth(),
					(textViewDraw.getHeight() * 612)/photoSortrView.getHeight(), false);			
			cvMain.drawBitmap(bm, xpoint, ypoint, null);
		}else{
			AlertMessage("Error In Processing!");
		}
		
		textViewDraw.setDrawingCacheEnabled(false);
		
		// draw frame
		if (frameId != 0){
			// The frame is drawn after the text so it covers the text where they overlap.
			Bitmap fmBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mContext.getResources(), frameId), 612, 612, false);
			cvMain.drawBitmap(fmBitmap, 0F, 0F, null);
		}
		
		// set image emoticon
		if (photoSortrView.getmImages() != null && photoSortrView.getmImages().size() > 0) {
			for (final ImageEmotion emoImageEmotion : photoSortrView
					.getmImages()) {
				// The cast requires each sticker drawable to be a BitmapDrawable.
				Bitmap bitmap = ((BitmapDrawable) emoImageEmotion
						.getDrawable()).getBitmap();
				float px;
				// Each sticker's on-screen size is its width and height times its own scale
				// factors, and the bitmap is resized to that before drawing.
				int realBmWidth = (int) (emoImageEmotion.getWidth() * emoImageEmotion
						.getScaleX());
				int realBmHeight = (int) (emoImageEmotion.getHeight() * emoImageEmotion
						.getScaleY());
				bitmap = Bitmap.createScaledBitmap(bitmap, realBmWidth,
						realBmHeight, false);
				// The left edge is the centre minus half the scaled width plus half of getMinX;
				// the top is the centre minus half the scaled height.
				px = emoImageEmotion.getCenterX() - realBmWidth / 2
						+ emoImageEmotion.getMinX() / 2.0F;
				float py = emoImageEmotion.getCenterY() - realBmHeight
						/ 2;
				// Each sticker turns about its own centre; the opposite rotate after drawing
				// keeps later stickers from adding up angles.
				cvMain.rotate(emoImageEmotion.getAngle(), px + realBmWidth / 2f, py + realBmHeight / 2f);
				cvMain.drawBitmap(bitmap, px, py, null);
				cvMain.rotate(-emoImageEmotion.getAngle(), px + realBmWidth / 2f, py + realBmHeight / 2f);
			}
		}
	}
	
	/**
	 * Rebuilds mainBitmap from the theme and text, discarding the overlay that drawForFinalImage
	 * painted for saving or sharing.
	 */
	public void removeFrameAndEmo(){
		addImage();
	}
	
	/**
	 * set back activity
	 * @param v
	 */
	public void backActivity(View v)
	{
		finish();
	}
	
	/**
	 * set create menu popup
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.share_save, menu);
	}
	
	/**
	 * set menu item
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		boolean isHandled;
		
		switch (item.getItemId()) {			
		case R.id.share:
			shareImage();
			// Rebuilding after the file is written keeps the next save from drawing the text,
			// frame and stickers a second time over the old ones.
			removeFrameAndEmo();
			isHandled = true;
			break;
		case R.id.save:
			saveImage();
			removeFrameAndEmo();
			isHandled = true;
			break;		
		case R.id.cancel:
			// Cancel is consumed here without any action.
			isHandled = true;
			break;
		default:
			isHandled = super.onContextItemSelected(item);
			break;
		}
		return isHandled;
	}
	
	/**
	 * context menu share
	 * @param sender
	 */
	public void actionShare(View sender) {
		// Registering, opening and unregistering in a row shows the share and save menu once for
		// this view, and a later long press on it does not open the menu.
		registerForContextMenu(sender);
		openContextMenu(sender); 
		unregisterForContextMenu(sender);
	}
	
	/**
	 * save image to the sdcard
	 */
	public void saveImage(){		
		// Draws the full overlay into mainBitmap before checking storage, so the composed picture
		// exists even when no storage is mounted.
		drawForFinalImage();
		boolean isSDPresent = android.os.Environment.getExternalStorageState()
				.equals(android.os.Environment.MEDIA_MOUNTED);
		if (isSDPresent) 
		{
			File dir = new File(Environment.getExternalStorageDirectory()
					+ "/Ralnotor");
			if (!dir.exists()) {
				// mkdir creates only the last folder in the path, directly under the external
				// storage root.
				dir.mkdir();
			}
			Calendar c = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
			
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/Ralnotor/", "ralnotor" + c.getTimeInMillis() + ".jpg");
			if (file.exists()) {
				file.delete();
			}
			
		FileOutputStream out = null;
		try {					
			out = new FileOutputStream(file);
			// Compressed as JPEG at quality 100; the stream is closed here on success and in the
			// catch block on failure.
			mainBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			AlertMessage("Finish Save Image");
		} catch (Exception e) {
			try { if (out != null) out.close(); } catch (IOException ignored) { }
			AlertMessage("Error!");
		}		
		
		} else {
			AlertMessage("Cannot save Image because no Sdcard");
		}
	}
	
	/**
	 * share image submit
	 */
	public void shareImage() {

		drawForFinalImage();
		boolean isSDPresent = android.os.Environment.getExternalStorageState()
				.equals(android.os.Environment.MEDIA_MOUNTED);
		if (isSDPresent) {
			File dir = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "Ralnotor");
			if (!dir.exists()) {
				dir.mkdir();
			}
			Calendar c = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
			
			File file = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "Ralnotor" + File.separator,
					"ralnotor" + c.getTimeInMillis() + ".jpg");
			if (file.exists()) {
				file.delete();
			}
		// Set before the write so onActivityResult can delete the file even when the chooser is
		// dismissed.
		shareFile = file;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			mainBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			
		} catch (Exception e) {
			try { if (out != null) out.close(); } catch (IOException ignored) { }
			AlertMessage("Error!");
			// Returning here means no chooser opens when the file could not be written.
			return;
		}
		// share image option
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		// The stream is a file URI that points at the JPEG just written.
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		startActivityForResult(
				Intent.createChooser(share, "Share Image Via"),
				SHARE_PIC_REQUEST);

		} else {
			AlertMessage("Cannot send Image because not exist in the sdcard");
		}	
	}
	
	public void AlertMessage(String message){
		// Shows the text as a short toast centred vertically on the screen.
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.show();		
	}
	
	public void openNumberPicker(View v){

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final NumberPicker nb = new NumberPicker(mContext);
		// The picker starts at the current size; only OK copies the new value back and redraws,
		// and Cancel leaves textSize unchanged.
		nb.setCurrent(textSize);
		alert.setView(nb);
		
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		    textSize = nb.getCurrent();
		    addImage();
		  }
		});

		alert.setNegativeButton("Cancel",
		  new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		      dialog.cancel();
		    }
		});

		alert.show();		
		
	}
	
	public void openEditText( View  v ){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		  final EditText EBox = new EditText(mContext);
		  EBox.setText(message);
		  
		  // Puts the cursor after the existing text so typing continues at the end.
		  if (message.length() >0){
			  EBox.setSelection(message.length());
		  }
		  alert.setView(EBox);
					  
		  alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			  public void onClick(DialogInterface dialog, int whichButton) {
			    // The edited text replaces the message without trimming, unlike the Intent text
			    // read in initViews, and addImage then redraws.
			    message = EBox.getText().toString();
			    addImage();
			  		  
			  }
		  });

		  alert.setNegativeButton("Cancel",
		  new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		      dialog.cancel();
		    }
		  });

		  alert.show();
	}
}

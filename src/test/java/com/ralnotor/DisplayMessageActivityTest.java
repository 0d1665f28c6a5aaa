package com.ralnotor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.ralnotor.data.CoordinateValues;
import com.ralnotor.data.ListImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisplayMessageActivityTest {
    private DisplayMessageActivity activity;
    private Gallery gallery;

    @Before
    public void start() {
        Intent intent = new Intent().putExtra(MainActivity.EXTRA_MESSAGE, "Hi there");
        activity = Robolectric.buildActivity(DisplayMessageActivity.class, intent).setup().get();
        gallery = activity.findViewById(R.id.gallery);
    }

    private Bitmap card() {
        return ((BitmapDrawable) activity.findViewById(R.id.bgImage).getBackground()).getBitmap();
    }

    /** Pixels of the card inside box row of CoordinateValues that differ from the corner's colour. */
    private int marked(int row) {
        Bitmap card = card();
        float[] box = CoordinateValues.coordinateValues[row];
        int count = 0;
        for (int x = (int) box[0]; x < box[0] + box[2]; x++) {
            for (int y = (int) box[1]; y < box[1] + box[3]; y++) {
                count += card.getPixel(x, y) != card.getPixel(0, 0) ? 1 : 0;
            }
        }
        return count;
    }

    private int background(int position) {
        return BitmapFactory.decodeResource(activity.getResources(), ListImage.bgImageIds[position]).getPixel(0, 0);
    }

    @Test
    public void opensOnBackgroundZeroWithTheMessageInItsBox() {
        assertEquals(85, gallery.getAdapter().getCount());
        assertEquals(background(0), card().getPixel(0, 0));
        assertTrue(marked(0) > 0);
    }

    @Test
    public void tapDrawsNormalUpTo72AndPremiumAbove() {
        gallery.performItemClick(null, 72, 72);
        assertEquals(background(72), card().getPixel(0, 0));
        assertTrue(marked(72) > 0);

        gallery.performItemClick(null, 80, 80);
        assertEquals(background(80), card().getPixel(0, 0));
        assertTrue(marked(80 + 12) > 0);
        assertEquals(0, marked(80));
    }

    private void doubleTapTheCard() {
        View card = activity.findViewById(R.id.bgImage);
        int[] at = new int[2];
        card.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            long down = t + (i / 2) * 100;
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + (i % 2) * 10, actions[i], at[0] + 50, at[1] + 50, 0));
        }
    }

    @Test
    public void doubleTapOnPremiumFillsThePictureBoxFromCameraOrGallery() throws Exception {
        gallery.performItemClick(null, 80, 80);
        float[] box = CoordinateValues.coordinateValues[80];
        int cx = (int) (box[0] + box[2] / 2), cy = (int) (box[1] + box[3] / 2);

        doubleTapTheCard();
        assertEquals("Select action", shadowOf(Ui.dialog()).getTitle().toString());
        assertEquals(activity.getString(R.string.takepic), shadowOf(Ui.dialog()).getItems()[0].toString());
        assertEquals(activity.getString(R.string.opengallery), shadowOf(Ui.dialog()).getItems()[1].toString());
        Ui.pick(0);
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(Color.RED, card().getPixel(cx, cy));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        gallery.performItemClick(null, 80, 80);
        assertEquals(Color.RED, card().getPixel(cx, cy));

        File picked = new File(activity.getCacheDir(), "picked.png");
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Picks.path = picked.getPath();
        Robolectric.setupContentProvider(Picks.class, "picks");
        doubleTapTheCard();
        Ui.pick(1);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picks/1")));
        assertEquals(Color.BLUE, card().getPixel(cx, cy));

        Bitmap document = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        document.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        document.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri documentUri = Uri.parse("content://picks/2");
        shadowOf(activity.getContentResolver()).registerInputStream(documentUri, new ByteArrayInputStream(png.toByteArray()));
        Picks.path = null;
        doubleTapTheCard();
        Ui.pick(1);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(documentUri));
        assertEquals(Color.GREEN, card().getPixel(cx, cy));
    }

    /** The media store's part: one row whose DATA column names the picked file; with no path, a document's row without it. */
    public static class Picks extends ContentProvider {
        static String path;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(path == null ? new String[] {"_display_name"} : projection);
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void shareMenuSavesSharesAndCancels() {
        Ui.tap(activity, "Share");
        Ui.pick(1);
        assertEquals("Cannot save Image because no Sdcard", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Ui.tap(activity, "Share");
        Ui.pick(1);
        assertEquals("Finish Save Image", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Ralnotor").listFiles();
        assertTrue(saved[0].getName().matches("ralnotor\\d+\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(612, jpeg.getWidth());
        assertEquals(612, jpeg.getHeight());

        Ui.tap(activity, "Share");
        Ui.pick(0);
        File shared = new File(Environment.getExternalStorageDirectory(), "ralnotor.jpg");
        assertTrue(shared.exists());
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertFalse(shared.exists());

        shadowOf(activity).clearNextStartedActivities();
        int toasts = ShadowToast.shownToastCount();
        Ui.tap(activity, "Share");
        Ui.pick(2);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backCloses() {
        Ui.tap(activity, "Back");
        assertTrue(activity.isFinishing());
    }
}

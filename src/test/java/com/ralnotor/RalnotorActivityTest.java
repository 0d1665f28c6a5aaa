/*
 * Checks the card editor screen, opened with the message "hello", using the activity, text view,
 * sticker layer and helpers inherited from CardEditorTest. Thumbnail picks in the five tabs change
 * the theme, frame, stickers, font and text colour. Results are read back as card pixels, typeface
 * widths or layout margins. The size and edit dialogs are answered through Ui.press, which idles
 * the main looper. The share test runs save, share and cancel in order on one activity, so storage
 * state and started intents carry over between its steps.
 */
package com.ralnotor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnotor.data.ColorValues;
import com.ralnotor.data.NumberPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class RalnotorActivityTest extends CardEditorTest {

    /**
     * Measures "hello" with a copy of the text view's paint but with the typeface loaded from the
     * named font asset, so two fonts are told apart by width without comparing Typeface objects.
     */
    private float widthIn(String font) {
        Paint paint = new Paint(text.getPaint());
        paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/" + font));
        return paint.measureText("hello");
    }

    @Test
    public void opensWithMessageInDefaultsOverThemeOneAndFiveTabs() {
        assertEquals("hello", text.getText().toString());
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        assertEquals(20f, text.getTextSize(), 0.01f);
        assertEquals(widthIn("ShadowsIntoLightTwo-Regular.ttf"), text.getPaint().measureText("hello"), 0.01f);
        // The card is 612 pixels wide, so column 306 is its middle. The colour there must match
        // colorOf for style1, the first theme.
        assertEquals(612, card().getWidth());
        assertEquals(colorOf(R.drawable.style1), card().getPixel(306, 306));
        // Expected item counts of the five tab adapters, in tab order: themes, frames, stickers,
        // fonts, colours.
        int[] thumbnails = {57, 26, 43, 23, 33};
        for (int n = 0; n < 5; n++) {
            assertEquals(thumbnails[n], tab(n).getAdapter().getCount());
        }
    }

    @Test
    public void themeThumbnailSetsItsTheme() {
        pick(0, 4);
        assertEquals(colorOf(R.drawable.style5), card().getPixel(306, 306));
    }

    @Test
    public void frameThumbnailSetsItsFrameAndTheFirstRemovesIt() {
        pick(1, 3);
        Bitmap frame = ((BitmapDrawable) activity.findViewById(R.id.imgFrame).getBackground()).getBitmap();
        // A frame must be opaque at its left edge on the middle row, in the thumbnail's colour,
        // and fully transparent in the centre so the card shows through.
        assertEquals(colorOf(R.drawable.framethumb3), frame.getPixel(0, frame.getHeight() / 2));
        assertEquals(0, Color.alpha(frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2)));
        // Frame thumbnail 0 clears the background to null rather than drawing an empty frame.
        pick(1, 0);
        assertNull(activity.findViewById(R.id.imgFrame).getBackground());
    }

    @Test
    public void stickerThumbnailAddsAndDeleteRemovesTheLast() {
        pick(2, 1);
        pick(2, 2);
        assertEquals(2, stickers.getmImages().size());
        Bitmap last = ((BitmapDrawable) stickers.getmImages().get(1).getDrawable()).getBitmap();
        assertEquals(colorOf(R.drawable.emotion32), last.getPixel(32, 32));
        // Sticker thumbnail 0 removes the newest sticker each time. Picking it twice with one
        // sticker left shows that picking it on an empty list keeps the list empty instead of
        // failing.
        pick(2, 0);
        assertEquals(1, stickers.getmImages().size());
        assertEquals(colorOf(R.drawable.emotion31), colorOf(stickers.getmImages().get(0).getDrawable()));
        pick(2, 0);
        pick(2, 0);
        assertEquals(0, stickers.getmImages().size());
    }

    private int colorOf(android.graphics.drawable.Drawable sticker) {
        Bitmap bitmap = ((BitmapDrawable) sticker).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void fontThumbnailDrawsTheTextInItsFont() {
        pick(3, 2);
        String font = activity.getResources().getStringArray(R.array.fonts_array)[2];
        assertEquals(widthIn(font), text.getPaint().measureText("hello"), 0.01f);
        assertNotEquals(widthIn("ShadowsIntoLightTwo-Regular.ttf"), text.getPaint().measureText("hello"), 0.01f);
    }

    @Test
    public void colorThumbnailDrawsTheTextInItsRow() {
        // Colour thumbnail 7 takes row 7 of ColorValues.rgbValues as red, green and blue.
        pick(4, 7);
        int[] row = ColorValues.rgbValues[7];
        assertEquals(Color.rgb(row[0], row[1], row[2]), text.getCurrentTextColor());
    }

    @Test
    public void sizeDialogSetsTheSizeOnOkAndKeepsItOnCancel() {
        activity.findViewById(R.id.btnTextSize).performClick();
        NumberPicker picker = (NumberPicker) shadowOf(Ui.dialog()).getView();
        // The picker starts at the current size, 20. Two increments and one decrement leave 21 in
        // its input field, and only the positive button applies that value to the text.
        assertEquals(20, picker.getCurrent());
        picker.findViewById(R.id.increment).performClick();
        picker.findViewById(R.id.increment).performClick();
        picker.findViewById(R.id.decrement).performClick();
        assertEquals("21", ((TextView) picker.findViewById(R.id.numberpicker_input)).getText().toString());
        Ui.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(21f, text.getTextSize(), 0.01f);

        // An increment followed by cancel must leave the size at the 21 set before.
        activity.findViewById(R.id.btnTextSize).performClick();
        shadowOf(Ui.dialog()).getView().findViewById(R.id.increment).performClick();
        Ui.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(21f, text.getTextSize(), 0.01f);
    }

    @Test
    public void editDialogHoldsTheMessageAndOkReplacesIt() {
        activity.findViewById(R.id.btnEditorText).performClick();
        EditText box = (EditText) shadowOf(Ui.dialog()).getView();
        assertEquals("hello", box.getText().toString());
        box.setText("bye");
        Ui.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("bye", text.getText().toString());
    }

    private void touchText(int action, int x, int y) {
        // Builds a single-pointer event at (x, y) with down and event times of 0 and no meta
        // state, and dispatches it to the text view.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void textFollowsTheFingerShadedWhileMoving() {
        // Moving the finger from (100, 100) to (130, 150) shifts margins starting from 0 by the 30
        // and 50 deltas. The view carries a #30000000 shade until the finger lifts, when it
        // becomes transparent.
        touchText(MotionEvent.ACTION_DOWN, 100, 100);
        touchText(MotionEvent.ACTION_MOVE, 130, 150);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) text.getLayoutParams();
        assertEquals(30, params.leftMargin);
        assertEquals(50, params.topMargin);
        assertEquals(Color.parseColor("#30000000"), ((ColorDrawable) text.getBackground()).getColor());
        touchText(MotionEvent.ACTION_UP, 130, 150);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) text.getBackground()).getColor());
    }

    @Test
    public void shareMenuSavesWithTextAndFrameSharesAndCancels() throws Exception {
        // Share menu item 1 saves. While external storage is not mounted, it only shows a toast.
        activity.findViewById(R.id.btnNext).performClick();
        Ui.pick(1);
        assertEquals("Cannot save Image because no Sdcard", ShadowToast.getTextOfLatestToast());

        // Storage is mounted, frame 3 is chosen and the text is moved to margins (100, 100). The
        // looper is then idled so the layout change is applied before the card is saved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        pick(1, 3);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) text.getLayoutParams();
        params.setMargins(100, 100, 0, 0);
        text.setLayoutParams(params);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap jpeg = save();
        assertEquals("Finish Save Image", ShadowToast.getTextOfLatestToast());
        // near() is used because JPEG compression shifts colours. The saved image keeps the frame
        // at its left edge and has dark text pixels somewhere in the box 235–352 by 235–293.
        assertTrue(near(colorOf(R.drawable.framethumb3), jpeg.getPixel(5, 306)));
        int dark = 0;
        for (int x = 235; x < 353; x++) {
            for (int y = 235; y < 294; y++) {
                dark += Color.red(jpeg.getPixel(x, y)) < 100 ? 1 : 0;
            }
        }
        assertTrue(dark > 0);
        // The frame is drawn only into the saved image; the on-screen card still shows style1 at
        // the same point.
        assertEquals(colorOf(R.drawable.style1), card().getPixel(5, 306));

        activity.findViewById(R.id.btnNext).performClick();
        Ui.pick(0);
        // Item 0 shares through a chooser started for result with request code 4. Its wrapped
        // intent's EXTRA_STREAM names a file that exists on disk.
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(4, chooser.requestCode);
        Uri stream = ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).exists());
        assertEquals(colorOf(R.drawable.style1), card().getPixel(5, 306));
        // Delivering a result for that chooser intent deletes the shared file.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertFalse(new File(stream.getPath()).exists());

        // Earlier started intents are cleared so a leftover cannot meet the final assertNull. Item
        // 2 must then show no toast and start nothing.
        shadowOf(activity).clearNextStartedActivities();
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.btnNext).performClick();
        Ui.pick(2);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aNewEditorDoesNotBurnInTheLastEditorsFrame() {
        // After a frame is picked in one editor, open() starts another. That editor's saved card
        // must show the theme colour at the left edge, not the earlier frame.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        pick(1, 3);
        open();
        assertTrue(near(colorOf(R.drawable.style1), save().getPixel(5, 306)));
    }

    @Test
    public void backCloses() {
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialIsRequested() {
        // The interstitial writes a log entry under its own tag when asked for an ad, so a log
        // entry shows the editor requested one.
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }
}

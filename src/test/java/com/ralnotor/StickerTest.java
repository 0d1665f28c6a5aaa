/*
 * Tests the sticker layer's touch handling directly. Stickers are added through the same call the
 * Stickers tab uses, then synthetic one- and two-finger MotionEvents are fed to
 * stickers.onTouchEvent, and each sticker's centre, scale and angle are read back.
 * ImageEmotion.mUIMode is static and changed by trackballClicked, so restoreMode resets it after
 * every test to keep tests independent. The last test drives the card's MyFrameLayout with a view
 * handed to setComponentText.
 */
package com.ralnotor;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.ViewGroup;

import com.ralnotor.activity.RalnotorActivity;
import com.ralnotor.data.ImageEmotion;
import com.ralnotor.data.MyFrameLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

public class StickerTest extends CardEditorTest {

    @After
    public void restoreMode() {
        // The mode is static and outlives the test, and it changes what a two-finger gesture does
        // (compare the X-only scaling after trackballClicked).
        ImageEmotion.mUIMode = ImageEmotion.UI_MODE_ROTATE;
    }

    /** Adds a sticker as its thumbnail in the Stickers tab does; it shows at (32, 32), 64 wide. */
    private ImageEmotion add(int drawable) {
        RalnotorActivity.ItemEmoticonClick(drawable, false);
        // New stickers are appended, so the last list entry is the one just added.
        return stickers.getmImages().get(stickers.getmImages().size() - 1);
    }

    /** A touch event of one or two fingers at x0, y0, x1, y1; pointer is the finger going down or up. */
    private void touch(int action, int pointer, float... xy) {
        // Coordinates come in x, y pairs, so n is the pointer count; an odd trailing value is
        // ignored.
        int n = xy.length / 2;
        PointerProperties[] properties = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new PointerProperties();
            properties[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        // The pointer index is shifted into the action's index bits, which ACTION_POINTER_DOWN and
        // ACTION_POINTER_UP use to say which finger changed. Callers pass 0 for the other actions.
        int masked = action | (pointer << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // Fingers get ids 0 and 1, pressure 1 and a precision of 1 on both axes. The event goes
        // straight to the layer's handler rather than through view dispatch.
        stickers.onTouchEvent(MotionEvent.obtain(0, 0, masked, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, 0, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, 0, toX, toY);
        touch(MotionEvent.ACTION_UP, 0, toX, toY);
    }

    /** Two fingers down 20 apart across the sticker at (32, 32), then moved to the given places. */
    private void twoFingers(float x0, float y0, float x1, float y1) {
        // Both fingers start on the sticker's middle row, 20 apart at x 22 and 42. The new spread
        // divided by 20 gives the scale, and the turn of the line between the fingers gives the
        // angle.
        touch(MotionEvent.ACTION_DOWN, 0, 22, 32);
        touch(MotionEvent.ACTION_POINTER_DOWN, 1, 22, 32, 42, 32);
        touch(MotionEvent.ACTION_MOVE, 0, x0, y0, x1, y1);
        touch(MotionEvent.ACTION_POINTER_UP, 1, x0, y0, x1, y1);
        touch(MotionEvent.ACTION_UP, 0, x0, y0);
    }

    @Test
    public void oneFingerDragsTheTouchedStickerToTheTop() {
        // Both stickers sit at (32, 32), so a drag there moves only the later-added one, which is
        // on top.
        ImageEmotion below = add(R.drawable.emotion31);
        ImageEmotion above = add(R.drawable.emotion32);
        drag(32, 32, 132, 132);
        assertEquals(132, above.getCenterX(), 0.01f);
        assertEquals(32, below.getCenterX(), 0.01f);

        // A second drag at (32, 32) now finds the lower sticker. It moves by (30, 10) to (62, 42)
        // and goes to the end of the list, on top.
        drag(32, 32, 62, 42);
        assertEquals(62, below.getCenterX(), 0.01f);
        assertEquals(42, below.getCenterY(), 0.01f);
        assertSame(below, stickers.getmImages().get(1));

        // A drag starting at (250, 10), away from both stickers, moves neither.
        drag(250, 10, 200, 200);
        assertEquals(62, below.getCenterX(), 0.01f);
        assertEquals(132, above.getCenterX(), 0.01f);
    }

    @Test
    public void twoFingersScaleByTheirSpreadAndTurnByTheirTwist() {
        ImageEmotion sticker = add(R.drawable.emotion31);
        // Widening the spread from 20 to 40 doubles both scales, and the midpoint keeps the centre
        // at 32.
        twoFingers(12, 32, 52, 32);
        assertEquals(2, sticker.getScaleX(), 0.01f);
        assertEquals(2, sticker.getScaleY(), 0.01f);
        assertEquals(32, sticker.getCenterX(), 0.01f);

        // Turning the fingers from horizontal to vertical gives 90 degrees. At scale 2 the 64-wide
        // sticker reaches 64 from its centre, to y 96, so (32, 80) is inside and (32, 100) is
        // outside.
        twoFingers(32, 22, 32, 42);
        assertEquals(90, sticker.getAngle(), 0.01f);
        assertTrue(sticker.containsPoint(32, 80));
        assertFalse(sticker.containsPoint(32, 100));

        // One trackball click switches mode. The same 20-to-40 spread then doubles only the X
        // scale, from 2 to 4, and leaves the Y scale and the angle unchanged.
        stickers.trackballClicked();
        twoFingers(12, 32, 52, 32);
        assertEquals(4, sticker.getScaleX(), 0.01f);
        assertEquals(2, sticker.getScaleY(), 0.01f);
        assertEquals(90, sticker.getAngle(), 0.01f);
    }

    @Test
    public void aRefusedMoveLeavesTheStickerAsItWas() {
        ImageEmotion sticker = add(R.drawable.emotion31);
        // Narrowing the spread from 20 to 2 would mean a scale of 0.1. The move is refused, so the
        // scale stays 1 and the centre stays at y 32.
        twoFingers(31, 40, 33, 40);
        assertEquals(1, sticker.getScaleX(), 0.01f);
        assertEquals(32, sticker.getCenterY(), 0.01f);
    }

    @Test
    public void trackballCyclesModesAndDeleteRemovesStickersUnderThePoint() {
        // Starting from the rotate mode that restoreMode sets, successive clicks set the static
        // mode to 2, then 0, then 1.
        int[] modes = {2, 0, 1};
        for (int mode : modes) {
            stickers.trackballClicked();
            assertEquals(mode, ImageEmotion.mUIMode);
        }
        add(R.drawable.emotion31);
        add(R.drawable.emotion32);
        ImageEmotion away = add(R.drawable.emotion33);
        // Only the top sticker is dragged away, so deleteImage at (32, 32) removes the two still
        // under that point and leaves the moved one.
        drag(32, 32, 150, 150);
        stickers.deleteImage(32, 32);
        assertEquals(1, stickers.getmImages().size());
        assertSame(away, stickers.getmImages().get(0));
        // loadImages lays out stickers added straight to the list, after which the first appended
        // one covers (32, 32).
        ImageEmotion appended = new ImageEmotion(activity.getResources().getDrawable(R.drawable.emotion31));
        stickers.getmImages().add(appended);
        stickers.getmImages().add(new ImageEmotion(activity.getResources().getDrawable(R.drawable.emotion32)));
        stickers.getmImages().add(new ImageEmotion(activity.getResources().getDrawable(R.drawable.emotion33)));
        stickers.loadImages();
        assertTrue(appended.containsPoint(32, 32));
    }

    @Test
    public void aSavedCardHoldsTheSticker() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        add(R.drawable.emotion31);
        // The saved card shows the sticker's colour at its centre, both before and after the
        // sticker is turned 90 degrees in place.
        assertTrue(near(colorOf(R.drawable.emotion31), save().getPixel(32, 32)));
        twoFingers(32, 22, 32, 42);
        assertTrue(near(colorOf(R.drawable.emotion31), save().getPixel(32, 32)));
    }

    @Test
    public void cardAreaDragsTheGivenViewShadedWhileMoving() {
        MyFrameLayout card = activity.findViewById(R.id.maincontent);
        // setComponentText hands the card the text view with offsets (10, 5). A move to (110, 55)
        // then sets margins of (100, 50), the touch point less the offsets.
        card.setComponentText(text, 10, 5);
        card.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 110, 55, 0));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
        assertEquals(100, params.leftMargin);
        assertEquals(50, params.topMargin);
        assertEquals(Color.parseColor("#30000000"), ((ColorDrawable) text.getBackground()).getColor());
        // Lifting clears the shade. A later move with no new setComponentText leaves the margins
        // unchanged.
        card.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 110, 55, 0));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) text.getBackground()).getColor());
        card.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 210, 155, 0));
        assertEquals(100, ((ViewGroup.MarginLayoutParams) text.getLayoutParams()).leftMargin);
    }
}

package com.ralnotor.data;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker on the card: its drawable, centre, scale on each axis and angle in degrees.
 */
public class ImageEmotion {
	/** Bit of mUIMode: two fingers turn the sticker. */
	public static final int UI_MODE_ROTATE = 1;
	/** Bit of mUIMode: two fingers scale each axis on its own. */
	public static final int UI_MODE_ANISOTROPIC_SCALE = 2;
	/** The mode of every sticker; trackballClicked cycles it through 0, 1 and 2. */
	public static int mUIMode = UI_MODE_ROTATE;

	/** A sticker drawn smaller than this many pixels on either axis could not be touched again. */
	private static final float MIN_SIZE = 20;

	private Drawable mDrawable;
	private boolean placed, loaded;
	private int width, height;
	private float centerX, centerY, scaleX = 1, scaleY = 1, angle;

	public ImageEmotion(Drawable drawable) {
		mDrawable = drawable;
	}

	/**
	 * Takes the drawable's natural size; a new sticker is placed at that size with its top left
	 * corner at the card's, so that all of it shows.
	 */
	public void load() {
		width = mDrawable.getIntrinsicWidth();
		height = mDrawable.getIntrinsicHeight();
		if (!placed) {
			centerX = width / 2f;
			centerY = height / 2f;
			placed = true;
		}
		loaded = true;
	}

	/** Takes the sticker off the card until it is loaded again; it keeps its place. */
	public void unload() {
		loaded = false;
	}

	public void draw(Canvas canvas) {
		if (!loaded) {
			return;
		}
		canvas.save();
		canvas.translate(centerX, centerY);
		canvas.rotate(angle);
		int halfWidth = (int) (width * scaleX / 2), halfHeight = (int) (height * scaleY / 2);
		mDrawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
		mDrawable.draw(canvas);
		canvas.restore();
	}

	/** Whether (x, y) falls on the sticker as drawn, turned by its angle. */
	public boolean containsPoint(float x, float y) {
		double radians = Math.toRadians(-angle);
		float dx = x - centerX, dy = y - centerY;
		double localX = dx * Math.cos(radians) - dy * Math.sin(radians);
		double localY = dx * Math.sin(radians) + dy * Math.cos(radians);
		return Math.abs(localX) <= width * scaleX / 2 && Math.abs(localY) <= height * scaleY / 2;
	}

	/**
	 * Takes the new centre, scale and angle; answers false and changes nothing when the sticker
	 * would come out smaller than MIN_SIZE.
	 */
	public boolean setPos(MultiTouchController.PositionAndScale pos) {
		float newScaleX = pos.isUpdateScaleXY() ? pos.getScaleX() : pos.getScale();
		float newScaleY = pos.isUpdateScaleXY() ? pos.getScaleY() : pos.getScale();
		if (width * newScaleX < MIN_SIZE || height * newScaleY < MIN_SIZE) {
			return false;
		}
		centerX = pos.getXOff();
		centerY = pos.getYOff();
		scaleX = newScaleX;
		scaleY = newScaleY;
		if (pos.isUpdateAngle()) {
			angle = pos.getAngle();
		}
		return true;
	}

	public float getCenterX() {
		return centerX;
	}

	public float getCenterY() {
		return centerY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** The left edge of the sticker on the card. */
	public float getMinX() {
		return centerX - width * scaleX / 2;
	}

	public Drawable getDrawable() {
		return mDrawable;
	}

	public float getAngle() {
		return angle;
	}
}

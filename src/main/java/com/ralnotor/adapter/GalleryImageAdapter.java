package com.ralnotor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ralnotor.data.ListImage;

/**
 * Shows drawables in a Gallery, each as a square ImageView a fifth of the screen wide.
 */
public class GalleryImageAdapter extends BaseAdapter {
	private Context mContext;
	private int itemSize;
	private Integer[] imageIds;

	/** Shows the backgrounds of ListImage.bgImageIds. */
	public GalleryImageAdapter(Context context, int widthPixels) {
		this(context, widthPixels, ListImage.bgImageIds);
	}

	public GalleryImageAdapter(Context context, int widthPixels, Integer[] ids) {
		mContext = context;
		itemSize = widthPixels / 5;
		imageIds = ids;
	}

	public int getCount() {
		return imageIds.length;
	}

	public Object getItem(int position) {
		return imageIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);
		imageView.setImageResource(imageIds[position]);
		imageView.setLayoutParams(new Gallery.LayoutParams(itemSize, itemSize));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}
}

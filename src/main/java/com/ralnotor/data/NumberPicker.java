package com.ralnotor.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnotor.R;

/**
 * Picks the text size: increment and decrement change the number by one, numberpicker_input
 * shows it. The number stays at 1 or above.
 */
public class NumberPicker extends LinearLayout {
	private int current;
	private TextView input;

	public NumberPicker(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);
		input = (TextView) findViewById(R.id.numberpicker_input);
		findViewById(R.id.increment).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setCurrent(current + 1);
			}
		});
		findViewById(R.id.decrement).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (current > 1) {
					setCurrent(current - 1);
				}
			}
		});
	}

	public void setCurrent(int value) {
		current = value;
		input.setText(Integer.toString(value));
	}

	public int getCurrent() {
		return current;
	}
}

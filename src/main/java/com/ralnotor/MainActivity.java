/*
 * Collects the user's message and passes it to DisplayMessageActivity. A TextWatcher keeps a
 * character counter beside the input up to date. sendMessage trims the text and starts the next
 * screen only if something is left; otherwise it shows a toast. A settings dialog offers two
 * actions: opening the store listing or writing a support email.
 */
package com.ralnotor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity {
	/**
	 * Key for the intent extra holding the trimmed message; DisplayMessageActivity reads it back
	 * with getStringExtra under this same key.
	 */
	public final static String EXTRA_MESSAGE = "MESSAGE";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		TextView txtSentToInsta = (TextView) findViewById(R.id.txtSentToInsta);

		/** set text for a small text under the TEXT Input */
		txtSentToInsta.setText("@ralnotor");
		final EditText edtLengMessage = (EditText) findViewById(R.id.edtLengMessage);
		final EditText edtMessage = (EditText) findViewById(R.id.edit_message);
		/** edtMessage Listener */
		edtMessage.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// edtLengMessage set text for the count text in Editext
				if (edtLengMessage != null && edtMessage != null && edtMessage.length() > 0) {
					edtLengMessage.setText(edtMessage.length() + "/150");
				} else {
					edtLengMessage.setText("");
				}
			}
		});
	}

	/** Button send text after click */
	public void sendMessage(View v) {
		Intent intent = new Intent(this, DisplayMessageActivity.class);
		EditText editText = (EditText) findViewById(R.id.edit_message);
		// Trimming makes whitespace-only input count as empty, so it gets the toast instead of
		// opening the drawing screen.
		String message = editText.getText().toString().trim();
		if (message.length() > 0) {
			intent.putExtra(EXTRA_MESSAGE, message);
			startActivity(intent);
		} else {
			Toast.makeText(this, "Please enter text", Toast.LENGTH_SHORT).show();
		}
	}

	/** Button clear text after click */
	public void clearMessage(View v){
        EditText editText = (EditText) findViewById(R.id.edit_message);
        editText.setText("");
    }

	/** Setting Button click show option dialog */
	public void settingPressed(View v) {
		final CharSequence[] items = { "Contact", "Write review" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Actions");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// The chosen label is echoed as a toast before its action runs.
				Toast.makeText(getApplicationContext(), items[item],
						Toast.LENGTH_SHORT).show();
				switch (item) {
				// Index 1 ("Write review") opens this app's listing through a market URI built
				// from its package name; if no app can handle it, startActivity throws and the
				// exception is silently swallowed.
				case 1: {
					try {
						Uri marketUri = Uri.parse("market://details?id="
								+ getPackageName());
						Intent marketIntent = new Intent(
								Intent.ACTION_VIEW, marketUri);
						startActivity(marketIntent);
						return;
					} catch (Exception e) {
						return;
					}
				}
				// Every other index, here only 0 ("Contact"), opens an email chooser prefilled
				// with the recipient, subject and greeting.
				default: {
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setType("plain/text");
					String[] aEmailList = new String[] { "support@mail.example" };
					emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
					emailIntent.putExtra(Intent.EXTRA_SUBJECT,
							"Ralnotor question");
					emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Ralnotor," + "\n");
					startActivity(Intent.createChooser(emailIntent,
							"Send your email in:"));
					return;
				}
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
}

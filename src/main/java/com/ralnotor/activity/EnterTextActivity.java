/*
 * Screen where the user types text, watches a live character count, and passes the trimmed text on
 * to RalnotorActivity. onCreate inflates the layout, starts an ad banner request, then fills the
 * view fields, applies one font and attaches the count listener. That order matters because
 * setFontView and initListener dereference fields that only initViews sets. The public methods
 * taking a View match the signature Android expects for click handlers named in layout XML; two of
 * them show image dialogs whose button opens a store page.
 */
package com.ralnotor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralnotor.R;

public class EnterTextActivity extends Activity {
    /**
     * Key under which sendMessage passes the trimmed text to RalnotorActivity; the reader must use
     * the same key.
     */
    public static final String EXTRA_MESSAGE = "MESSAGE";
    private TextView btnGuide, txtLengMessage;
    private Button btnNext, btnClear;
    private EditText edtMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must precede every findViewById call, since before inflation those lookups return null
        // and the later casts and setters would fail.
        setContentView(R.layout.enter_text);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Runs before setFontView and initListener because both use the fields assigned here.
        initViews();

        setFontView();

        initListener();
    }

    public void initViews(){
        btnGuide = (TextView)findViewById(R.id.btnGuide);
        txtLengMessage = (TextView)findViewById(R.id.txtLengMessage);

        btnNext = (Button) findViewById(R.id.btnNext);
        btnClear = (Button) findViewById(R.id.btnClear);

        edtMessage = (EditText)findViewById(R.id.edit_message);

    }

    public void setFontView(){
        // A single Typeface is loaded from the app's assets and shared by the guide text, the
        // counter and both buttons.
        Typeface tpFace = Typeface.createFromAsset(getAssets(), "fonts/MuseoSansRounded-700.otf");
        btnGuide.setTypeface(tpFace);
        txtLengMessage.setTypeface(tpFace);

        btnNext.setTypeface(tpFace);
        btnClear.setTypeface(tpFace);
    }

    public void initListener(){
        edtMessage.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The count is the raw length of the field, so typing "hi " shows 3 even though
                // sendMessage later trims the space; an empty field takes the else branch and
                // shows 0.
                if(txtLengMessage!=null && edtMessage!=null && edtMessage.length()>0) {
                    txtLengMessage.setText(Integer.toString(edtMessage.length()));
                }else{
                    txtLengMessage.setText("0");
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    public void sendMessage(View v) {
        Intent intent = new Intent(this, RalnotorActivity.class);
        EditText editText = (EditText) findViewById(R.id.edit_message);
        // Trimming turns whitespace-only input such as "   " into an empty string, so it gets the
        // toast instead of opening the next screen.
        String message = editText.getText().toString().trim();

        // Only non-empty text is attached under EXTRA_MESSAGE and starts RalnotorActivity;
        // otherwise a short toast is centred vertically and this screen stays open.
        if(message.length()>0){
            intent.putExtra(EXTRA_MESSAGE, message);
            startActivity(intent);
        } else {
            Toast toast = Toast.makeText(this, "Please enter text", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    public void clearMessage(View v){
        // Setting empty text triggers the watcher's afterTextChanged, which resets the counter to
        // 0 without extra code here.
        EditText edtMessage = (EditText) findViewById(R.id.edit_message);
        edtMessage.setText("");
    }

    public void actionSetting(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        ImageView img = new ImageView(this);
        img.setImageResource(R.drawable.ralnotor);
        alert.setView(img);

        // The single button opens a market URI; if no installed activity can handle it,
        // startActivity throws ActivityNotFoundException, which is caught and reported with a
        // toast rather than crashing.
        alert.setPositiveButton(
                "Write a Review",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Uri uriInsta = Uri.parse("market://details?id=com.ralnotor");
                        Intent goToMarketInsta = new Intent(Intent.ACTION_VIEW, uriInsta);
                        try {
                            startActivity(goToMarketInsta);
                        } catch (ActivityNotFoundException e) {
                            Toast toast = Toast.makeText(getApplicationContext(), "Couldn't launch the market!", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                            toast.show();
                        }
                        // Runs after both a successful launch and a caught failure, so the dialog
                        // closes either way.
                        dialog.cancel();
                    }
                });
        alert.show();
    }

    public void actionShowGuide(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        ImageView img = new ImageView(this);
        img.setImageResource(R.drawable.adinstacard);
        // FIT_XY stretches the image to fill the view in both directions, ignoring its aspect
        // ratio.
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        alert.setView(img);

        // Works like actionSetting, except that the store link gets extra launch flags before
        // startActivity and the failure toast wording differs.
        alert.setPositiveButton(
                "Download",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Uri uriInsta = Uri.parse("samsungapps://ProductDetail/com.instaframe");
                        Intent goToMarketInsta = new Intent(Intent.ACTION_VIEW, uriInsta);
                        goToMarketInsta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        try {
                            startActivity(goToMarketInsta);
                        } catch (ActivityNotFoundException e) {
                            Toast toast = Toast.makeText(getApplicationContext(), "Couldn't launch the Store!", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                            toast.show();
                        }
                        dialog.cancel();
                    }
                });
        alert.show();
    }
}

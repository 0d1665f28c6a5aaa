/*
 * Exercises MainActivity, the other entry screen, in the same way. Tests type into the message
 * field, tap buttons found by their text through Ui.tap, and inspect started intents and toasts.
 * Besides send and clear, they check the counter's "n/150" form and the Actions list dialog: its
 * first item builds a mail chooser and its second opens the market page.
 */
package com.ralnotor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private EditText message;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        message = activity.findViewById(R.id.edit_message);
    }

    @Test
    public void counterShowsLengthOf150AndLabelReadsRalnotor() {
        TextView counter = activity.findViewById(R.id.edtLengMessage);
        // The counter reads length over 150, so "hey" gives "3/150". An empty field leaves it
        // blank rather than showing "0/150".
        message.setText("hey");
        assertEquals("3/150", counter.getText().toString());
        message.setText("");
        assertEquals("", counter.getText().toString());
        assertEquals("@ralnotor", ((TextView) activity.findViewById(R.id.txtSentToInsta)).getText().toString());
    }

    @Test
    public void sendOpensTheBackgroundsWithTrimmedTextOrToasts() {
        // Blank input is refused with a toast, while trimmed text goes to DisplayMessageActivity
        // in the EXTRA_MESSAGE extra.
        message.setText("  ");
        Ui.tap(activity, "Send");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());

        message.setText("  hi there ");
        Ui.tap(activity, "Send");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayMessageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("hi there", started.getStringExtra(MainActivity.EXTRA_MESSAGE));
    }

    @Test
    public void clearEmptiesTheField() {
        message.setText("words");
        Ui.tap(activity, "Clear");
        assertEquals("", message.getText().toString());
    }

    @Test
    public void actionsContactMailsSupportAndReviewOpensMarket() {
        Ui.tap(activity, "Settings");
        assertEquals("Actions", shadowOf(Ui.dialog()).getTitle().toString());
        // Item 0 starts a chooser that wraps the ACTION_SEND mail as EXTRA_INTENT, so the
        // recipient and subject are read from that inner intent.
        Ui.pick(0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Ralnotor question", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Settings is tapped again so that the latest dialog is a fresh Actions list before item 1
        // is picked.
        Ui.tap(activity, "Settings");
        Ui.pick(1);
        assertEquals("market://details?id=com.ralnotor", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

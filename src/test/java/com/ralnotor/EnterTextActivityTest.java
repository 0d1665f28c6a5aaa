/*
 * Drives the text-entry screen through Robolectric. Each test builds a fresh EnterTextActivity in
 * start(), types into its message field, clicks its buttons and dialog buttons, then checks the
 * intents recorded by the shadow activity and the latest toast. The market and store tests call
 * checkActivities(true) halfway through, so the second launch finds no handling activity and the
 * failure toast is checked instead. Dialog answers go through the Ui helpers, which press a button
 * on the latest dialog and idle the main looper.
 */
package com.ralnotor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import com.ralnotor.activity.EnterTextActivity;
import com.ralnotor.activity.RalnotorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EnterTextActivityTest {
    private EnterTextActivity activity;
    private EditText message;

    @Before
    public void start() {
        // setup() runs create, start and resume and makes the window visible, so the field's and
        // buttons' listeners are live before any test types or clicks.
        activity = Robolectric.buildActivity(EnterTextActivity.class).setup().get();
        message = activity.findViewById(R.id.edit_message);
    }

    @Test
    public void bothVersionsAreLauncherEntries() {
        // Asks the package manager for MAIN/LAUNCHER activities in the app's own package, so
        // launchers from other packages stay out of the list. Both entry screens must be declared
        // as launchers.
        List<ResolveInfo> launchers = activity.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ralnotor"), 0);
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : launchers) {
            names.add(info.activityInfo.name);
        }
        assertTrue(names.contains(EnterTextActivity.class.getName()));
        assertTrue(names.contains(MainActivity.class.getName()));
    }

    @Test
    public void counterShowsRawLengthAndZeroWhenEmpty() {
        TextView length = activity.findViewById(R.id.txtLengMessage);
        // The counter shows the untrimmed length: "  hi " counts its three spaces and gives 5. An
        // empty field shows "0" rather than a blank.
        message.setText("  hi ");
        assertEquals("5", length.getText().toString());
        message.setText("");
        assertEquals("0", length.getText().toString());
    }

    @Test
    public void nextSendsTrimmedTextOrToastsWhenBlank() {
        // Whitespace alone counts as blank, so no activity is started and the toast appears
        // instead.
        message.setText("   ");
        activity.findViewById(R.id.btnNext).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());

        // Leading and trailing spaces are trimmed before the text is put in the extra, so "  hello
        // " arrives as "hello".
        message.setText("  hello ");
        activity.findViewById(R.id.btnNext).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RalnotorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("hello", started.getStringExtra(EnterTextActivity.EXTRA_MESSAGE));
    }

    @Test
    public void clearEmptiesTheField() {
        message.setText("words");
        activity.findViewById(R.id.btnClear).performClick();
        assertEquals("", message.getText().toString());
    }

    @Test
    public void settingsReviewOpensTheMarketOrToasts() {
        // The review dialog's custom view is an image, and its positive button starts a VIEW
        // intent on the app's market details page.
        Ui.tap(activity, "Settings");
        assertTrue(shadowOf(Ui.dialog()).getView() instanceof ImageView);
        Ui.press(AlertDialog.BUTTON_POSITIVE);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.ralnotor", market.getDataString());

        // From here on, starting an intent that no activity resolves throws, so the second press
        // takes the failure path and only toasts.
        shadowOf(activity.getApplication()).checkActivities(true);
        Ui.tap(activity, "Settings");
        Ui.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Couldn't launch the market!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guideDownloadOpensTheStoreOrToasts() {
        activity.findViewById(R.id.btnGuide).performClick();
        assertTrue(shadowOf(Ui.dialog()).getView() instanceof ImageView);
        Ui.press(AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("samsungapps://ProductDetail/com.instaframe", store.getDataString());
        // The store intent must also carry FLAG_ACTIVITY_NEW_TASK, checked by masking the flag
        // bits.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btnGuide).performClick();
        Ui.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Couldn't launch the Store!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerAdIsRequested() {
        // The banner view writes a log entry under the AdView tag when asked for an ad, so a
        // non-empty log shows that the screen requested one.
        assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
    }
}

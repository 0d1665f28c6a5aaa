package com.ralnotor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** What a user does on a screen: taps a button by its word, answers the dialog on top. */
public final class Ui {
    private Ui() {
    }

    public static void tap(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Presses a dialog button (AlertDialog.BUTTON_...) and runs what it posts. */
    public static void press(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks item n of the list dialog on top (a list or a context menu). */
    public static void pick(int n) {
        shadowOf(dialog()).clickOnItem(n);
    }
}

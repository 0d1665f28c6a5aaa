package com.ralnotor;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralnotor.activity.EnterTextActivity;
import com.ralnotor.activity.RalnotorActivity;
import com.ralnotor.data.PhotoSortrView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Opens the card editor as Next does, with its tabs running in a real TabHost. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.Host.class, RealTabHost.Spec.class, RealTabHost.SandboxAuthority.class})
public abstract class CardEditorTest {
    protected RalnotorActivity activity;
    protected TextView text;
    protected PhotoSortrView stickers;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(RalnotorActivity.class, new Intent().putExtra(EnterTextActivity.EXTRA_MESSAGE, " hello "))
                .setup().get();
        text = activity.findViewById(R.id.textview_id_draw);
        stickers = activity.findViewById(R.id.emotionViewId);
    }

    protected Gallery tab(int n) {
        TabHost tabs = activity.findViewById(R.id.tabhost);
        tabs.setCurrentTab(n);
        return tabs.getCurrentView().findViewById(R.id.gallery);
    }

    /** Taps thumbnail position of tab n. */
    protected void pick(int n, int position) {
        tab(n).performItemClick(null, position, position);
    }

    /** The colour at the middle of a drawable. */
    protected int colorOf(int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawable);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The card as it shows behind the text and stickers. */
    protected Bitmap card() {
        return ((BitmapDrawable) activity.findViewById(R.id.imgTheme).getBackground()).getBitmap();
    }

    /** Saves through the share menu with storage present and reads back the JPEG written. */
    protected Bitmap save() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Ralnotor");
        for (File old : dir.exists() ? dir.listFiles() : new File[0]) {
            old.delete();
        }
        activity.findViewById(R.id.btnNext).performClick();
        Ui.pick(1);
        File[] saved = dir.listFiles();
        assertTrue(saved[0].getName().matches("ralnotor\\d+\\.jpg"));
        return BitmapFactory.decodeFile(saved[0].getPath());
    }

    /** Whether two colours are alike but for JPEG's losses. */
    protected static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }
}

// Stand-in for the ad service's banner view: it is inflated from layouts and asked for ads, but no
// ad is ever loaded or shown. The real ad service is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Logs the request; no ad loads. */
    public void loadAd(AdRequest request) {
        Log.d("AdView", "ad requested; stand-in, no ad loads");
    }
}

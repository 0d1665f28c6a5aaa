// Stand-in for the ad service's full-screen ad: requests are logged, no ad ever loads, so the
// listener is never called and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        Log.d("InterstitialAd", "ad requested for " + adUnitId + "; stand-in, no ad loads");
    }

    public void show() {
    }
}

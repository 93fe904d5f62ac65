// Stand-in for the Google Mobile Ads interstitial, which no reachable registry serves: it fetches
// and shows nothing. loadAd makes an ad ready; show() uses it up and tells the listener it closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // The ad is ready at once with no fetch, unlike the real ad, which loads asynchronously.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            // Closes without displaying anything. The real ad calls onAdClosed only after the user
            // dismisses it.
            adListener.onAdClosed();
        }
    }
}

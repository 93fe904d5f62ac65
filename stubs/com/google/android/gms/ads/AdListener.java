// Stand-in for the Google Mobile Ads listener: the stand-in InterstitialAd calls onAdClosed when
// its ad has been shown.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}

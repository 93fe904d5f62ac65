// Stand-in for the Google Mobile Ads request: it carries nothing, since the stand-in
// InterstitialAd fetches no ads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            // The device ID is ignored here. The real builder records it as a test device.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

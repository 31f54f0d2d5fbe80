// Stand-in for Google Mobile Ads' com.google.android.gms.ads.FullScreenContentCallback: the
// callbacks of a full-screen ad, all empty, for the app to override.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

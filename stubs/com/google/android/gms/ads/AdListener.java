// Stand-in for the Google Mobile Ads SDK (no served version has the API this app calls). It serves
// no ads: every load answers, through its listener, that no ad was filled. See README.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}

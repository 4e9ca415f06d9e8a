// Stand-in for the Google Mobile Ads SDK (no served version has the API this app calls). It serves
// no ads: every load answers, through its listener, that no ad was filled. See README.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner's place: it stays empty. */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /** Releases the banner: it holds nothing but its listener. */
    public void destroy() {
        adListener = null;
    }

    /** Answers on the main thread that no ad was filled. */
    public void loadAd(AdRequest request) {
        // Nothing is checked in this stub, while the SDK throws if the ad size or ad unit id is
        // unset before loadAd.
        LoadAdError.answerNoFill(adListener);
    }
}

// Stand-in for the Google Mobile Ads SDK (no served version has the API this app calls). It serves
// no ads: every load answers, through its listener, that no ad was filled. See README.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Holds a native ad's views and the ad shown in them. */
public class NativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View headlineView;
    private View callToActionView;
    private View bodyView;
    private View iconView;
    private View advertiserView;
    private AdChoicesView adChoicesView;
    private View storeView;
    private View imageView;
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView getMediaView() { return mediaView; }
    public void setMediaView(MediaView view) { mediaView = view; }
    public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(View view) { headlineView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getBodyView() { return bodyView; }
    public void setBodyView(View view) { bodyView = view; }
    public View getIconView() { return iconView; }
    public void setIconView(View view) { iconView = view; }
    public View getAdvertiserView() { return advertiserView; }
    public void setAdvertiserView(View view) { advertiserView = view; }
    public AdChoicesView getAdChoicesView() { return adChoicesView; }
    public void setAdChoicesView(AdChoicesView view) { adChoicesView = view; }
    public View getStoreView() { return storeView; }
    public void setStoreView(View view) { storeView = view; }
    public View getImageView() { return imageView; }
    public void setImageView(View view) { imageView = view; }
    public NativeAd getNativeAd() { return nativeAd; }
    /**
     * Only stores the ad; the SDK's setNativeAd registers it with the view, so impressions and
     * clicks on the asset views are reported.
     */
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }
}

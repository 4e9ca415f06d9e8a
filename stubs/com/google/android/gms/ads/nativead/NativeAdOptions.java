// Stand-in for the Google Mobile Ads SDK (no served version has the API this app calls). It serves
// no ads: every load answers, through its listener, that no ad was filled. See README.
package com.google.android.gms.ads.nativead;

/** How native ads are to be shown; the stand-in shows none, so it keeps nothing. */
public class NativeAdOptions {
    NativeAdOptions() {
    }

    public static class Builder {
        /**
         * Ignored in this stub; the SDK places the AdChoices icon by it.
         */
        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK (no served version has the API this app calls). It serves
// no ads: every load answers, through its listener, that no ad was filled. See README.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

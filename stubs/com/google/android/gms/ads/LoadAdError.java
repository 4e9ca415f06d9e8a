// Stand-in for the Google Mobile Ads SDK (no served version has the API this app calls). It serves
// no ads: every load answers, through its listener, that no ad was filled. See README.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError {
    /** The request went through, but no ad was there to fill it. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;

    /**
     * Only a code in this stub; the SDK's error also has a message, domain and response info.
     */
    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Tells listener, on the main thread, that no ad was filled. */
    static void answerNoFill(AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL));
            }
        });
    }
}

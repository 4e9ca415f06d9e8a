/*
 * Each call to load sends one native ad request for the unit id in the string resource
 * admob_native_ad_unitId. A loaded ad replaces whatever ThemeHelper holds, and the load time in
 * milliseconds is saved with it. A failed request only logs its error code, so the held ad and its
 * time stamp stay as they were.
 */
package ads

import android.content.Context
import app.log.Logger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import common.utils.AppUtils
import theme.ThemeHelper

/**
 * Preloads a native ad into ThemeHelper's cache, stamped with ADMOB_NATIVE_AD_REQUEST_TIME, so that
 * the list's ad row can show it without a request of its own.
 */
object AdLoader {
    fun load(context: Context) {
        com.google.android.gms.ads.AdLoader.Builder(context, AppUtils.getStringResource(context, "admob_native_ad_unitId"))
            .forNativeAd(object : NativeAd.OnNativeAdLoadedListener {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    ThemeHelper.setNativeAd(nativeAd)
                    // The stamp is taken when the ad arrives, not when it was requested.
                    AppUtils.putLongPref(context, "ADMOB_NATIVE_AD_REQUEST_TIME", System.currentTimeMillis())
                }
            })
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Logger.instance.error("AdLoader onAdFailedToLoad errorCode: ${error.code}")
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(1).build())
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}

/*
 * Builds a RelativeLayout that inflates a data-bound native ad layout when constructed, links its
 * child views to the ad view, and then either reuses an ad held by ThemeHelper or requests a new
 * one through the Google Mobile Ads AdLoader. Construction runs inflate, registerViews and loadAd
 * in that order, so the asset views are linked before any ad is bound. A freshly loaded ad is
 * stored in ThemeHelper, bound, reported to dataCallbackEvent and timestamped in preferences. A
 * load failure hides the bottom layout. bindAd fills the text, icon and visibility state and
 * attaches the ad to the ad view last.
 */
package app.ads.nativead

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import callback.Callback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.meldatro.apps.multicounter.BR
import com.meldatro.apps.multicounter.R
import common.utils.AppUtils
import app.binding.NativeAdBinding
import theme.ThemeHelper
import app.log.Logger
import utils.NullChecks

class NativeAdLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Set only in initView; every later access goes through safe calls.
     */
    var binding: NativeAdBinding? = null
        private set
    /**
     * Called with null only after a newly loaded ad has been bound; reusing a cached ad does not
     * call it.
     */
    var dataCallbackEvent: Callback? = null

    init {
        initView(context)
    }

    fun initView(context: Context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.native_ad, this, true)
        binding?.setVariable(BR.view, this)
        registerViews()
        loadAd(context)
    }

    fun loadAd(context: Context) {
        // A cached ad is reused if it was requested within the last five minutes.
        val cachedAd = ThemeHelper.getNativeAd()
        // The stored time is read only when a cached ad exists; otherwise it is 0, and the check
        // below then forces a new request.
        val cacheTime: Long =
            if (cachedAd != null) AppUtils.helpers.getLongPref(context, "ADMOB_NATIVE_AD_REQUEST_TIME", 0L) else 0L
        // Example: a request stored 200000 ms ago gives 200000 <= 300000, so the cached ad is
        // reused; one stored 400000 ms ago fails and a new ad is requested.
        val elapsedCacheTimeOk = (System.currentTimeMillis() - cacheTime) <= 300000L
        val useCachedAd =
            cachedAd != null && cacheTime != 0L && elapsedCacheTimeOk
        val adOptions = NativeAdOptions.Builder().setAdChoicesPlacement(1).build()
        val adManagerNativeAdUnitId =
            AppUtils.helpers.getStringResource(context, "admob_native_ad_unitId")
        val adLoader = AdLoader.Builder(context, adManagerNativeAdUnitId)
            .forNativeAd(object : NativeAd.OnNativeAdLoadedListener {

                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    Logger.instance.info("AdLoader onUnifiedNativeAdLoaded")
                    ThemeHelper.setNativeAd(nativeAd)
                    // Show the ad.
                    bindAd(nativeAd)
                    dataCallbackEvent?.onResult(null)
                    // The timestamp is saved only on a successful load, so failed loads leave the
                    // earlier cache window as it was.
                    AppUtils.helpers.putLongPref(
                        context,
                        "ADMOB_NATIVE_AD_REQUEST_TIME",
                        System.currentTimeMillis()
                    )
                }

            })
            .withAdListener(object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Logger.instance.error("AdLoader onAdFailedToLoad errorCode: ${error.code}")
                    // The failure is only logged and the section hidden; no retry is made here.
                    binding?.bottomLayout?.visibility = View.GONE
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                }
            })
            .withNativeAdOptions(adOptions)
            .build()
        // On the cached path the ad is bound at once, and the loader built above sends no request.
        if (useCachedAd.not())
            adLoader.loadAd(AdRequest.Builder().build())
        else
            bindAd(ThemeHelper.getNativeAd()!!)
    }

    fun bindAd(nativeAd: NativeAd) {
        // Without an ad view, the whole bottom layout is hidden and none of the fields are filled.
        if (NullChecks.isNull(binding?.nativeAdView)) {
            binding?.bottomLayout?.visibility = View.GONE
            return
        } else {
            binding?.bottomLayout?.visibility = View.VISIBLE
        }

        binding?.progressBar?.visibility = View.GONE
        binding?.nativeAdView?.visibility = View.VISIBLE
        binding?.headlineView?.text = nativeAd.headline
        if (nativeAd.body == null) {
            // INVISIBLE rather than GONE keeps the body's space, so the layout does not shift when
            // an ad has no body.
            binding?.bodyView?.visibility = View.INVISIBLE
        } else {
            binding?.bodyView?.visibility = View.VISIBLE
            binding?.bodyView?.text = nativeAd.body
        }
        binding?.callToActionButton?.text = nativeAd.callToAction ?: ""
        (context as? Activity)?.takeIf { it.isDestroyed.not() && it.isFinishing.not() }?.let {
            if (context != null) {
                // Any earlier load into iconView is cleared first, so a reused view cannot show a
                // previous image.
                Glide.with(context).clear(binding?.iconView!!)
            }
            // A copy at 40% of the target size is shown while the full icon loads.
            val thumbnailRequest = Glide.with(context).asDrawable().sizeMultiplier(0.4f)
            nativeAd.icon?.uri?.let {
                Logger.instance.info("nativeAd uri : ${nativeAd.icon?.uri?.toString()}")
                // DiskCacheStrategy.NONE keeps the icon off the disk cache, so each bind fetches
                // it again.
                Glide.with(context).load(nativeAd.icon?.uri?.toString())
                    .placeholder(R.drawable.place_holder).error(R.drawable.place_holder)
                    .transform(CircleCrop())
                    .thumbnail(thumbnailRequest).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding?.iconView!!)
            }

            // With no image URI, iconView shows the placeholder.
            if (nativeAd.icon?.uri == null)
                Glide.with(context).load(R.drawable.place_holder).placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .transform(CircleCrop()).thumbnail(thumbnailRequest)
                    .into(binding?.iconView!!)
        }

        // The advertiser falls back to "Sponsored", while the store field is always set to "AD"
        // instead of the ad's own store value.
        binding?.advertiserView?.text = nativeAd.advertiser ?: "Sponsored"
        binding?.storeView?.text = "AD"
        // The ad is attached only after every asset view holds its content.
        binding?.nativeAdView?.nativeAd = nativeAd
    }

    /**
     * Register the views defined in the XML layout for the given [NativeAdView].
     */

    fun registerViews() {
        // These links tell the ad view which child shows each asset, so the SDK can track clicks
        // and impressions on them; initView calls this before any ad is bound.
        binding?.nativeAdView?.mediaView = binding?.mediaView
        binding?.nativeAdView?.headlineView = binding?.headlineView
        binding?.nativeAdView?.callToActionView = binding?.callToActionButton
        binding?.nativeAdView?.bodyView = binding?.bodyView
        binding?.nativeAdView?.iconView = binding?.iconView
        binding?.nativeAdView?.advertiserView = binding?.advertiserView
        binding?.nativeAdView?.adChoicesView = binding?.adChoicesView
        binding?.nativeAdView?.storeView = binding?.storeView
        binding?.nativeAdView?.imageView = binding?.imageView
    }
}

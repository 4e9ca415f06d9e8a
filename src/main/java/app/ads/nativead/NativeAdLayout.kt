package app.ads.nativead

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import callback.DataCallbackEvent
import com.bumptech.glide.Glide
import common.utils.AppUtils
import app.binding.NativeAdBinding
import helpers.ThemeHelper
import logging.Logger
import utils.NullChecks

class NativeAdLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var binding: NativeAdBinding? = null
        private set
    var dataCallbackEvent: DataCallbackEvent? = null

    init {
        initView(context)
    }

    fun initView(context: Context) {
        binding = e0.f_2.d(LayoutInflater.from(context), 2131558539, this, true)
        binding?.C(4, this)
        // Views are registered before loadAd, because a cached ad may be bound during this same
        // call.
        registerViews()
        loadAd(context)
    }

    fun loadAd(context: Context) {
        // A cached ad is reused if it was requested within the last five minutes.
        val cachedAd = ThemeHelper.getNativeAd()
        val cacheTime: Long =
            if (cachedAd != null) AppUtils.helpers.getLong(context, "ADMOB_NATIVE_AD_REQUEST_TIME", 0L) else 0L
        // The cache is fresh for at most 300000 ms (five minutes). With no cached ad, cacheTime
        // stays 0 and the ad counts as stale.
        val elapsedCacheTimeOk = (System.currentTimeMillis() - cacheTime) <= 300000L
        val cachedNativeAd =
            cachedAd != null && cacheTime != 0L && elapsedCacheTimeOk
        val adRequest = s3.b_2.a_2().c(1).a()
        val adManagerNativeAdUnitId =
            AppUtils.helpers.getString(context, "admob_native_ad_unitId")
        val adLoader = b3.f_2.a_2(context, adManagerNativeAdUnitId)
            .b(object : s3.a_2.c_2 {

                override fun a(unifiedNativeAd: s3.a_2) {
                    Logger.instance.info("AdLoader onUnifiedNativeAdLoaded")
                    // The ad is stored before binding. The timestamp is written after binding and
                    // the callback, so the five-minute window starts from this load.
                    ThemeHelper.setNativeAd(unifiedNativeAd)
                    // Show the ad.
                    bindAd(unifiedNativeAd)
                    dataCallbackEvent?.onEvent(null)
                    AppUtils.helpers.putLong(
                        context,
                        "ADMOB_NATIVE_AD_REQUEST_TIME",
                        System.currentTimeMillis()
                    )
                }

            })
            .c(object : b3.d_2() {
                override fun d() {
                    super.d()
                }

                override fun e(error: b3.m_2) {
                    Logger.instance.error("AdLoader onAdFailedToLoad errorCode: ${error.c()}")
                    // On failure the bottom layout is hidden, so no empty ad area stays on screen.
                    binding?.bottomLayout?.visibility = View.GONE
                }

                override fun e0() {
                    super.e0()
                }

                override fun g() {
                    super.g()
                }

                override fun h() {
                    super.h()
                }

                override fun o() {
                    super.o()
                }
            })
            .d(adRequest)
            .a()
        // The loader is always built, but a request goes out only when no fresh cached ad exists.
        // Otherwise the stored ad is bound at once, with no network call.
        if (cachedNativeAd.not())
            adLoader.a(b3.g_2.a_2().g())
        else
            bindAd(ThemeHelper.getNativeAd()!!)
    }

    fun bindAd(nativeAd: s3.a_2) {
        // Without a nativeAdView nothing is bound, and the bottom layout is hidden.
        if (NullChecks.isNull(binding?.nativeAdView)) {
            binding?.bottomLayout?.visibility = View.GONE
            return
        } else {
            binding?.bottomLayout?.visibility = View.VISIBLE
        }

        binding?.progressBar?.visibility = View.GONE
        binding?.nativeAdView?.visibility = View.VISIBLE
        binding?.priceView?.text = nativeAd.d()
        if (nativeAd.b() == null) {
            // INVISIBLE rather than GONE keeps the body's space in the layout.
            binding?.bodyView?.visibility = View.INVISIBLE
        } else {
            binding?.bodyView?.visibility = View.VISIBLE
            binding?.bodyView?.text = nativeAd.b()
        }
        binding?.callToActionButton?.text = nativeAd.c() ?: ""
        (context as? Activity)?.takeIf { it.isDestroyed.not() && it.isFinishing.not() }?.let {
            if (context != null) {
                // Any earlier load into badgeView is cleared first, so a reused view cannot show a
                // previous image.
                Glide.with(context).clear(binding?.badgeView!!)
            }
            val thumbnailRequest = Glide.with(context).m().k0(0.4f)
            nativeAd.e()?.a()?.let {
                Logger.instance.info("nativeAd uri : ${nativeAd.e()?.a()?.toString()}")
                Glide.with(context).load(nativeAd.e()?.a()?.toString())
                    .c0(R.drawable.place_holder).g(R.drawable.place_holder)
                    .o0(x2.n_2())
                    .L0(thumbnailRequest).e(q2.j_2.b).into(binding?.badgeView!!)
            }

            // With no image URI, badgeView shows the placeholder.
            if (nativeAd.e()?.a() == null)
                Glide.with(context).load(R.drawable.place_holder).c0(R.drawable.place_holder)
                    .g(R.drawable.place_holder)
                    .o0(x2.n_2()).L0(thumbnailRequest)
                    .into(binding?.badgeView!!)
        }

        binding?.headlineView?.text = nativeAd.a() ?: "Sponsored"
        binding?.storeView?.text = "AD"
        binding?.nativeAdView?.nativeAd = nativeAd
    }

    /**
     * Register the views defined in the XML layout for the given [NativeAdView].
     */

    fun registerViews() {
        binding?.nativeAdView?.mediaView = binding?.mediaView
        binding?.nativeAdView?.headlineView = binding?.priceView
        binding?.nativeAdView?.callToActionView = binding?.callToActionButton
        binding?.nativeAdView?.bodyView = binding?.bodyView
        binding?.nativeAdView?.iconView = binding?.badgeView
        binding?.nativeAdView?.advertiserView = binding?.headlineView
        binding?.nativeAdView?.adChoicesView = binding?.adChoicesView
        binding?.nativeAdView?.storeView = binding?.storeView
        binding?.nativeAdView?.imageView = binding?.iconView
    }
}

/*
 * Robolectric tests of the app's ads: the main screen's native-ad preload, the history screen's
 * banner and native-ad row, and how NativeAdLayout uses the ad cached in ThemeHelper depending on
 * the age stored in ADMOB_NATIVE_AD_REQUEST_TIME. With no filled ad in the test environment, the
 * ad rows stay hidden.
 */
package ads

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.ads.nativead.NativeAdLayout
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.meldatro.apps.multicounter.ui.main.counter.CounterHistoryFragment
import com.meldatro.apps.multicounter.custom.adapter.CustomMultiItemAdapter
import common.utils.AppUtils
import entity.Counter
import entity.CounterHistory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppRun
import start.MainScreen
import theme.ThemeHelper

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * ThemeHelper lives for the whole process, so a cached ad would leak into the next test unless
     * cleared.
     */
    @After
    fun forgetCachedAd() = ThemeHelper.setNativeAd(null)

    /**
     * A fake ad with the given headline, body and advertiser, a fixed "Install" call to action and
     * no icon.
     */
    private class TestAd(private val headline: String?, private val body: String?, private val advertiser: String?) : NativeAd() {
        override fun getHeadline() = headline
        override fun getBody() = body
        override fun getCallToAction() = "Install"
        override fun getIcon(): Image? = null
        override fun getAdvertiser() = advertiser
    }

    /**
     * Depth-first search that returns this view or its first matching descendant, or null.
     */
    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    /**
     * Inserts one history entry for counter "a", opens its history through the row's button and
     * follows the navigation to the fragment.
     */
    private fun MainScreen.openHistory(): CounterHistoryFragment {
        MainScreen.database().getCounterHistoryDao().insert(CounterHistory(type = "+", name = "a", incrementValue = 1, toCounterValue = 1))
        row("a").historyButton.performClick()
        run.follow()
        return activity.getCurrentFragment() as CounterHistoryFragment
    }

    @Test
    fun mainScreenPreloadsANativeAdThatIsNotFilled() {
        MainScreen.open()
        // Opening the main screen requests an ad that is never filled here, so nothing is cached
        // and no request time is stored.
        assertNull(ThemeHelper.getNativeAd())
        assertEquals(0L, AppUtils.getLongPref(app, "ADMOB_NATIVE_AD_REQUEST_TIME", 0L))
    }

    @Test
    fun historyShowsABannerAndOneNativeAdRowThatHidesWhenNotFilled() {
        val screen = MainScreen.open(Counter(name = "a"))
        val history = screen.openHistory().binding!!
        // The banner is the history layout's first child, sized to the full screen width in dp by
        // 50.
        val banner = history.rootLayout.getChildAt(0) as AdView
        assertEquals("banner-ad-unit", banner.adUnitId)
        assertEquals(app.resources.configuration.screenWidthDp to 50, banner.adSize.width to banner.adSize.height)
        val items = (history.recyclerView.adapter as CustomMultiItemAdapter).getItems()
        // The list holds a String item ahead of the one history entry; the native-ad layout sits
        // in the list but stays hidden while unfilled.
        assertEquals(listOf(String::class.java, CounterHistory::class.java), items.map { it.javaClass })
        val ad = history.recyclerView.find(NativeAdLayout::class.java)!!
        assertEquals(View.GONE, ad.binding!!.bottomLayout.visibility)
        // The clear button is enabled because there is one history entry.
        assertTrue(history.clearButton.isEnabled)
    }

    @Test
    fun aCachedAdYoungerThanFiveMinutesIsShownWithoutARequest() {
        val screen = MainScreen.open()
        ThemeHelper.setNativeAd(TestAd("Headline", null, null))
        // Four minutes is within the five-minute window, so a new layout shows the cached ad;
        // settle runs the work it posted.
        AppUtils.putLongPref(app, "ADMOB_NATIVE_AD_REQUEST_TIME", System.currentTimeMillis() - 4 * 60_000)
        val fresh = NativeAdLayout(screen.activity)
        AppRun.settle()
        val shown = fresh.binding!!
        assertEquals(View.VISIBLE, shown.bottomLayout.visibility)
        // The null advertiser shows as "Sponsored", the store text as "AD", and the null body
        // leaves the body view INVISIBLE.
        assertEquals(listOf("Headline", "Install", "Sponsored", "AD"), listOf(shown.headlineView, shown.callToActionButton, shown.advertiserView, shown.storeView).map { it.text.toString() })
        assertEquals(View.INVISIBLE, shown.bodyView.visibility)

        // At six minutes the cache is too old, and with no fill the new layout hides its content.
        AppUtils.putLongPref(app, "ADMOB_NATIVE_AD_REQUEST_TIME", System.currentTimeMillis() - 6 * 60_000)
        val stale = NativeAdLayout(screen.activity)
        AppRun.settle()
        assertEquals(View.GONE, stale.binding!!.bottomLayout.visibility)
    }

    @Test
    fun boundAdShowsItsOwnTexts() {
        val layout = NativeAdLayout(MainScreen.open().activity)
        // bindAd shows the given ad directly, without the cache or a request.
        layout.bindAd(TestAd("Title", "Body text", "Maker"))
        val shown = layout.binding!!
        assertEquals(listOf("Title", "Body text", "Maker"), listOf(shown.headlineView, shown.bodyView, shown.advertiserView).map { it.text.toString() })
        assertEquals(View.VISIBLE, shown.nativeAdView.visibility)
        assertEquals(View.GONE, shown.progressBar.visibility)
        assertTrue(shown.nativeAdView.nativeAd is TestAd)
    }
}

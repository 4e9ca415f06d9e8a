/*
 * Covers the remove-ads purchase path. The screen is opened from the main screen and shows a price
 * read from the PLAY_STORE_BILLING_INFO pref. Purchase updates handed to BillingHelper decide the
 * remove_ads boolean pref. No billing store answers under Robolectric, so purchases are built from
 * JSON and fed straight into onPurchasesUpdated. The history screen then shows whether ads are
 * gone.
 */
package purchase

import billing.BillingHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.meldatro.apps.multicounter.R
import com.meldatro.apps.multicounter.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.multicounter.manager.BillingManager
import com.meldatro.apps.multicounter.ui.main.counter.CounterHistoryFragment
import com.meldatro.apps.multicounter.ui.main.main.MainActivity
import com.meldatro.apps.multicounter.ui.purchase.RemoveAdsActivity
import common.utils.AppUtils
import databinding.RemoveAdsBinding
import entity.Counter
import entity.CounterHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import start.MainScreen

@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun removeAds() = AppUtils.getBooleanPref(app, "remove_ads", false)

    /** BillingManager keeps the prices it read for the whole process; each test starts without. */
    @Before
    fun forgetPrices() {
        // The field is replaced on the class itself, hence the null receiver, with a fresh empty
        // map.
        BillingManager::class.java.getDeclaredField("inventoryProductMap").apply { isAccessible = true }.set(null, HashMap<String, Any>())
    }

    private fun MainScreen.openRemoveAds(): RemoveAdsActivity {
        binding.removeAdsButton.performClick()
        return run.follow().top as RemoveAdsActivity
    }

    private val RemoveAdsActivity.screen get() = binding as RemoveAdsBinding

    /**
     * In the test below, only purchaseState 0 for remove_ads turns the pref on. State 4, another
     * product, or a USER_CANCELED response leave it off.
     */
    private fun purchase(product: String, state: Int) =
        Purchase("""{"productIds":["$product"],"purchaseState":$state,"purchaseToken":"token","acknowledged":true}""", "signature")

    /**
     * Each call delivers a billing result with the given response code, together with the
     * purchases as a mutable list.
     */
    private fun handOver(code: Int, vararg purchases: Purchase) =
        BillingHelper.getInstance().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(), purchases.toMutableList())

    @Test
    fun withNoStoreTheAppStaysUnpaid() {
        val screen = MainScreen.open()
        val removeAds = screen.openRemoveAds()
        // With no store, nothing is stored under PLAY_STORE_BILLING_INFO even after the screen
        // opens.
        assertEquals("", AppUtils.getStringPref(app, "PLAY_STORE_BILLING_INFO", ""))
        removeAds.screen.buyButton.performClick()
        screen.run.follow()
        // Buying does not close the screen, and restoring shows billing_unavailable as a toast.
        assertFalse(removeAds.isFinishing)
        removeAds.screen.restoreButton.performClick()
        screen.run.follow()
        assertEquals(app.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(removeAds())
    }

    @Test
    fun screenShowsTheStoredPriceAndCloses() {
        // The stored JSON maps the product id to details whose formatted price is shown as it is.
        AppUtils.putStringPref(app, "PLAY_STORE_BILLING_INFO",
            """{"remove_ads":{"productId":"remove_ads","oneTimePurchaseOfferDetails":{"formattedPrice":"₩1,200"}}}""")
        val screen = MainScreen.open()
        var removeAds = screen.openRemoveAds()
        assertEquals(
            listOf(app.getString(R.string.ads_remove_button), app.getString(R.string.ads_remove_message), "₩1,200"),
            removeAds.screen.run { listOf(titleTextView, subtitleTextView, priceTextView) }.map { it.text.toString() })
        // Both the home menu item and the back key return to MainActivity.
        assertTrue(removeAds.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(screen.run.follow().top is MainActivity)
        removeAds = screen.openRemoveAds()
        removeAds.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.run.follow().top is MainActivity)
    }

    @Test
    fun noPriceStoredShowsNoPrice() {
        assertEquals("", MainScreen.open().openRemoveAds().screen.priceTextView.text.toString())
    }

    @Test
    fun onlyABoughtRemoveAdsPurchaseRemovesTheAds() {
        val screen = MainScreen.open(Counter(name = "a"))
        MainScreen.database().getCounterHistoryDao().insert(CounterHistory(type = "+", name = "a", incrementValue = 1, toCounterValue = 1))
        // setup is called with the activity before any purchases are handed over.
        BillingHelper.getInstance().setup(screen.activity)
        handOver(BillingClient.BillingResponseCode.USER_CANCELED, purchase("remove_ads", 0))
        handOver(BillingClient.BillingResponseCode.OK, purchase("remove_ads", 4), purchase("other", 0))
        assertFalse(removeAds())
        handOver(BillingClient.BillingResponseCode.OK, purchase("remove_ads", 0))
        assertTrue(removeAds())

        screen.row("a").historyButton.performClick()
        screen.run.follow()
        val history = (screen.activity.getCurrentFragment() as CounterHistoryFragment).binding!!
        // Once ads are removed, the history screen's rootLayout is empty and its adapter holds
        // only CounterHistory items.
        assertEquals(0, history.rootLayout.childCount)
        val items = (history.recyclerView.adapter as CustomMultiItemAdapter).getItems()
        assertEquals(listOf(CounterHistory::class.java), items.map { it.javaClass })
    }
}

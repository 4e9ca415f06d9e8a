/*
 * Checks the AppUtils preference helpers and dark-colour test, and BillingManager's parsing of
 * billing info stored as JSON in preferences. With a context, reads give the default when nothing
 * is stored; with a null context they give false, 0 or the type's empty value instead.
 */
package utils

import android.graphics.Color
import com.meldatro.apps.multicounter.manager.BillingManager
import common.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun prefsFallBackToDefaultsAndKeepWhatIsPut() {
        assertTrue(AppUtils.helpers.getBooleanPref(context, "IS_VIBRATE", true))
        assertFalse(AppUtils.helpers.getBooleanPref(null, "IS_VIBRATE", true))
        assertEquals(5, AppUtils.helpers.getIntPref(context, "INCREMENT_VALUE_1", 5))
        assertEquals(0, AppUtils.helpers.getIntPref(null, "INCREMENT_VALUE_1", 5))
        assertEquals("", AppUtils.helpers.getStringPref(null, "THEME_PREF", "default"))
        // Robolectric starts each test with fresh preferences, so T holds only what is put here.
        AppUtils.helpers.putLongPref(context, "T", 7L)
        assertEquals(7L, AppUtils.helpers.getLongPref(context, "T", 0L))
    }

    @Test
    fun darkColoursAreThoseBelowHalfLuminance() {
        assertTrue(AppUtils.helpers.isDarkColor(Color.BLACK))
        assertTrue(AppUtils.helpers.isDarkColor(Color.BLUE))
        assertFalse(AppUtils.helpers.isDarkColor(Color.WHITE))
        assertFalse(AppUtils.helpers.isDarkColor(Color.YELLOW))
    }

    @Test
    fun storedBillingInfoBecomesProductDetails() {
        // The extra field sits beside the known ones, so parsing must skip unknown keys rather
        // than fail.
        AppUtils.helpers.putStringPref(context, "PLAY_STORE_BILLING_INFO",
            """{"remove_ads":{"productId":"remove_ads","oneTimePurchaseOfferDetails":{"formattedPrice":"$1.99","priceAmountMicros":1990000},"extra":1}}""")
        val map = BillingManager.getPlayStoreBillingInfo(context)!!
        assertEquals("remove_ads", map["remove_ads"]!!.productId)
        assertEquals("$1.99", map["remove_ads"]!!.oneTimePurchaseOfferDetails!!["formattedPrice"])
        // After the read, the inventory map must hold the same entries as the parsed map.
        assertEquals(map, BillingManager.getInventoryProductMap())
    }
}

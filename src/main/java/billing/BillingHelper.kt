/*
 * A single shared instance keeps the store client, the application context and the loaded product
 * details between calls, so setup must run first with an activity. setup stores those references,
 * connects and fetches the product list. Purchase results come back through onPurchasesUpdated and
 * restore results through a purchases query, and both end in handlePurchases, which sets the pref
 * and acknowledges. The client is created lazily in connect and dropped on ON_DESTROY, after which
 * connect builds a new one.
 */
package billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.log.Logger
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.meldatro.apps.multicounter.R
import com.meldatro.apps.multicounter.data.ProductDetailsData
import common.utils.AppUtils
import common.utils.JsonUtils
import java.lang.ref.WeakReference

/**
 * The app's in-app purchases through Play Billing: it loads the products' details (stored as JSON
 * under PLAY_STORE_BILLING_INFO for BillingManager), buys, restores, and sets the "remove_ads" pref
 * once that product is bought or restored. It follows the process lifecycle to end its connection.
 */
class BillingHelper private constructor() : PurchasesUpdatedListener, LifecycleEventObserver {
    /**
     * Application context, so holding it in the singleton does not keep an activity alive.
     */
    private var context: Context? = null
    /**
     * Weak because the singleton outlives the activity; purchase may find it null once that
     * activity is gone.
     */
    private var activity: WeakReference<Activity>? = null
    private var billingClient: BillingClient? = null
    /**
     * Filled by queryProducts and keyed by product id; purchase works only for ids found here.
     */
    private val productDetails = HashMap<String, ProductDetails>()

    /** Connects to the store and loads the products' details. */
    fun setup(activity: Activity) {
        this.activity = WeakReference(activity)
        context = activity.applicationContext
        // Connecting and fetching are asynchronous, so a purchase soon after setup may still find
        // no details.
        connect { queryProducts() }
    }

    fun purchase(productId: String) {
        val activity = activity?.get()
        val details = productDetails[productId]
        // Any missing piece ends in the unavailable toast rather than a flow: no live activity, no
        // details yet, or a client that is not connected.
        if (activity == null || details == null || billingClient?.isReady != true) {
            AppUtils.showToast(context, context?.getString(R.string.billing_unavailable))
            return
        }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
        ).build()
        // The outcome arrives later in onPurchasesUpdated, the listener set on the client in
        // connect, not here.
        billingClient?.launchBillingFlow(activity, params)
    }

    /** Looks up what was bought before; with showResult the user is told the outcome. */
    fun restore(showResult: Boolean) {
        // onFailure covers a missing context and a failed setup; with showResult false both pass
        // silently.
        connect(onFailure = { if (showResult) AppUtils.showToast(context, context?.getString(R.string.billing_unavailable)) }) {
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            ) { result, purchases ->
                val restored = result.responseCode == BillingClient.BillingResponseCode.OK && handlePurchases(purchases)
                if (showResult) {
                    AppUtils.showToast(context, context?.getString(if (restored) R.string.restore_done else R.string.restore_none))
                }
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        Logger.log("onPurchasesUpdated : ${result.responseCode}")
        // Cancelled or failed flows, and OK with a null list, change nothing beyond the log.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Dropping the reference makes the next connect build a new client; productDetails is
            // kept, but purchase keeps failing until a new connection is ready.
            billingClient?.endConnection()
            billingClient = null
        }
    }

    /** Sets remove_ads for each bought "remove_ads" purchase; true when there was one. */
    private fun handlePurchases(purchases: List<Purchase>): Boolean {
        var removeAds = false
        for (purchase in purchases) {
            // Pending or other states and purchases of other products are skipped, so remove_ads
            // is set only for a completed purchase.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || !purchase.products.contains(REMOVE_ADS)) continue
            removeAds = true
            AppUtils.putBooleanPref(context, REMOVE_ADS, true)
            // The acknowledge result is only logged; a purchase still unacknowledged is tried
            // again on any later call that sees it.
            if (!purchase.isAcknowledged) {
                billingClient?.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                ) { Logger.log("acknowledgePurchase : ${it.responseCode}") }
            }
        }
        return removeAds
    }

    private fun connect(onFailure: () -> Unit = {}, onReady: () -> Unit) {
        // Without setup there is no context, so the failure path runs at once.
        val ctx = context ?: return onFailure()
        // Built once and reused; this instance is its purchases listener.
        val client = billingClient ?: BillingClient.newBuilder(ctx).setListener(this).enablePendingPurchases().build()
            .also { billingClient = it }
        // Already connected: the work runs at once with no new connection.
        if (client.isReady) return onReady()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                Logger.log("onBillingSetupFinished : ${result.responseCode}")
                // Any setup code other than OK counts as failure.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) onReady() else onFailure()
            }

            // Only logged; the next connect call finds the client not ready and starts the
            // connection again.
            override fun onBillingServiceDisconnected() {
                Logger.log("onBillingServiceDisconnected")
            }
        })
    }

    private fun queryProducts() {
        val products = listOf(
            QueryProductDetailsParams.Product.newBuilder().setProductId(REMOVE_ADS).setProductType(BillingClient.ProductType.INAPP).build()
        )
        billingClient?.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, list ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync
            val stored = HashMap<String, ProductDetailsData>()
            for (details in list) {
                // Later results overwrite earlier details for the same id; none are removed.
                productDetails[details.productId] = details
                stored[details.productId] = ProductDetailsData(
                    details.productId, details.productType, details.title, details.name, details.description,
                    details.oneTimePurchaseOfferDetails?.let {
                        // Present only for products with a one-time offer, else null;
                        // priceAmountMicros is in millionths of the currency unit, e.g. 1990000
                        // for a price of 1.99.
                        hashMapOf<String, Any?>(
                            "formattedPrice" to it.formattedPrice,
                            "priceAmountMicros" to it.priceAmountMicros,
                            "priceCurrencyCode" to it.priceCurrencyCode
                        )
                    }
                )
            }
            // Stored as one JSON object keyed by product id, e.g.
            // {"remove_ads":{"productId":"remove_ads",...}}, replacing any earlier value.
            AppUtils.putStringPref(context, "PLAY_STORE_BILLING_INFO", JsonUtils.getInstance()?.toJson(stored))
        }
    }

    companion object {
        private const val REMOVE_ADS = "remove_ads"
        /**
         * Created eagerly with the companion; setup fills its state.
         */
        private val instance = BillingHelper()

        @JvmStatic
        fun getInstance(): BillingHelper = instance
    }
}

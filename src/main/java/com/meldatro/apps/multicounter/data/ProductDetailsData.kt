package com.meldatro.apps.multicounter.data

/**
 * A store product's details as stored under PLAY_STORE_BILLING_INFO (product id -> details);
 * oneTimePurchaseOfferDetails holds formattedPrice, priceAmountMicros and priceCurrencyCode.
 */
class ProductDetailsData(
    var productId: String? = null,
    var productType: String? = null,
    var title: String? = null,
    var name: String? = null,
    var description: String? = null,
    var oneTimePurchaseOfferDetails: HashMap<String, Any?>? = null
)

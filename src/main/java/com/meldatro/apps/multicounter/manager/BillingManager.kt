/*
 * Holds a process-wide cache of product details keyed by string, loaded from a JSON string saved
 * in preferences. getPlayStoreBillingInfo reloads the cache and returns it. getInventoryProductMap
 * returns whatever the last load left, which starts as an empty map.
 */
package com.meldatro.apps.multicounter.manager

import android.content.Context

import helpers.ObjectUtils

import app.log.Logger

import com.meldatro.apps.multicounter.data.ProductDetailsData
import com.fasterxml.jackson.core.type.TypeReference

import common.utils.AppUtils
import common.utils.JsonUtils

import java.util.HashMap

object BillingManager {

    fun getInventoryProductMap(): HashMap<String, ProductDetailsData>? {
        return inventoryProductMap
    }

    private var inventoryProductMap: HashMap<String, ProductDetailsData>? = HashMap()

    fun getPlayStoreBillingInfo(context: Context): HashMap<String, ProductDetailsData>? {
        val playStoreBillingInfo: String = AppUtils.getStringPref(context, "PLAY_STORE_BILLING_INFO", "") ?: ""
        Logger.log("playStoreBillingInfo : $playStoreBillingInfo")
        if (!ObjectUtils.isEmpty(playStoreBillingInfo)) {
            // An empty or missing preference leaves the cached map unchanged. A null JsonUtils
            // instance stores null in the cache.
            inventoryProductMap = JsonUtils.getInstance()?.fromJson(playStoreBillingInfo, object : TypeReference<HashMap<String, ProductDetailsData>>() {})
        }
        Logger.log("inventoryProductMap : $inventoryProductMap")
        return inventoryProductMap
    }
}

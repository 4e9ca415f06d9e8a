/*
 * Shows the remove-ads product with its Play Store price and lets the user buy or restore it
 * through BillingHelper. On creation it runs the empty init steps and then bindPrices. bindPrices
 * sets the toolbar, attaches BillingHelper to the process lifecycle, requests billing info and
 * copies the "remove_ads" price into the price text. The purchase button uses the same product id,
 * and the toolbar's up arrow leads back through back navigation.
 */
package com.meldatro.apps.multicounter.ui.purchase

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import base.BaseViewModelActivity
import com.meldatro.apps.multicounter.R
import com.meldatro.apps.multicounter.manager.BillingManager
import databinding.RemoveAdsBinding
import purchasemodel.RemoveAdsViewModel
import billing.BillingHelper

class RemoveAdsActivity : BaseViewModelActivity<RemoveAdsBinding, RemoveAdsViewModel>(R.layout.remove_ads_layout, RemoveAdsViewModel::class) {
    /**
     * 클릭 이벤트
     */
    fun onClickRemoveAds(view: View) {
        // This product id matches the key that bindPrices uses to look up the price.
        BillingHelper.getInstance().purchase("remove_ads")
    }

    fun onClickRestorePurchase(view: View) {
        BillingHelper.getInstance().restore(true)
    }

    /**
     * 초기화 함수
     */
    private fun initEmptyStep1() {
    }
    private fun initEmptyStep2() {
    }
    private fun initEmptyStep3() {
    }


    /**
     * 결재 정보 바인딩
     */
    private fun bindPrices() {
        setupToolbar()
        // BillingHelper observes the whole process lifecycle, not this activity's lifecycle.
        ProcessLifecycleOwner.get().lifecycle.addObserver(BillingHelper.getInstance())
        //플레이스토어 결제 가격 가져오기
        BillingManager.getPlayStoreBillingInfo(this)
        // 상품 정보 가져오기
        val productInventoryMap = BillingManager.getInventoryProductMap()
        // The inventory map is read right after the billing info request, and when the map or the
        // "remove_ads" entry is missing, the price falls back to an empty string.
        val productData = productInventoryMap?.get("remove_ads")
        // UI 업데이트
        binding.titleTextView.text = getString(R.string.ads_remove_button)
        binding.subtitleTextView.text = getString(R.string.ads_remove_message)
        binding.priceTextView.text = (productData?.oneTimePurchaseOfferDetails?.get("formattedPrice") as String?) ?: ""
    }

    /**
     * #setupToolbar
    */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        this.supportActionBar?.apply {
            // The title is hidden and the up arrow is shown, and tapping the arrow arrives as
            // android.R.id.home in onOptionsItemSelected.
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /*********************************************
     * #override
     *********************************************/
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    // 액션 바의 홈 버튼 클릭 처리
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                // Returning true marks the home item as handled, so the default handling is
                // skipped.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // 액티비티 초기화 시 수행해야 할 모든 로직을 여기에 작성합니다.
        initEmptyStep2()
        initEmptyStep1()
        initEmptyStep3()
        // bindPrices runs last and fills the toolbar and text views through binding.
        bindPrices()
    }

    override fun onPostCreateContent(savedInstanceState: Bundle?) {
        // 액티비티 생성 후 필요한 작업을 여기에 작성합니다.
    }



}

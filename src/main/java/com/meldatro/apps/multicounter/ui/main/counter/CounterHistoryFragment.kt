/*
 * Shows the counter history stored in the Room database as a list, with an optional banner ad, a
 * clear-all confirmation and a back handler that returns a fragment result. onInitView registers
 * the back callback, sets up observers and then calls setupViews, which builds the toolbar, ad and
 * recycler view and ends by calling loadHistory. loadHistory queries on the IO dispatcher, stores
 * the rows in historyList and the view model, then switches to Main to refresh the adapter and the
 * clear button. historyList is the state that loadHistory writes and updateClearButton reads.
 * Confirming the clear dialog deletes every row off the main thread and then reloads.
 */
package com.meldatro.apps.multicounter.ui.main.counter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meldatro.apps.multicounter.R
import com.meldatro.apps.multicounter.room.database.DatabaseManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import base.BaseViewModelFragment
import app.counter.viewmodel.CounterInputViewModel
import com.meldatro.apps.multicounter.custom.adapter.CustomMultiItemAdapter
import app.binding.CounterHistoryFragmentBinding
import decoration.SpacingItemDecoration
import com.afollestad.materialdialogs.MaterialDialog
import extensions.scrollToItem
import constants.ArgumentKeys
import model.EmptyData
import common.utils.AppUtils
import app.log.Logger

class CounterHistoryFragment : BaseViewModelFragment<CounterHistoryFragmentBinding, CounterInputViewModel>(R.layout.counter_history_fragment, CounterInputViewModel::class), BaseViewModelFragment.ScrollToTop {

    /**
     * Back handling only sends a result and navigates up while this is zero; otherwise the enabled
     * callback consumes the press and does nothing.
     */
    private var selectedCount: Int = 0

    /**
     * Created on first access and shared by setupRecyclerView and loadHistory; Glide is bound to
     * this fragment's lifecycle.
     */
    val historyAdapter by lazy {
        CustomMultiItemAdapter(getViewModel(), Glide.with(this))
    }

    /**
     * Replaced on each load with a mutable copy of the query result, or null when the database or
     * DAO is null.
     */
    private var historyList: List<Any>? = ArrayList()

    /**
     * Kept so a later showBannerAd call and onDestroyView can destroy the previous banner.
     */
    private var adView: AdView? = null

    override fun onInitView(savedInstanceState: Bundle?) {
        // Registering with this fragment as owner removes the callback when the fragment is
        // destroyed; the property is set at construction, so it already exists here.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        observeState()
        bindEvents()
        observeLiveData()
        initListeners()

        setupViews()
    }

    override fun scrollToTop() {
        binding?.recyclerView?.scrollToItem(0)
    }

    private fun observeLiveData() {

        observeViewModel(this)
    }

    private fun bindEvents() {
    }

    private fun initListeners() {

    }

    private fun setupViews() {
        setupToolbar(binding?.toolbar, binding?.titleView)

        binding?.toolbar?.elevation = 0f

        // A banner is shown unless the "remove_ads" preference is true; with no stored value the
        // default false means ads appear.
        if (!AppUtils.helpers.getBooleanPref(
                context,
                "remove_ads",
                false
            )
        ) {
            // 애드몹
            showBannerAd()
        }

        setupRecyclerView()

        loadHistory()
    }

    fun updateClearButton() {
        // For example, three loaded rows give a count of 3 and enable the button, while an empty
        // list disables it.
        binding?.clearButton?.isEnabled = historyList?.count() != 0
    }

    fun loadHistory() {
        // The database query and the view model update run on the IO dispatcher. Only the adapter
        // and view changes below switch to Main. The work ends with the fragment.
        lifecycleScope.launch(Dispatchers.IO) {

            val database = DatabaseManager.getDatabase(context)

            // The safe calls make the result null if the database or its DAO is unavailable.
            val list = database?.getCounterHistoryDao()?.getHistoryList(0)

            historyList = list?.toMutableList()

            // The view model receives the adapter's current mode with the new list while still on
            // the IO thread.
            getViewModel().loadItems(historyAdapter.getMode(), historyList)

            // Adapter and view changes must happen on the main thread, so only these three steps
            // switch dispatcher.
            withContext(Dispatchers.Main) {
                historyAdapter.setLoaded(true)
                updateClearButton()
                historyAdapter.notifyDataSetChanged()
            }
        }

    }

    fun showBannerAd() {
        val ctx: Context = context ?: return

        // Clearing the container and destroying the old AdView first means repeated calls leave a
        // single banner.
        binding?.rootLayout?.removeAllViews()
        this.adView?.destroy()

        val adView = AdView(ctx)
        this.adView = adView

        adView.adListener = object : AdListener() {

            override fun onAdClosed() {
                super.onAdClosed()
                Logger.log("onAdClosed")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Logger.log("onAdFailedToLoad")
            }

            override fun onAdClicked() {
                super.onAdClicked()
                Logger.log("onAdClicked")
            }

            override fun onAdImpression() {
                super.onAdImpression()
                Logger.log("onAdImpression")
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Logger.log("onAdLoaded")
            }

            override fun onAdOpened() {
                super.onAdOpened()
                Logger.log("onAdOpened")
            }
        }

        // The size is computed from the activity, so this needs the fragment attached.
        val adSize = AppUtils.helpers.getBannerAdSize(requireActivity())

        adView.setAdSize(adSize)

        adView.adUnitId = AppUtils.helpers.getStringResource(ctx, "admob_banner_ad_unitId")

        val adParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        // The banner spans the container width, takes its own height and is centered.
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding?.rootLayout?.addView(adView, adParams)

        val adRequest: AdRequest = AdRequest.Builder().build()

        // Loading is asynchronous; the listener above only logs each ad event.
        adView.loadAd(adRequest)
    }

    override fun onDestroyView() {
        // The banner is destroyed before the view hierarchy is torn down.
        adView?.destroy()
        super.onDestroyView()
    }

    fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            adapter = historyAdapter

            // A span count of 1 matches the single-column vertical layout and is passed to the
            // spacing decoration.
            val spanCount = 1
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            initialize()

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView,
                                                  newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView,
                                        dx: Int,
                                        dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // The cast relies on the LinearLayoutManager set just above.
                    val firstPosition =
                        (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

                    // Hide the scroll arrow at the top of the list, show it otherwise
                    if (firstPosition != RecyclerView.NO_POSITION) {
                        // For example, position 0 hides the arrow and position 4 shows it;
                        // NO_POSITION, when no item is fully visible, leaves it unchanged.
                        if (firstPosition == 0) {
                            binding?.scrollArrow?.setVisibleArrow(View.GONE)
                        } else if (firstPosition > 0) {
                            binding?.scrollArrow?.setVisibleArrow(View.VISIBLE)
                        }
                    }
                }
            })

            val spacing = AppUtils.helpers.dpToPx(context, 10f)
            val itemDecoration = SpacingItemDecoration(spanCount, spacing)

            // The four offsets are given as 10, 50, 10 and 10 dp, each converted to pixels for
            // this recycler view.
            itemDecoration.setOffsets(this,
                AppUtils.helpers.dpToPx(context, 10f),
                AppUtils.helpers.dpToPx(context, 50f),
                AppUtils.helpers.dpToPx(context, 10f),
                AppUtils.helpers.dpToPx(context, 10f))
            this.addItemDecoration(itemDecoration)

            // This text and icon, drawn in black, are handed to the recycler view as its
            // empty-state content.
            val emptyString: String = getString(R.string.data_empty_history)
            val emptyData = EmptyData(emptyString, R.drawable.baseline_history_24)
            emptyData.setTextColor(R.color.black)
            setRecyclerEmptyData(emptyData)
        }
    }

    fun showClearConfirm(v: View) {
        val ctx: Context = context ?: return

        val dialog = MaterialDialog(ctx)
        dialog.message(R.string.message_clear_all_history)
        dialog.cancelable(true)
        dialog.positiveButton(android.R.string.ok) {

            // This scope is not tied to the fragment's lifecycle, so the delete runs to completion
            // even if the screen closes.
            CoroutineScope(Dispatchers.IO).launch {

                val database = DatabaseManager.getDatabase(dialog.context)

                database?.getCounterHistoryDao()?.deleteAll()

                // The reload starts only after deleteAll returns, so its query sees the emptied
                // table and the clear button becomes disabled.
                loadHistory()
                withContext(Dispatchers.Main) {
                }
            }

        }
        dialog.negativeButton(android.R.string.cancel)
        dialog.show()
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Logger.log("onBackPressedCallback")
            if (selectedCount == 0) {
                val bundle = Bundle().apply {
                    putInt(ArgumentKeys.counterIdKey, 0)
                }
                // The previous destination receives counter id 0 under this request key before
                // navigation pops this screen.
                setFragmentResult("REQUEST_COUNTER_HISTORY", bundle)
                findNavController().navigateUp()
            }
        }
    }

}

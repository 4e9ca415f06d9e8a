/*
 * Builds the counter list at view setup and reloads it from the database whenever the form or
 * history screen reports back, and after a bulk delete or reset. loadCounters reads on the IO
 * dispatcher, then on the main thread passes the rows to the view model for the adapter's list,
 * marks the adapter loaded and redraws. The loaded flag is what lets the empty message appear, so
 * it shows only after a real load. Button enabling follows the row count after each load.
 */
package com.meldatro.apps.multicounter.ui.main.main

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MainBinding
import app.binding.MainBindingImpl
import app.counter.notify.CounterDeltaNotifier
import app.counter.viewmodel.CounterInputViewModel
import base.BaseViewModelFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.multicounter.R
import com.meldatro.apps.multicounter.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.multicounter.room.database.DatabaseManager
import constants.ArgumentKeys
import entity.Counter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.EmptyData

/**
 * The main screen: every counter, in the DAO's order, to count with; the buttons add a counter,
 * delete or reset them all, and open settings and the remove-ads purchase.
 */
class MainFragment : BaseViewModelFragment<MainBinding, CounterInputViewModel>(R.layout.main_fragment, CounterInputViewModel::class) {

    /**
     * Built on first access, in onInitView, with the fragment's view model supplying its items.
     */
    val counterAdapter by lazy { CustomMultiItemAdapter(viewModel) }

    override fun onInitView(savedInstanceState: Bundle?) {
        setupToolbar(binding?.toolbar, binding?.titleView)
        binding?.recyclerView?.apply {
            adapter = counterAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Must follow setting the adapter, since initialize observes the adapter present at
            // that moment.
            initialize()
            setRecyclerEmptyData(EmptyData(getString(R.string.data_empty_counter), R.drawable.icon_plus_circle))
        }
        // The counter form and the history screen answer under these keys; either may have changed counters.
        setFragmentResultListener("REQUEST_COUNTER_INPUT") { _, _ -> loadCounters() }
        setFragmentResultListener("REQUEST_COUNTER_HISTORY") { _, _ -> loadCounters() }
        loadCounters()
    }

    fun loadCounters() {
        CoroutineScope(Dispatchers.IO).launch {
            // A missing database or DAO gives a null list, which updateCounters receives as is.
            val list = DatabaseManager.getDatabase(context)?.getCounterDao()?.getCounterList(1)
            withContext(Dispatchers.Main) {
                // Runs on the main thread because it changes the adapter's list, which the
                // RecyclerView reads while laying out.
                viewModel.updateCounters(counterAdapter.getItems(), list)
                counterAdapter.setLoaded(true)
                counterAdapter.notifyDataSetChanged()
                updateButtons()
            }
        }
    }

    /** Delete all and reset all are enabled only while the list has counters. */
    fun updateButtons() {
        // Counts rows, so after a load with no counters the bulk buttons are disabled.
        val hasCounters = counterAdapter.itemCount > 0
        binding?.deleteAllButton?.isEnabled = hasCounters
        (binding as? MainBindingImpl)?.footerButton?.isEnabled = hasCounters
        binding?.resetAllButton?.isEnabled = hasCounters
        binding?.recyclerView?.invalidate()
    }

    fun onClickAddCounter(view: View) {
        navigateToCounterEdit(null)
    }

    fun onClickNewCounter(view: View) {
        navigateToCounterEdit(null)
    }

    /** Opens the counter form: a new counter for null, else that counter to edit. */
    fun navigateToCounterEdit(counter: Counter?) {
        val arguments = if (counter == null) Bundle() else bundleOf(ArgumentKeys.counterInfoKey to counter)
        findNavController().navigate(R.id.counterInputFragment, arguments)
    }

    fun navigateToCounterHistory() {
        findNavController().navigate(R.id.counterHistoryFragment)
    }

    /** Asks, then deletes every counter, recording each. */
    fun showDeleteDialog(view: View) {
        confirm(R.string.message_delete_all) { dao, counters ->
            counters.forEach { CounterDeltaNotifier.notify(requireContext(), "DELETE", 0, it) }
            // Each deletion is recorded while the counters are still in hand, then all rows are
            // removed at once.
            dao.deleteAll()
        }
    }

    /** Asks, then sets every counter back to its reset value, recording each. */
    fun showResetDialog(view: View) {
        confirm(R.string.message_reset_all) { dao, counters ->
            counters.forEach {
                // New minus old: a counter at 7 with reset value 0 records -7.
                val delta = it.resetValue - it.counterValue
                it.counterValue = it.resetValue
                // Saved one at a time, before its change is recorded.
                dao.update(it)
                CounterDeltaNotifier.notify(requireContext(), "RESET ", delta, it)
            }
        }
    }

    private fun confirm(message: Int, action: (app.counter.db.CounterDao, List<Counter>) -> Unit) {
        // With no context there is no dialog and no action.
        val ctx = context ?: return
        MaterialDialog(ctx).show {
            message(message)
            cancelable(true)
            positiveButton(android.R.string.ok) {
                // The database work runs off the main thread; loadCounters then switches back to
                // main itself.
                CoroutineScope(Dispatchers.IO).launch {
                    val dao = DatabaseManager.getDatabase(ctx)?.getCounterDao() ?: return@launch
                    // The list is read at confirm time, so counters added while the dialog was
                    // open are included.
                    action(dao, dao.getCounterList(1))
                    loadCounters()
                }
            }
            negativeButton(android.R.string.cancel)
        }
    }

    /**
     * Does nothing unless hosted by MainActivity.
     */
    fun onClickSetting(view: View) {
        (activity as? MainActivity)?.onClickSetting(view)
    }

    fun onClickRemoveAds(view: View) {
        (activity as? MainActivity)?.onClickRemoveAds(view)
    }
}

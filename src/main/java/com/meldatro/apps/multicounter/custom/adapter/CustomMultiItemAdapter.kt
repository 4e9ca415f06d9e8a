/*
 * Backs a RecyclerView with the item list taken from the view model when one is given, or its own
 * empty list otherwise. getItemViewType picks a type from each item's runtime class,
 * onCreateViewHolder builds the holder for that type, and onBindViewHolder hands it the item.
 * loaded starts false and is set by the owner once items are first filled; KRecyclerView reads it
 * to decide when the empty state may show. removeItem and updateItem map a holder back to its row,
 * with an offset for callers whose positions differ.
 */
package com.meldatro.apps.multicounter.custom.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.counter.holder.CounterItemHolder
import app.counter.holder.CounterViewHolder
import app.counter.holder.GraphItemHolder
import app.counter.holder.HeaderItemHolder
import app.counter.holder.SimpleItemHolder
import app.counter.viewmodel.CounterInputViewModel
import base.BaseItemHolder
import com.bumptech.glide.RequestManager
import entity.Counter
import entity.CounterHistory
import model.ResultItem
import model.SummaryItem

/**
 * One list of mixed rows, each shown by the holder of its item's class: Counter, CounterHistory,
 * String (a native ad row), ResultItem and SummaryItem. The items are the view model's.
 */
class CustomMultiItemAdapter(
    private val viewModel: CounterInputViewModel?,
    private val requestManager: RequestManager? = null
) : RecyclerView.Adapter<BaseItemHolder>() {

    /** Told when a row is long-pressed for selection. */
    interface SelectionListener {
        fun onSelect(holder: RecyclerView.ViewHolder)
    }

    /**
     * Read once at construction, so rows follow later changes only if that list is changed in
     * place, not replaced.
     */
    private val items: MutableList<Any> = viewModel?.items ?: mutableListOf()
    private var selectionListener: SelectionListener? = null
    private var loaded = false
    /**
     * Fixed at MODE_HISTORY; nothing here changes it.
     */
    private val mode = MODE_HISTORY

    fun getItems(): MutableList<Any> = items

    fun getSelectionListener(): SelectionListener? = selectionListener

    /** The list kind that loadItems fills this adapter as. */
    fun getMode(): Int = mode

    fun isLoaded(): Boolean = loaded

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    /** Removes the row at the holder's position plus offset. */
    fun removeItem(holder: RecyclerView.ViewHolder, offset: Int) {
        // bindingAdapterPosition is NO_POSITION (-1) while the holder is unbound, so with offset 0
        // the range check returns without change; e.g. position 3 with offset -1 removes item 2.
        val position = holder.bindingAdapterPosition + offset
        if (position !in items.indices) return
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /** Redraws the row at the holder's position plus offset. */
    fun updateItem(holder: RecyclerView.ViewHolder, offset: Int) {
        val position = holder.bindingAdapterPosition + offset
        // Out-of-range positions are ignored, as in removeItem.
        if (position in items.indices) notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Matched by runtime class in this order; an item of any other class throws when the list is
     * laid out.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Counter -> TYPE_COUNTER
        is CounterHistory -> TYPE_HISTORY
        is String -> TYPE_AD
        is ResultItem -> TYPE_RESULT
        is SummaryItem -> TYPE_SUMMARY
        else -> throw IllegalArgumentException("No row for ${items[position].javaClass}")
    }

    /**
     * Types with no branch of their own, here TYPE_SUMMARY, fall to SimpleItemHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder = when (viewType) {
        TYPE_COUNTER -> CounterViewHolder.create(parent, viewModel)
        TYPE_HISTORY -> CounterItemHolder.create(parent, viewModel)
        TYPE_AD -> GraphItemHolder.create(parent)
        TYPE_RESULT -> HeaderItemHolder.create(parent)
        else -> SimpleItemHolder.create(parent)
    }

    override fun onBindViewHolder(holder: BaseItemHolder, position: Int) {
        holder.bind(items[position])
    }

    companion object {
        /** loadItems puts one native ad row first in a list of this mode. */
        const val MODE_HISTORY = 0
        private const val TYPE_COUNTER = 0
        private const val TYPE_HISTORY = 1
        private const val TYPE_AD = 2
        private const val TYPE_RESULT = 3
        private const val TYPE_SUMMARY = 4
    }
}

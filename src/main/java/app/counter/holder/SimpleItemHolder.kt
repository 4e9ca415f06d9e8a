/*
 * Builds summary_item rows that display a SummaryItem through data binding. init accepts any
 * RecyclerView adapter and keeps it only when it is a CustomMultiItemAdapter. bindItem sets a
 * single variable by numeric id and applies it immediately, without passing the holder to the
 * layout.
 */
package app.counter.holder

import com.meldatro.apps.multicounter.custom.adapter.CustomMultiItemAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.BaseItemHolder
import app.binding.SummaryBinding
import com.meldatro.apps.multicounter.R
import model.SummaryItem

class SimpleItemHolder(parent: ViewGroup, view: View, viewBinding: ViewDataBinding) : BaseItemHolder(view), View.OnClickListener {
    private val binding: SummaryBinding = viewBinding as SummaryBinding

    init {
        setParent(parent)
        setContext(parent.context)
        // If the adapter is not a CustomMultiItemAdapter, nothing is assigned and construction
        // continues.
        if ((recyclerView as RecyclerView).adapter is CustomMultiItemAdapter) {
            adapter = (recyclerView as RecyclerView).adapter as CustomMultiItemAdapter
        } else {
            (recyclerView as RecyclerView).adapter
        }
        setupLayout()
        setupAdapter()
    }

    override fun onClick(v: View) {}

    override fun bind(item: Any?) {
        // A null item is allowed, but any type other than SummaryItem throws ClassCastException.
        bindItem(item as SummaryItem?)
    }

    private fun setupAdapter() {}

    private fun setupLayout() {}

    fun bindItem(item: SummaryItem?) {
        // The raw id must match the BR id that summary_item generates for its item variable; a
        // mismatch makes setVariable return false.
        binding.setVariable(3, item)

        // The binding is applied now rather than on the next frame, so a recycled row never shows
        // stale data.
        binding.executePendingBindings()
    }

    companion object Factory {

        fun create(parent: ViewGroup): SimpleItemHolder {
            // The view is inflated unattached because the RecyclerView attaches item views itself.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context), R.layout.summary_item, parent, false)

            val view = binding.root


            return SimpleItemHolder(parent, view, binding)
        }
    }
}

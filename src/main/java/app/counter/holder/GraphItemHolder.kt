/*
 * Builds chart_item rows that bind a String item and host a native ad view. The ad is created once
 * in init through setupDataView, not on each bind, so a recycled holder keeps the same
 * NativeAdLayout. bindItem only pushes the item and the holder into the binding. Instances come
 * from Factory.create, and the RecyclerView's adapter must be a CustomMultiItemAdapter.
 */
package app.counter.holder

import com.meldatro.apps.multicounter.custom.adapter.CustomMultiItemAdapter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.BaseItemHolder
import app.binding.ChartBinding
import callback.Callback
import com.meldatro.apps.multicounter.BR
import com.meldatro.apps.multicounter.R
import app.ads.nativead.NativeAdLayout

class GraphItemHolder(parent: ViewGroup, view: View, viewBinding: ViewDataBinding) : BaseItemHolder(view), View.OnClickListener {
    /**
     * This cast holds for bindings inflated from chart_item by Factory.create.
     */
    private val binding: ChartBinding = viewBinding as ChartBinding

    init {
        setParent(parent)
        setContext(parent.context)
        // The construction fails with a ClassCastException if the RecyclerView uses any other
        // adapter type.
        adapter = (recyclerView as RecyclerView).adapter as CustomMultiItemAdapter
        setupLayout()
        setupAdapter()
        setupDataView()
    }

    override fun onClick(v: View) {}

    override fun bind(item: Any?) {
        bindItem(item as String?)
    }

    private fun setupAdapter() {}

    private fun setupLayout() {}


    fun setupDataView() {

        // Clearing first leaves exactly one NativeAdLayout in the container.
        binding.adContainer.removeAllViews()

        val nativeAdLayout = NativeAdLayout(context!!)
        // The callback ignores every result, so ad data events have no effect on this row.
        nativeAdLayout.dataCallbackEvent = object : Callback {
            override fun onResult(map: HashMap<*, *>?) {
            }
        }


        // The ad fills the row's width, is only as tall as its content, and is pinned to the top.
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.TOP
        binding.adContainer.addView(nativeAdLayout, layoutParams)
        // The wrapper is made visible as soon as the ad view is added, without waiting for any ad
        // result.
        binding.adWrapper.visibility = View.VISIBLE

    }

    fun bindItem(item: String?) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.viewHolder, this)
        binding.executePendingBindings()
    }

    companion object Factory {

        fun create(parent: ViewGroup): GraphItemHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context), R.layout.chart_item, parent, false)

            val view = binding.root

            return GraphItemHolder(parent, view, binding)
        }
    }
}

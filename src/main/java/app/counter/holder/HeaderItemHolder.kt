/*
 * Builds result_item rows that display a ResultItem through data binding. Unlike a hard cast, init
 * accepts any RecyclerView adapter and stores it only when it is a CustomMultiItemAdapter. bind
 * casts the incoming item and bindItem pushes it and this holder into the binding by numeric
 * variable id. Instances are created with Factory.create.
 */
package app.counter.holder

import com.meldatro.apps.multicounter.custom.adapter.CustomMultiItemAdapter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.BaseItemHolder
import app.binding.ResultBinding
import com.meldatro.apps.multicounter.R
import model.ResultItem
import timber.log.Timber

class HeaderItemHolder(parent: ViewGroup, view: View, viewBinding: ViewDataBinding) : BaseItemHolder(view), View.OnClickListener {
    private val binding: ResultBinding = viewBinding as ResultBinding

    init {
        setParent(parent)
        setContext(parent.context)
        // With any other adapter type, the adapter field is not assigned here and construction
        // still succeeds.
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
        // null passes through this cast, but an item of any other type throws ClassCastException.
        bindItem(item as ResultItem?)
    }

    private fun setupAdapter() {}

    private fun setupLayout() {}

    fun bindItem(item: ResultItem?) {
        // setVariable takes raw ids here; they must equal the generated BR ids of result_item's
        // variables, otherwise setVariable returns false and nothing is bound.
        binding.setVariable(3, item)
        binding.setVariable(5, this)
        binding.executePendingBindings()

        Timber.d(null as String?)
        val DESC: String? = null
        if(!TextUtils.isEmpty(DESC)){
            if(DESC == "0"){
            }
        }
    }

    fun onEmptyClick(view: View) {

    }
    companion object Factory {

        fun create(parent: ViewGroup): HeaderItemHolder {
            // The view is inflated unattached so that the RecyclerView can add it itself.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context), R.layout.result_item, parent, false )

            val view = binding.root

            return HeaderItemHolder(parent, view, binding)
        }
    }
}

/*
 * Binds one Counter to a row of a RecyclerView list. It inflates a data-bound layout and wires the
 * increment and decrement buttons through a CounterControl, which is rebuilt on every bind. Each
 * value change goes through setCounterValue: it updates the count text, the control, the item and
 * the database, then reapplies the RANK_TYPE preference through the CounterInputViewModel. The
 * reset, input, delete and pin actions write to the database, post a delta through
 * CounterDeltaNotifier, and refresh the adapter and rank type on the main thread. bindData must
 * run before any handler, because every handler reads the item it stores.
 */
package app.counter.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ads.nativead.RadioCounterView
import base.BaseItemHolder
import app.binding.ItemCounterBinding
import callback.Callback
import app.counter.control.CounterControl
import entity.Counter
import app.counter.notify.ActivityTracker
import app.counter.notify.CounterDeltaNotifier
import app.counter.viewmodel.CounterInputViewModel
import app.log.Logger
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.meldatro.apps.multicounter.BR
import com.meldatro.apps.multicounter.R
import com.meldatro.apps.multicounter.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.multicounter.room.database.DatabaseManager
import com.meldatro.apps.multicounter.ui.main.main.MainActivity
import com.meldatro.apps.multicounter.ui.main.main.MainFragment
import common.utils.AppUtils
import common.utils.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CounterViewHolder(
    parent: ViewGroup,
    view: View,
    binding: ViewDataBinding,
    private var listener: CounterInputViewModel?
) : BaseItemHolder(view), View.OnClickListener, View.OnLongClickListener{
    /**
     * Null until bindData runs; most handlers force-unwrap it.
     */
    private var item: Counter? = null
    /**
     * The cast holds because create always inflates an ItemCounterBinding.
     */
    private var binding : ItemCounterBinding = binding as ItemCounterBinding
    /**
     * Replaced by a new instance on every bindData, so it always reflects the item bound last.
     */
    private var counterControl: CounterControl? = null

    companion object {
        fun create(parent: ViewGroup, listener: CounterInputViewModel?): CounterViewHolder {
            // The layout is inflated with attachToRoot false because RecyclerView attaches row
            // views itself.
            val binding = DataBindingUtil.inflate<ItemCounterBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_counter,
                parent,
                false
            )
            return CounterViewHolder(parent, binding.getRoot(), binding, listener)
        }
    }

    init {
        this.setParent(parent)
        this.setContext(parent.context)
        // Parent and context are set first because later code reads them. The inherited
        // recyclerView must be a RecyclerView whose adapter is a CustomMultiItemAdapter, or this
        // cast throws during construction.
        adapter = (recyclerView as RecyclerView).adapter as CustomMultiItemAdapter
        this.setupViews()
        this.setupLongClick()
    }

    private fun setupLongClick()
    {
        // Only the favourite button gets a long-click listener, and onLongClick checks for exactly
        // that view.
        binding.favoriteButton.setOnLongClickListener(this)
    }

    private fun setupViews() {

    }
    fun vibrate(duration: Long = 5L) {
        // The preference defaults to true, so vibration stays on unless IS_VIBRATE has been stored
        // as false.
        val vibrate = AppUtils.helpers.getBooleanPref(context, "IS_VIBRATE", true)
        if (vibrate) {
            AppUtils.helpers.vibrate(context, duration)
        }
    }


    override fun bind(data: Any?) {
        bindData(data as Counter?)
    }

    fun setupCounter(){
        // The control is clamped to -99999..99999 with a 50 interval. Its initial value comes from
        // incrementValue and its current value from counterValue, and the force-unwraps throw if
        // the item or either field is null.
        counterControl = CounterControl.Builder()
            .setIncrementButton(binding.incrementButton)
            .setDecrementButton(binding.decrementButton)
            .setMinValue(-99999L)
            .setMaxValue(99999L)
            .setAnimated(false)
            .setInterval(50L)
            .setInitialValue(item?.incrementValue?.toLong()!!)
            .setCurrentValue(item?.counterValue?.toLong()!!)
            .setListener(object : CounterControl.Listener {
                override fun onIncrement(view: View, value: Long) {
                    vibrate()
                    Logger.log("onIncrement : $value")
                    // Only a press on the increment button stores the value. The reported delta is
                    // +incrementValue, so a step of 3 posts "+" with 3.
                    if(view == binding.incrementButton){
                        setCounterValue(value.toInt())
                        CounterDeltaNotifier.notify(context!!, "+", item?.incrementValue!!, item)
                    }
                }

                override fun onDecrement(view: View, value: Long) {
                    vibrate()
                    Logger.log("onDecrement : $value")
                    // The sign of the delta is flipped here, so a step of 3 posts "-" with -3.
                    if(view == binding.decrementButton){
                        setCounterValue(value.toInt())
                     CounterDeltaNotifier.notify(context!!, "-", item?.incrementValue?.times(-1)!!, item)
                    }
                }
            })
            .build()

    }
    fun bindData(item: Counter?) {
        this.item = item
        // Binding the viewModel, the item and this holder lets layout expressions call handlers
        // such as onHistoryClick. executePendingBindings applies them at once, before the colours
        // below override the views.
        binding.setVariable(BR.viewModel, listener)
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.viewHolder, this)
        binding.executePendingBindings()

        // Runs after this.item is assigned, since the builder reads its values.
        setupCounter()
        // The favourite button shows only for a non-null favourite item.
        if(item != null && item.isFavorite()){
            binding.favoriteButton.visibility = View.VISIBLE
        }
        else{
            binding.favoriteButton.visibility = View.GONE
        }

        var subColor = R.color.dark_white
        var outlineColor = R.color.black
        // From here on the item is treated as non-null. After this line the smart cast lets
        // item.color be read without a safe call.
        binding.footerLayout.setBackgroundColor(item?.color!!)
        // Swap the foreground and outline colours on light backgrounds
        if(!AppUtils.helpers.isDarkColor(item.color))
        {
            subColor = R.color.black
            outlineColor = R.color.dark_white
        }

        // A dark background keeps dark_white text with a black outline; a light one gets black
        // text with a dark_white outline.
        binding.nameView.setTextColor(ContextCompat.getColor(context!!, subColor))
        binding.countView.setTextColor(ContextCompat.getColor(context!!, subColor))

        ViewUtils.applyTextOutline(
            binding.nameView,
            ContextCompat.getColor(context!!, outlineColor)
        )
        ViewUtils.applyTextOutline(
            binding.countView,
            ContextCompat.getColor(context!!, outlineColor)
        )

        // All action buttons take the same tint as the text, so they contrast with the footer
        // colour the same way.
        binding.shareButton.backgroundTintList = ContextCompat.getColorStateList(context!!, subColor)
        binding.editButton.backgroundTintList = ContextCompat.getColorStateList(context!!, subColor)
        binding.decrementButton.backgroundTintList = ContextCompat.getColorStateList(context!!, subColor)
        binding.incrementButton.backgroundTintList = ContextCompat.getColorStateList(context!!, subColor)
        binding.favoriteButton.backgroundTintList = ContextCompat.getColorStateList(context!!, subColor)
        binding.historyButton.backgroundTintList = ContextCompat.getColorStateList(context!!, subColor)
        binding.deleteButton.backgroundTintList = ContextCompat.getColorStateList(context!!, subColor)
    }


    override fun onClick(v: View) {


    }

    fun onContainerClick(view : View){


    }
    fun onHistoryClick(view : View){
        // Navigation happens only when the tracked activity is a MainActivity showing a
        // MainFragment; otherwise the click does nothing.
        val activity : Activity? = ActivityTracker.getCurrentActivity()
        if(activity is MainActivity){
            val fragment = activity.getCurrentFragment()
            if(fragment is MainFragment)
            {
                fragment.navigateToCounterHistory()
            }
        }

    }
    fun onInfoClick(view : View){


    }

    fun showResetDialog(view : View) {

        val context = this.context
        if (context != null) {
            MaterialDialog(context).show{
                message(R.string.counter_reset)
                cancelable(true)
                positiveButton(android.R.string.ok) {

                    // Database work runs on an IO coroutine, and the UI refresh below switches
                    // back to Main.
                    CoroutineScope(Dispatchers.IO).launch {
                        // The copy is taken before the value is reset so the reported delta can use the old
                        // value. For example, value 12 with resetValue 0 reports -12.
                        val lastItem = item?.clone()
                        item?.counterValue = item?.resetValue!!
                        // Persists the item after its counterValue has been set to resetValue.
                        DatabaseManager.getDatabase(this@CounterViewHolder.context)?.getCounterDao()?.update(item!!)
                        // Report the difference between the reset value and the previous value
                        CounterDeltaNotifier.notify(this@CounterViewHolder.context!!, "RESET ", item?.let { it1 ->
                            it1.counterValue - lastItem?.counterValue!!
                        }!!, item)
                        // The counter list is read again from the database and handed, with the
                        // adapter's current items, to updateCounters before the adapter is
                        // redrawn.
                        val list = DatabaseManager.getDatabase(this@CounterViewHolder.context)?.getCounterDao()?.getCounterList(1)
                        adapter?.getItems()?.let { items -> listener?.updateCounters(items, list) }

                        withContext(Dispatchers.Main) {
                            // The whole list is redrawn because updateCounters may have changed
                            // any row.
                            adapter?.notifyDataSetChanged()
                            val rankType = AppUtils.helpers.getIntPref(this@CounterViewHolder.context, "RANK_TYPE", 0)
                            listener?.setRankType(rankType)
                        }
                    }

                }
                negativeButton(android.R.string.cancel)
            }
        }


    }

    /**
     * Called from the control's listener and from the input dialog. The database update runs on
     * the caller's thread, and the rank type is reapplied after every change.
     */
    fun setCounterValue(value: Int){
        binding.countView.text = value.toString()
        counterControl?.setValue(value)
        item?.counterValue = value

        DatabaseManager.getDatabase(context)?.getCounterDao()?.update(item!!)


        val rankType = AppUtils.helpers.getIntPref(context, "RANK_TYPE", 0)
        listener?.setRankType(rankType)

    }

    fun showInputDialog(view : View){
        val context = this.context
        if (context != null) {
            // Declared before the callback so the callback can dismiss the dialog that is assigned
            // further down.
            var dialog: MaterialDialog? = null
            val customView = RadioCounterView(context, item)
            customView.setDataCallbackEvent(object : Callback {
                override fun onResult(data: HashMap<*, *>?) {

                    // A null map or a missing key falls back to 0. For example, {counterValue=10,
                    // incrementValue=-2} stores 10 and posts "-" with -2. A non-Int value makes
                    // the cast throw.
                    val newValue = if(data != null && data.containsKey("counterValue")){ data["counterValue"] as Int} else { 0 }
                    val incrementValue = if(data != null && data.containsKey("incrementValue")){ data["incrementValue"] as Int}else { 0 }
                    setCounterValue(newValue)
                    // A negative increment is labelled "-"; zero and positive increments are
                    // labelled "+".
                    CounterDeltaNotifier.notify(this@CounterViewHolder.context!!, if (incrementValue < 0) "-" else "+", incrementValue, item)
                    dialog?.dismiss()
                }

            })
              dialog =  MaterialDialog(context).show {
                    customView(view = customView, scrollable = true, horizontalPadding = true)
                }
            // Passes the shown dialog to the custom view as well.
            customView.setMaterialDialog(dialog)
        }


    }


    fun showDeleteDialog(view : View) {

        val context = this.context
        if (context != null) {
            MaterialDialog(context).show {
                message(R.string.counter_delete)
                cancelable(true)
                positiveButton(android.R.string.ok) {

                    CoroutineScope(Dispatchers.IO).launch {
                        // The row is deleted first, then a DELETE event is posted with a delta of
                        // 0.
                        DatabaseManager.getDatabase(this@CounterViewHolder.context)?.getCounterDao()?.delete(item!!)

                        CounterDeltaNotifier.notify(this@CounterViewHolder.context!!, "DELETE", 0, item)

                        withContext(Dispatchers.Main) {
                            // The row is removed on the main thread because it changes the
                            // adapter.
                            adapter?.removeItem(this@CounterViewHolder, 0)

                            val activity : Activity? = ActivityTracker.getCurrentActivity()
                            if(activity is MainActivity){
                                val fragment = activity.getCurrentFragment()
                                if(fragment is MainFragment)
                                {
                                    // The fragment refreshes its buttons once the list has shrunk.
                                    fragment.updateButtons()
                                }
                            }
                            val rankType = AppUtils.helpers.getIntPref(this@CounterViewHolder.context, "RANK_TYPE", 0)
                            listener?.setRankType(rankType)

                        }

                    }

                }
                negativeButton(android.R.string.cancel)
            }
        }



    }

     fun shareCounter(view : View) {

         // Sharing only shows the common_progress string as a toast.
         AppUtils.helpers.showToast(context, context?.getString(R.string.common_progress))

    }
    fun openEditFragment(view : View){

        val activity : Activity? = ActivityTracker.getCurrentActivity()
        if(activity is MainActivity){
            val fragment = activity.getCurrentFragment()
            if(fragment is MainFragment)
            {
                // The item is passed as stored, which may be null if no bind has happened.
                fragment.navigateToCounterEdit(item)
            }
        }

    }

    fun toggleSelection( view : View){


        // The pin state flips in the view first. A pinned row stores the current epoch millis, for
        // example 1700000000000, and an unpinned row stores 0.
        binding.pinButton.isSelected = !binding.pinButton.isSelected
        var time = 0L
        if(binding.pinButton.isSelected){
            time = System.currentTimeMillis()
        }
        CoroutineScope(Dispatchers.IO).launch {
            // The favourite timestamp is written by item id, and the list is then reloaded the
            // same way as after a reset.
            DatabaseManager.getDatabase(context)?.getCounterDao()?.updateFavorite(item?.id, time)
            var list = DatabaseManager.getDatabase(context)?.getCounterDao()?.getCounterList(1)
            adapter?.getItems()?.let { items -> listener?.updateCounters(items, list) }

            withContext(Dispatchers.Main) {
                adapter?.notifyDataSetChanged()
                val rankType = AppUtils.helpers.getIntPref(context, "RANK_TYPE", 0)
                listener?.setRankType(rankType)
            }
        }

    }

    override fun onLongClick(view: View?): Boolean {


        // The selection listener gets this holder. Both branches return false, so the long click
        // is never marked consumed.
        return if(view == binding.favoriteButton){
           adapter?.getSelectionListener()?.onSelect(this)
         false
        }
        else{
            false
        }

    }

}

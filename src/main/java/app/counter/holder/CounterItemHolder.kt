/*
 * Renders one CounterHistory entry as a RecyclerView row from the counter_item layout. Text,
 * outline and icon colors are picked for contrast with the entry's own background color, and the
 * entry's type prefix chooses the operator icon and which value fields are shown. Factory.create
 * inflates the layout and builds the holder, and init fetches the RecyclerView's
 * CustomMultiItemAdapter. bind casts the generic item and hands it to bindItem, which keeps it in
 * item. showDeleteDialog later deletes that stored entry on Dispatchers.IO, then returns to the
 * main thread to notify the adapter and reload a visible CounterHistoryFragment.
 */
package app.counter.holder

import com.meldatro.apps.multicounter.custom.adapter.CustomMultiItemAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.BaseItemHolder
import app.binding.CounterItemBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.multicounter.BR
import com.meldatro.apps.multicounter.R
import com.meldatro.apps.multicounter.room.database.DatabaseManager
import com.meldatro.apps.multicounter.ui.main.counter.CounterHistoryFragment
import com.meldatro.apps.multicounter.ui.main.main.MainActivity
import common.utils.AppUtils
import common.utils.ViewUtils
import entity.CounterHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.counter.notify.ActivityTracker
import app.counter.viewmodel.CounterInputViewModel

/**
 * listener is nullable and is passed unchanged into the layout as its viewModel variable.
 */
class CounterItemHolder(parent: ViewGroup, view: View, viewBinding: ViewDataBinding, var listener: CounterInputViewModel?) : BaseItemHolder(view), View.OnClickListener {
    /**
     * Factory.create inflates counter_item, so this cast holds for holders built there; any other
     * binding type throws ClassCastException.
     */
    private val binding: CounterItemBinding = viewBinding as CounterItemBinding
    /**
     * Holds the entry shown most recently; it stays null until bindItem runs, and showDeleteDialog
     * dereferences it with !!.
     */
    private var item: CounterHistory? = null

    init {
        setParent(parent)
        setContext(parent.context)
        // The RecyclerView's adapter must be a CustomMultiItemAdapter; any other adapter type, or
        // a null recyclerView, makes these casts throw during construction.
        adapter = (recyclerView as RecyclerView).adapter as CustomMultiItemAdapter
        setupViews()
        setupListeners()
    }

    override fun onClick(v: View) {
    }

    override fun bind(item: Any?) {
        bindItem(item as CounterHistory?)
    }

    fun setupListeners() {}

    fun setupViews() {}

    fun onViewClick(view: View) {
    }


    fun bindItem(item: CounterHistory?) {
        // This is stored so that the delete dialog acts on the row as it is currently bound;
        // rebinding a recycled holder replaces it.
        this.item = item
        // These binding variables must match those declared in counter_item. executePendingBindings
        // applies them now instead of on the next frame.
        binding.setVariable(BR.viewModel, listener)
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.viewHolder, this)
        binding.executePendingBindings()

        // 배경색이 어두우면 글자색과 아이콘색을 서로 바꿉니다.
        var textColor = R.color.black_light
        // These are color resource ids, not color values; every use below resolves them with
        // ContextCompat against the holder's context.
        var outlineColor = R.color.white

        // A null item or null color throws here through !!, so bindItem requires a non-null entry
        // with a color despite its nullable parameter.
        if(AppUtils.helpers.isDarkColor(item?.color!!)){
            textColor = R.color.white
            outlineColor = R.color.black_light
        }

        // The entry's color is applied as a raw ARGB int, while the text colors below come from
        // resources.
        binding.MainLayout.setBackgroundColor(item?.color!!)
        binding.nameTv.setTextColor(ContextCompat.getColor(context!!,textColor))
        binding.incrementValueTv.setTextColor(ContextCompat.getColor(context!!,textColor))
        binding.fromCounterValueTv.setTextColor(ContextCompat.getColor(context!!,textColor))
        binding.toCounterValueTv.setTextColor(ContextCompat.getColor(context!!,textColor))
        binding.TextDesc.setTextColor(ContextCompat.getColor(context!!,textColor))

        // Only the name and the three value texts get an outline; TextDesc takes the text color
        // but no outline.
        ViewUtils.applyTextOutline(binding.nameTv, ContextCompat.getColor(context!!,outlineColor))
        ViewUtils.applyTextOutline(binding.incrementValueTv, ContextCompat.getColor(context!!,outlineColor))
        ViewUtils.applyTextOutline(binding.fromCounterValueTv, ContextCompat.getColor(context!!,outlineColor))
        ViewUtils.applyTextOutline(binding.toCounterValueTv, ContextCompat.getColor(context!!,outlineColor))


        // Icons share the text color so that they flip together with the text on dark backgrounds.
        binding.IconModify.backgroundTintList = ContextCompat.getColorStateList(context!!, textColor)
        binding.IconDelete.backgroundTintList = ContextCompat.getColorStateList(context!!, textColor)
        binding.IconOperator.backgroundTintList = ContextCompat.getColorStateList(context!!, textColor)
        binding.IconOperator2.backgroundTintList = ContextCompat.getColorStateList(context!!, textColor)
        binding.TextAdd.backgroundTintList = ContextCompat.getColorStateList(context!!, textColor)
        binding.TextOthers.backgroundTintList = ContextCompat.getColorStateList(context!!, textColor)


        // 아이콘 변경
        if(item!!.type!!.startsWith("+")){
            // A type starting with "+", "-" or "=" shows both the increment and the resulting
            // value and hides TextOthers. If no prefix matches, the icon and visibilities keep
            // whatever an earlier binding of this recycled holder set.
            binding.IconOperator.setBackgroundResource( R.drawable.icon_plus_circle)
            binding.incrementValueTv.visibility = View.VISIBLE
            binding.toCounterValueTv.visibility = View.VISIBLE
            binding.TextOthers.visibility = View.GONE
        }else if(item!!.type!!.startsWith("-")){
            binding.IconOperator.setBackgroundResource( R.drawable.icon_dash_circle)
            binding.incrementValueTv.visibility = View.VISIBLE
            binding.toCounterValueTv.visibility = View.VISIBLE
            binding.TextOthers.visibility = View.GONE
        }else if(item!!.type!!.startsWith("=")){
            binding.IconOperator.setBackgroundResource( R.drawable.icon_equal_circle)
            binding.incrementValueTv.visibility = View.VISIBLE
            binding.toCounterValueTv.visibility = View.VISIBLE
            binding.TextOthers.visibility = View.GONE
        }
        else if(item!!.type!!.startsWith("DELETE")){
            // For a DELETE entry, both numeric fields are replaced by TextOthers.
            binding.IconOperator.setBackgroundResource( R.drawable.icon_trash_circle)
            binding.incrementValueTv.visibility = View.GONE
            binding.toCounterValueTv.visibility = View.GONE
            binding.TextOthers.visibility = View.VISIBLE
        }
        else if(item!!.type!!.startsWith("RESET ")){
            // The prefix must include the trailing space, so a type of exactly "RESET" matches no
            // branch; a reset keeps the resulting value and hides the increment.
            binding.IconOperator.setBackgroundResource( R.drawable.icon_refresh_circle)
            binding.incrementValueTv.visibility = View.GONE
            binding.toCounterValueTv.visibility = View.VISIBLE
            binding.TextOthers.visibility = View.GONE
        }

        // 수치 변경
        binding.incrementValueTv.text = item!!.incrementValue.toString()
        // All three values are written for every type, even when the branch above hid their views.
        binding.fromCounterValueTv.text = item!!.fromCounterValue.toString()
        binding.toCounterValueTv.text = item!!.toCounterValue.toString()

        // 날짜 변경
        val date = item!!.createAt?.time
        // When createAt is null, date is null and is passed to formatTimestamp unchanged, together
        // with the default_date_format pattern.
        val pattern = context?.getString(R.string.default_date_format)

       var dateStr = AppUtils.helpers.formatTimestamp(date,pattern)
       binding.TextDesc.text = dateStr
    }

    fun showDeleteDialog(view: View) {
        // The context is snapshotted into a local so that the coroutine below opens the database
        // with the context captured when the dialog was opened.
        val context = context
        context?.let { ctx ->
            val dialog = MaterialDialog(ctx)
            dialog.message(R.string.title_delete)
            dialog.cancelable(true)

            dialog.positiveButton(android.R.string.ok) {
                // The delete runs off the main thread in a new CoroutineScope created for each OK
                // tap. item is read at that moment, so it is whatever entry this holder shows
                // then.
                CoroutineScope(Dispatchers.IO).launch {
                    // 하나의 아이템 데이터 삭제
                    DatabaseManager.getDatabase(context)?.getCounterHistoryDao()?.delete(item!!)

                    // This block still runs when getDatabase or the DAO returns null, since the ?.
                    // chain above silently skips the delete in that case.
                    withContext(Dispatchers.Main) {
                        // 그런 다음 뷰 업데이트 (메인 스레드에서!)
                        adapter?.updateItem(this@CounterItemHolder, 0)
                        // 이력 내용화면 실시간 업데이트.
                        if (ActivityTracker.getCurrentActivity() is MainActivity) {
                            // The history screen is refreshed only when the tracked activity is
                            // MainActivity and its current fragment is CounterHistoryFragment.
                            val currentFragment = (ActivityTracker.getCurrentActivity() as? MainActivity)?.getCurrentFragment()
                            if (currentFragment is CounterHistoryFragment) {
                                currentFragment.loadHistory()
                            }
                        }

                    }

                }


            }
            // Cancel has no callback, so it only closes the dialog and the database is left
            // untouched.
            dialog.negativeButton(android.R.string.cancel)
            dialog.show()
        }
    }


    companion object Factory {
        fun create(parent: ViewGroup, listener: CounterInputViewModel?): CounterItemHolder {
            // attachToRoot is false because the RecyclerView attaches the row view itself.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),  R.layout.counter_item, parent, false)

            val view = binding.root

            return CounterItemHolder(parent, view, binding, listener)
        }
    }

}

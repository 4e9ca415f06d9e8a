package app.counter.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meldatro.apps.multicounter.custom.adapter.CustomMultiItemAdapter
import common.utils.AppUtils
import entity.Counter

/**
 * State of the counter screens: the list's items, the colour chosen in the counter form
 * (counterValue, starting with a colour of its own) and the list's rank type.
 */
class CounterInputViewModel(application: Application) : AndroidViewModel(application) {
    val items: MutableList<Any> = mutableListOf()

    private val color = MutableLiveData(AppUtils.randomColor())
    val counterValue: LiveData<Int> get() = color

    private val rankType = MutableLiveData(0)

    fun setColor(color: Int) {
        this.color.value = color
    }

    /**
     * Replaces the items with list; a history list (MODE_HISTORY) that has rows gets one native ad
     * row first, unless ads are removed.
     */
    fun loadItems(mode: Int, list: List<Any>?) {
        items.clear()
        list?.let { items.addAll(it) }
        if (mode == CustomMultiItemAdapter.MODE_HISTORY && items.isNotEmpty() &&
            !AppUtils.getBooleanPref(getApplication(), "remove_ads", false)) {
            items.add(0, AD_ROW)
        }
    }

    /** Replaces the counters in items with those of list. */
    fun updateCounters(items: MutableList<Any>, list: List<Counter>?) {
        items.clear()
        list?.let { items.addAll(it) }
    }

    fun setRankType(rankType: Int) {
        this.rankType.postValue(rankType)
    }

    companion object {
        const val AD_ROW = "native_ad"
    }
}

/*
 * Holds one shared items list that loadItems and updateCounters refill in place, always on the
 * main thread. The chosen colour is exposed read-only as LiveData and changed through setColor,
 * which sets it directly and so belongs on the main thread. rankType is posted, so it can be set
 * from any thread.
 */
package app.counter.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meldatro.apps.multicounter.custom.adapter.CustomMultiItemAdapter
import common.utils.AppUtils
import entity.Counter

/**
 * State of the counter screens: the list's items, the colour chosen in the counter form
 * (color, starting with a colour of its own) and the list's rank type.
 */
class CounterInputViewModel(application: Application) : AndroidViewModel(application) {
    val items: MutableList<Any> = mutableListOf()

    private val chosenColor = MutableLiveData(AppUtils.randomColor())
    val color: LiveData<Int> get() = chosenColor

    private val rankType = MutableLiveData(0)

    fun setColor(color: Int) {
        chosenColor.value = color
    }

    /**
     * Replaces the items with list; a history list (MODE_HISTORY) that has rows gets one native ad
     * row first, unless ads are removed.
     */
    fun loadItems(mode: Int, list: List<Any>?) {
        // Example: a history list of two rows becomes three items, with AD_ROW at index 0. An
        // empty or null list stays empty, with no ad.
        val loaded = list.orEmpty().toMutableList()
        if (mode == CustomMultiItemAdapter.MODE_HISTORY && loaded.isNotEmpty() &&
            !AppUtils.getBooleanPref(getApplication(), "remove_ads", false)) {
            loaded.add(0, AD_ROW)
        }
        // The items list is refilled in place, never swapped for a new one, so whoever holds its
        // reference sees the change.
        replace(items, loaded)
    }

    /** Replaces the counters in items with those of list. */
    fun updateCounters(items: MutableList<Any>, list: List<Counter>?) {
        replace(items, list.orEmpty())
    }

    /**
     * The list's items change on the main thread only, where the list reads them; a call from
     * another thread hands the change over, ahead of anything that it posts there afterwards.
     */
    private fun replace(items: MutableList<Any>, list: List<Any>) {
        val change = Runnable {
            items.clear()
            items.addAll(list)
        }
        // Off the main thread the change is posted, so items still hold the old rows until the
        // main looper runs it.
        if (Looper.myLooper() == Looper.getMainLooper()) change.run() else Handler(Looper.getMainLooper()).post(change)
    }

    fun setRankType(rankType: Int) {
        this.rankType.postValue(rankType)
    }

    companion object {
        const val AD_ROW = "native_ad"
    }
}

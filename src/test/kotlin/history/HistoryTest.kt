/*
 * Exercises the history screen for counter "a". Entries are written either by the app on a row
 * button press or straight through the DAO with record(). The history fragment is then opened from
 * the row's history button. rows() reads the data bindings of the RecyclerView's attached
 * children, so only rows that have been laid out are seen; one test enlarges the screen for this
 * reason. The tests cover order, the icon and fields per type, text contrast against the entry
 * colour, the empty state, single and full deletes after a dialog, going back, and the
 * scroll-to-top arrow.
 */
package history

import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.CounterHistoryFragmentBinding
import app.binding.CounterItemBinding
import com.afollestad.materialdialogs.WhichButton
import com.meldatro.apps.multicounter.R
import com.meldatro.apps.multicounter.ui.main.counter.CounterHistoryFragment
import com.meldatro.apps.multicounter.ui.main.main.MainFragment
import common.utils.AppUtils
import entity.Counter
import entity.CounterHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.MainScreen
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private fun MainScreen.openHistory(): CounterHistoryFragmentBinding {
        row("a").historyButton.performClick()
        run.follow()
        return (activity.getCurrentFragment() as CounterHistoryFragment).binding!!
    }

    /**
     * Children whose binding is not a CounterItemBinding are dropped from the result.
     */
    private fun CounterHistoryFragmentBinding.rows() =
        (0 until recyclerView.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(recyclerView.getChildAt(it)) as? CounterItemBinding }

    /**
     * Every entry belongs to counter "a". time becomes createAt, and the tests give newer entries
     * larger times to fix the order.
     */
    private fun record(type: String, delta: Int, from: Int, to: Int, color: Int = Color.BLACK, time: Long = 1000) {
        MainScreen.database().getCounterHistoryDao().insert(
            CounterHistory(type = type, name = "a", color = color, incrementValue = delta, fromCounterValue = from, toCounterValue = to, createAt = Date(time))
        )
    }

    /**
     * Visibility of the increment, the target value and TextOthers, in that order.
     */
    private fun CounterItemBinding.visible() = listOf(incrementValueTv, toCounterValueTv, TextOthers).map { it.visibility == View.VISIBLE }

    @Test
    fun rowsShowEachChangeNewestFirst() {
        val screen = MainScreen.open(Counter(name = "a", counterValue = 1, incrementValue = 2, color = Color.BLACK))
        // One press with step 2 moves the count from 1 to 3. The row shows this as increment 2,
        // from 1, to 3.
        screen.row("a").incrementButton.performClick()
        val history = screen.openHistory()
        val row = history.rows().single()
        assertEquals(listOf("a", "2", "1", "3"), listOf(row.nameTv, row.incrementValueTv, row.fromCounterValueTv, row.toCounterValueTv).map { it.text.toString() })
        // The expected text formats the stored createAt with the row's pattern and the default
        // locale.
        val date = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(screen.history().single().createAt!!)
        assertEquals(date, row.TextDesc.text.toString())
        assertEquals(Color.BLACK, (row.MainLayout.background as android.graphics.drawable.ColorDrawable).color)
        assertTrue(history.clearButton.isEnabled)
        // The adapter holds exactly one item beyond the CounterItemBinding rows.
        assertTrue(history.rows().size + 1 == (history.recyclerView.adapter!!.itemCount))
    }

    /**
     * The tall screen lets all five rows be laid out, so rows() sees each of them.
     */
    @Test
    @Config(qualifiers = "w400dp-h1500dp")
    fun iconAndFieldsFollowTheTypeAndTextContrastsWithTheColour() {
        val screen = MainScreen.open(Counter(name = "a"))
        // Times from 5000 down to 1000 make the rows appear in this order, newest first.
        record("+", 1, 0, 1, time = 5000)
        record("-", -1, 1, 0, time = 4000)
        record("=", 3, 0, 3, color = Color.YELLOW, time = 3000)
        record("DELETE", 0, 3, 3, time = 2000)
        record("RESET ", -3, 3, 0, time = 1000)
        val rows = screen.openHistory().rows()
        val icons = listOf(R.drawable.icon_plus_circle, R.drawable.icon_dash_circle, R.drawable.icon_equal_circle, R.drawable.icon_trash_circle, R.drawable.icon_refresh_circle)
        assertEquals(icons, rows.map { shadowOf(it.IconOperator.background).createdFromResId })
        val shown = listOf(true, true, false)
        // "+", "-" and "=" rows show the increment and the target value. The DELETE row shows only
        // TextOthers, and the reset row shows only the target value.
        assertEquals(listOf(shown, shown, shown, listOf(false, false, true), listOf(false, true, false)), rows.map { it.visible() })
        val white = ContextCompat.getColor(screen.activity, R.color.white)
        val dark = ContextCompat.getColor(screen.activity, R.color.black_light)
        // Only the yellow entry gets the dark text and icon tint; the black entries get white.
        assertEquals(listOf(white, white, dark, white, white), rows.map { it.nameTv.currentTextColor })
        assertEquals(listOf(white, white, dark, white, white), rows.map { it.IconOperator.backgroundTintList!!.defaultColor })
    }

    @Test
    fun emptyHistoryShowsItsTextAndDisablesClearAll() {
        val screen = MainScreen.open(Counter(name = "a"))
        val history = screen.openHistory()
        assertEquals(0, history.recyclerView.adapter!!.itemCount)
        assertEquals(screen.activity.getString(R.string.data_empty_history), history.recyclerView.emptyData!!.text)
        assertEquals(R.drawable.baseline_history_24, history.recyclerView.emptyData!!.iconRes)
        assertFalse(history.clearButton.isEnabled)
    }

    @Test
    fun deleteOneRowAfterAsking() {
        val screen = MainScreen.open(Counter(name = "a"))
        record("+", 1, 0, 1, time = 2000)
        record("-", -1, 1, 0, time = 1000)
        val history = screen.openHistory()
        // The first row is the newer "+" entry, so after confirming, only "-" remains in both the
        // database and the list.
        history.rows().first().IconDelete.performClick()
        screen.press(WhichButton.POSITIVE)
        assertEquals(listOf("-"), screen.history().map { it.type })
        assertEquals(listOf("-1"), history.rows().map { it.incrementValueTv.text.toString() })
    }

    @Test
    fun clearAllAfterAskingLeavesTheEmptyText() {
        val screen = MainScreen.open(Counter(name = "a"))
        record("+", 1, 0, 1)
        val history = screen.openHistory()
        history.clearButton.performClick()
        screen.press(WhichButton.POSITIVE)
        assertTrue(screen.history().isEmpty())
        assertEquals(0, history.recyclerView.adapter!!.itemCount)
        assertFalse(history.clearButton.isEnabled)
    }

    @Test
    fun backKeyAndUpReturnToTheMainScreen() {
        val screen = MainScreen.open(Counter(name = "a"))
        screen.openHistory()
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.run.follow()
        assertTrue(screen.activity.getCurrentFragment() is MainFragment)
        screen.openHistory()
        assertTrue(screen.activity.onSupportNavigateUp())
        screen.run.follow()
        assertTrue(screen.activity.getCurrentFragment() is MainFragment)
    }

    @Test
    fun scrollArrowShowsOnceScrolledAndLeadsBackToTheTop() {
        // With remove_ads set, the adapter holds only history entries, as RemoveAdsTest also
        // checks.
        AppUtils.putBooleanPref(org.robolectric.RuntimeEnvironment.getApplication(), "remove_ads", true)
        val screen = MainScreen.open(Counter(name = "a"))
        repeat(30) { record("+", 1, it, it + 1, time = 1000L + it) }
        val history = screen.openHistory()
        val arrow = history.scrollArrow.mBinding!!.leftLayout
        assertEquals(View.GONE, arrow.visibility)
        history.recyclerView.scrollToPosition(20)
        // The main looper is idled for 100 ms so the scroll and the arrow's visibility change have
        // run before each check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, arrow.visibility)
        // Clicking the arrow returns the list to the top, where the arrow is gone again.
        history.scrollArrow.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.GONE, arrow.visibility)
    }
}

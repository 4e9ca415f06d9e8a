/*
 * Robolectric tests of the main counter screen through MainScreen, which opens the screen with the
 * given counters and gives access to its rows, the stored counters and the history. Each test
 * works a row's buttons or dialogs, then checks the shown text, the stored value and the history
 * entries, which history() lists newest first.
 */
package counting

import android.content.Context
import android.os.Looper
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.ads.nativead.RadioCounterView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.meldatro.apps.multicounter.R
import com.meldatro.apps.multicounter.ui.main.counter.CounterInputFragment
import com.meldatro.apps.multicounter.ui.purchase.RemoveAdsActivity
import com.meldatro.apps.multicounter.ui.setting.SettingActivity
import common.utils.AppUtils
import entity.Counter
import entity.CounterHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.MainScreen
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CountingTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * created sets the creation time; earlier-created counters come first in rows and counters(),
     * as the pin and reset-all tests rely on.
     */
    private fun counter(name: String, value: Int, step: Int = 1, reset: Int = 0, created: Long = 1000) =
        Counter(name = name, counterValue = value, incrementValue = step, resetValue = reset, createAt = Date(created))

    /**
     * Flattens a history entry to type, name, change, from-value and to-value so that entries
     * compare as plain lists.
     */
    private fun CounterHistory.row() = listOf(type, name, incrementValue.toString(), fromCounterValue.toString(), toCounterValue.toString())

    /**
     * The duration in ms of the last vibration Robolectric saw, 0 when there was none.
     */
    private fun vibrated() = shadowOf(context.getSystemService(Vibrator::class.java)).milliseconds

    @Test
    fun plusAndMinusStepTheValueVibrateAndRecord() {
        // With step 2, + takes 3 to 5 and vibrates for 5 ms, and − brings it back to 3; the
        // history lists the − entry (-2, 5 to 3) before the + entry.
        val screen = MainScreen.open(counter("a", 3, step = 2))
        screen.row("a").incrementButton.performClick()
        assertEquals("5", screen.row("a").countView.text.toString())
        assertEquals(5, screen.counter("a").counterValue)
        assertEquals(5L, vibrated())
        screen.row("a").decrementButton.performClick()
        assertEquals(3, screen.counter("a").counterValue)
        assertEquals(listOf(listOf("-", "a", "-2", "5", "3"), listOf("+", "a", "2", "3", "5")), screen.history().map { it.row() })
    }

    @Test
    fun noVibrationWhenTurnedOff() {
        // With IS_VIBRATE off, the value still steps but nothing vibrates.
        AppUtils.putBooleanPref(context, "IS_VIBRATE", false)
        val screen = MainScreen.open(counter("a", 3))
        screen.row("a").incrementButton.performClick()
        assertEquals(4, screen.counter("a").counterValue)
        assertEquals(0L, vibrated())
    }

    @Test
    fun heldButtonRepeatsEvery50msUntilReleased() {
        val screen = MainScreen.open(counter("a", 0))
        val plus = screen.row("a").incrementButton
        // A long click starts repeating: after 100 ms the value has reached 3, and after ACTION_UP
        // another 200 ms adds nothing, so release stops the repeats.
        plus.performLongClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(3, screen.counter("a").counterValue)
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(3, screen.counter("a").counterValue)
    }

    @Test
    fun valuesStayWithinBounds() {
        // Each counter already sits at 99999 or -99999; a step of 5 past it leaves the value
        // unchanged and writes no history.
        val screen = MainScreen.open(counter("top", 99999, step = 5), counter("bottom", -99999, step = 5, created = 2000))
        screen.row("top").incrementButton.performClick()
        screen.row("bottom").decrementButton.performClick()
        assertEquals(listOf(99999, -99999), screen.counters().map { it.counterValue })
        assertTrue(screen.history().isEmpty())
    }

    @Test
    fun inputDialogAddsOrSubtractsPresetsAndTypedAmounts() {
        val screen = MainScreen.open(counter("a", 40))
        screen.row("a").countView.performClick()
        screen.run.follow()
        // Tapping the count opens a MaterialDialog whose custom view is a RadioCounterView with
        // presets 5 to 20.
        var form = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView() as RadioCounterView
        val labels = { form.binding.run { listOf(label1, label2, label3, label4).map { it.text.toString() } } }
        assertEquals(listOf("5", "10", "15", "20"), labels())
        // firstRadio turns the presets negative; tapping label2 (-10) applies it at once and
        // closes the dialog, taking 40 to 30.
        form.binding.firstRadio.performClick()
        assertEquals(listOf("-5", "-10", "-15", "-20"), labels())
        form.binding.label2.performClick()
        screen.run.follow()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("30", screen.row("a").countView.text.toString())

        screen.row("a").countView.performClick()
        screen.run.follow()
        form = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView() as RadioCounterView
        // A typed 25 confirmed with the IME's done action adds it, taking 30 to 55 and recording a
        // + entry from 30 to 55.
        form.binding.inputEditText.setText("25")
        form.binding.inputEditText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        screen.run.follow()
        assertEquals(55, screen.counter("a").counterValue)
        assertEquals(listOf(listOf("+", "a", "25", "30", "55"), listOf("-", "a", "-10", "40", "30")), screen.history().map { it.row() })
    }

    @Test
    fun resetGoesBackToTheResetValue() {
        // Confirming the reset sets 12 back to the reset value 2; the entry's type is "RESET "
        // with a trailing space, and its change is 2 - 12 = -10.
        val screen = MainScreen.open(counter("a", 12, reset = 2))
        screen.row("a").resetButton.performClick()
        screen.press(WhichButton.POSITIVE)
        assertEquals("2", screen.row("a").countView.text.toString())
        assertEquals(listOf(listOf("RESET ", "a", "-10", "12", "2")), screen.history().map { it.row() })
    }

    @Test
    fun deleteRemovesTheRowAndUpdatesTheButtons() {
        val screen = MainScreen.open(counter("a", 7))
        assertTrue(screen.binding.deleteAllButton.isEnabled)
        // After confirming, the row and the stored counter are gone; the DELETE entry has change 0
        // with from and to both 7, and with no counters left, delete-all and reset-all are
        // disabled.
        screen.row("a").deleteButton.performClick()
        screen.press(WhichButton.POSITIVE)
        assertTrue(screen.rows.isEmpty() && screen.counters().isEmpty())
        assertEquals(listOf(listOf("DELETE", "a", "0", "7", "7")), screen.history().map { it.row() })
        assertFalse(screen.binding.deleteAllButton.isEnabled || screen.binding.resetAllButton.isEnabled)
    }

    @Test
    fun pinMovesTheCounterFirstAndMarksIt() {
        val screen = MainScreen.open(counter("a", 1, created = 1000), counter("b", 2, created = 2000))
        // Pinning b moves it ahead of a, stores a non-zero pin time and shows b's favourite marker
        // alone; pinning again unpins it, sets favorite to 0 and restores creation order.
        screen.row("b").pinButton.performClick()
        screen.run.follow()
        assertEquals(listOf("b", "a"), screen.rows.map { it.nameView.text.toString() })
        assertTrue(screen.counter("b").favorite > 0)
        assertEquals(listOf(View.VISIBLE, View.GONE), screen.rows.map { it.favoriteButton.visibility })
        screen.row("b").pinButton.performClick()
        screen.run.follow()
        assertEquals(listOf("a", "b"), screen.rows.map { it.nameView.text.toString() })
        assertEquals(0L, screen.counter("b").favorite)
    }

    @Test
    fun shareShowsInProgress() {
        val screen = MainScreen.open(counter("a", 1))
        // Sharing shows the common progress toast.
        screen.row("a").shareButton.performClick()
        assertEquals(context.getString(R.string.common_progress), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteAllAndResetAllAskFirstAndRecordEachCounter() {
        val screen = MainScreen.open(counter("a", 5, reset = 1), counter("b", 9, reset = 0, created = 2000))
        screen.binding.resetAllButton.performClick()
        // NEGATIVE dismisses the question and leaves both values as they were.
        screen.press(WhichButton.NEGATIVE)
        assertEquals(listOf(5, 9), screen.counters().map { it.counterValue })
        screen.binding.resetAllButton.performClick()
        screen.press(WhichButton.POSITIVE)
        // POSITIVE resets each counter to its own reset value: a from 5 to 1 (change -4) and b
        // from 9 to 0 (change -9).
        assertEquals(listOf(1, 0), screen.counters().map { it.counterValue })
        assertEquals(listOf("1", "0"), screen.rows.map { it.countView.text.toString() })
        screen.binding.deleteAllButton.performClick()
        screen.press(WhichButton.POSITIVE)
        assertTrue(screen.counters().isEmpty() && screen.rows.isEmpty())
        // Newest first, the two DELETE entries come before the two RESET entries; the order within
        // a batch is not checked, so the RESET rows are sorted by name.
        assertEquals(listOf("DELETE", "DELETE", "RESET ", "RESET "), screen.history().map { it.type })
        assertEquals(listOf(listOf("RESET ", "a", "-4", "5", "1"), listOf("RESET ", "b", "-9", "9", "0")),
            screen.history().filter { it.type == "RESET " }.map { it.row() }.sortedBy { it[1] })
        assertFalse(screen.binding.deleteAllButton.isEnabled)
        assertEquals(0, screen.fragment.counterAdapter.itemCount)
    }

    @Test
    fun addSettingsAndRemoveAdsButtonsOpenTheirScreens() {
        val screen = MainScreen.open()
        // Both the add layout and the new-counter button open CounterInputFragment; leaving the
        // form with back asks first, and POSITIVE confirms.
        screen.binding.addCounterLayout.performClick()
        screen.run.follow()
        assertTrue(screen.activity.getCurrentFragment() is CounterInputFragment)
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.press(WhichButton.POSITIVE)
        screen.binding.newCounterButton.performClick()
        screen.run.follow()
        assertTrue(screen.activity.getCurrentFragment() is CounterInputFragment)

        val other = MainScreen.open()
        // The settings and remove-ads buttons start activities; follow() gives back a result whose
        // top is the newly started activity, and the settings activity is finished before the next
        // click.
        other.binding.settingsButton.performClick()
        assertTrue(other.run.follow().top is SettingActivity)
        other.run.top.finish()
        other.run.follow()
        other.binding.removeAdsButton.performClick()
        assertTrue(other.run.follow().top is RemoveAdsActivity)
    }

    @Test
    fun editOpensTheFormWithTheCounter() {
        // Edit opens the form filled with the counter's name and its step of 3.
        val screen = MainScreen.open(counter("a", 8, step = 3))
        screen.row("a").editButton.performClick()
        screen.run.follow()
        val form = screen.activity.getCurrentFragment() as CounterInputFragment
        assertEquals("a", form.binding!!.nameInputEdit.text.toString())
        assertEquals("3", form.binding!!.stepInputEdit.text.toString())
    }
}

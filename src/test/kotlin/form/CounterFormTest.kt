/*
 * Drives the counter form through the main screen under Robolectric and also checks
 * RangeInputFilter on its own. The form is opened for a new or an existing counter, its four
 * fields are filled, and it is then saved, left with back and a three-way dialog, or given a
 * colour. Each helper click is followed by run.follow() before the current fragment is read.
 * form() casts that fragment, so it only works while the form is on top. Results are checked in
 * the stored counters, in the history and in the list row's text.
 */
package form

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.meldatro.apps.multicounter.R
import com.meldatro.apps.multicounter.ui.main.counter.CounterInputFragment
import com.meldatro.apps.multicounter.ui.main.main.MainFragment
import entity.Counter
import filter.RangeInputFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.MainScreen
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CounterFormTest {
    private fun MainScreen.form() = activity.getCurrentFragment() as CounterInputFragment

    private fun MainScreen.openNew(): CounterInputFragment {
        binding.newCounterButton.performClick()
        run.follow()
        return form()
    }

    private fun MainScreen.openEdit(name: String): CounterInputFragment {
        row(name).editButton.performClick()
        run.follow()
        return form()
    }

    /**
     * Fields are filled in the form's order name, count, step and limit. "-" and "" reach the form
     * as raw text.
     */
    private fun CounterInputFragment.fill(name: String, count: String, step: String, limit: String) = binding!!.run {
        nameInputEdit.setText(name)
        valueInputEdit.setText(count)
        stepInputEdit.setText(step)
        limitInputEdit.setText(limit)
    }

    private fun MainScreen.save() {
        // save() clicks the view bound as clearButton, which in these tests stores the form and
        // leaves it.
        form().binding!!.clearButton.performClick()
        run.follow()
    }

    private fun MainScreen.back(button: WhichButton) {
        // The back press raises a dialog, and press picks one of its buttons, so back() relies on
        // that dialog appearing.
        activity.onBackPressedDispatcher.onBackPressed()
        press(button)
    }

    @Test
    fun createSavesANewCounterWithFallbacksAndReturnsToTheList() {
        val screen = MainScreen.open()
        // The colour the view model offers a new counter is read before filling, so the stored
        // colour can be compared with it.
        val color = screen.openNew().viewModel.color.value!!
        screen.form().fill("Laps", "3", "-", "-")
        screen.save()
        assertTrue(screen.activity.getCurrentFragment() is MainFragment)
        val saved = screen.counter("Laps")
        // With "-" as step and limit, the counter is saved with increment 1 and reset 0, while the
        // typed count 3 is kept.
        assertEquals(listOf(3, 1, 0, color), listOf(saved.counterValue, saved.incrementValue, saved.resetValue, saved.color))
        assertEquals("3", screen.row("Laps").countView.text.toString())
    }

    @Test
    fun anEmptyFieldMakesSavingDoNothing() {
        val screen = MainScreen.open()
        // Only the limit is empty, yet saving keeps the form open and stores nothing.
        screen.openNew().fill("Laps", "3", "1", "")
        screen.save()
        assertTrue(screen.activity.getCurrentFragment() is CounterInputFragment)
        assertTrue(screen.counters().isEmpty())
    }

    @Test
    fun editStartsWithTheCounterAndRecordsTheDifference() {
        // Date(1000) is one second after the epoch, so any save during the test moves updateAt
        // past it.
        val screen = MainScreen.open(Counter(name = "a", counterValue = 5, incrementValue = 2, resetValue = 1, color = Color.RED, updateAt = Date(1000)))
        val form = screen.openEdit("a")
        assertEquals(listOf("a", "5", "2", "1"), form.binding!!.run { listOf(nameInputEdit, valueInputEdit, stepInputEdit, limitInputEdit) }.map { it.text.toString() })
        assertEquals(Color.RED, form.viewModel.color.value)
        form.binding!!.valueInputEdit.setText("12")
        screen.save()
        val saved = screen.counter("a")
        assertEquals(listOf(12, 2, 1, Color.RED), listOf(saved.counterValue, saved.incrementValue, saved.resetValue, saved.color))
        assertTrue(saved.updateAt!!.time > 1000)
        // Editing the count from 5 to 12 is recorded as one "=" entry whose increment is the
        // difference, 12 - 5 = 7.
        assertEquals(listOf("=", "7", "5", "12"), screen.history().single().run { listOf(type, "$incrementValue", "$fromCounterValue", "$toCounterValue") })
        assertEquals("12", screen.row("a").countView.text.toString())
    }

    @Test
    fun backAsksWhetherToSave() {
        val screen = MainScreen.open()
        screen.openNew().fill("Laps", "3", "1", "0")
        // NEGATIVE closes the dialog and keeps the form. POSITIVE then leaves without saving.
        screen.back(WhichButton.NEGATIVE)
        assertTrue(screen.activity.getCurrentFragment() is CounterInputFragment)
        screen.back(WhichButton.POSITIVE)
        assertTrue(screen.activity.getCurrentFragment() is MainFragment)
        assertTrue(screen.counters().isEmpty())

        screen.openNew().fill("Laps", "3", "1", "")
        // With a field empty, NEUTRAL leaves without storing anything. With every field filled, as
        // below, NEUTRAL stores "Laps".
        screen.back(WhichButton.NEUTRAL)
        assertTrue(screen.activity.getCurrentFragment() is MainFragment)
        assertTrue(screen.counters().isEmpty())

        screen.openNew().fill("Laps", "3", "1", "0")
        screen.back(WhichButton.NEUTRAL)
        assertTrue(screen.activity.getCurrentFragment() is MainFragment)
        assertEquals(listOf("Laps"), screen.counters().map { it.name })
    }

    /**
     * Depth-first search that checks the view itself before its children. It returns the first
     * view of the given type, or null when none matches.
     */
    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    @Test
    fun pickedColourTintsTheAvatarAndIsSaved() {
        val screen = MainScreen.open()
        val form = screen.openNew()
        form.fill("Dark", "0", "1", "0")
        // Clicking the form's root opens the colour dialog. The test expects its first swatch to
        // be black and the title to turn white on it.
        form.binding!!.inputRootLayout.performClick()
        screen.run.follow()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.window!!.decorView.find(RecyclerView::class.java)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.press(WhichButton.POSITIVE)
        assertEquals(Color.BLACK, form.binding!!.avatarView.imageTintList!!.defaultColor)
        assertEquals(ContextCompat.getColor(screen.activity, R.color.white), form.binding!!.titleView.currentTextColor)
        screen.save()
        assertEquals(Color.BLACK, screen.counter("Dark").color)
    }

    @Test
    fun rangeFilterKeepsWholeNumbersWithinItsBounds() {
        // Each call types text at the end of before, so the filter judges the whole resulting
        // string. A null result accepts the typed text and "" rejects it.
        val signed = RangeInputFilter(-99999, 99999)
        fun typed(filter: RangeInputFilter, before: String, typed: String) =
            filter.filter(typed, 0, typed.length, SpannableStringBuilder(before), before.length, before.length)
        // "99999" fits the range. "999990" exceeds 99999, and "-999999" falls below -99999, so
        // both are rejected.
        assertNull(typed(signed, "9999", "9"))
        assertEquals("", typed(signed, "99999", "0"))
        assertNull(typed(signed, "-9999", "9"))
        assertEquals("", typed(signed, "-99999", "9"))
        // A lone minus is accepted while the minimum is negative but rejected for 0..999. A letter
        // is rejected.
        assertNull(typed(signed, "", "-"))
        assertEquals("", typed(RangeInputFilter(0, 999), "", "-"))
        assertEquals("", typed(signed, "1", "x"))
    }
}

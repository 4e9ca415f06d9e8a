/*
 * Restricts a text field to whole numbers in a range by checking each edit against the text it
 * would produce.
 */
package filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only when the whole resulting text is a whole number within min..max; a lone
 * "-" is let through while min is negative, so a negative number can be typed.
 */
class RangeInputFilter(private val min: Int, private val max: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // With 0..100 and "10" shown, typing "5" gives "105", which is out of range, so returning
        // "" replaces the typed text with nothing.
        val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        // null keeps the edit as typed; an empty result is allowed so the field can be cleared.
        if (result.isEmpty() || (result == "-" && min < 0)) return null
        val value = result.toIntOrNull() ?: return ""
        return if (value in min..max) null else ""
    }
}

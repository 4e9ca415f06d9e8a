/*
 * Guards scrollToPosition: with no adapter the count is 0, and any position outside 0 until count
 * is ignored.
 */
package extensions

import androidx.recyclerview.widget.RecyclerView

/** Scrolls the list so that the item at position comes into view, when the list has it. */
fun RecyclerView.scrollToItem(position: Int) {
    val count = adapter?.itemCount ?: 0
    if (position in 0 until count) scrollToPosition(position)
}

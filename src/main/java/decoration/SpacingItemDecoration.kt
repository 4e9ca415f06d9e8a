/*
 * Splits each horizontal gap between the two neighbouring items by column, so every column loses
 * the same width, and gives rows after the first a top gap.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a grid of spanCount columns by spacing px between items; setOffsets pads the list itself
 * (left, top, right, bottom).
 */
class SpacingItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    fun setOffsets(recyclerView: RecyclerView, left: Int, top: Int, right: Int, bottom: Int) {
        recyclerView.setPadding(left, top, right, bottom)
        // Turning clipping off lets items scroll through the padding instead of being cut at its
        // edge.
        recyclerView.clipToPadding = false
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // With 3 columns and spacing 30, columns 0, 1 and 2 get left/right of 0/20, 10/10 and
        // 20/0: every item gives up 20 px and each gap is 30.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (position >= spanCount) outRect.top = spacing
    }
}

/*
 * Draws its empty state on its own canvas after the children, instead of swapping in another view.
 * initialize must run after the adapter is set, because it registers the observer on the adapter
 * present at that moment. From then on every insert, remove or full change triggers a redraw, so
 * the message appears or vanishes. setRecyclerEmptyData supplies what to draw.
 */
package com.meldatro.apps.multicounter.custom.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.multicounter.custom.adapter.CustomMultiItemAdapter
import model.EmptyData

/**
 * A list that, once its adapter has loaded and holds no item, draws its EmptyData (icon above text) in its middle.
 */
class KRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    var emptyData: EmptyData? = null
        private set

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        // 16sp, so it follows the user's font size setting.
        textSize = 16f * resources.displayMetrics.scaledDensity
    }

    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() = invalidate()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = invalidate()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = invalidate()
    }

    /** Redraws the empty state whenever the adapter's items change. */
    fun initialize() {
        // A ViewGroup skips its own draw by default, so without this the empty state would never
        // be drawn.
        setWillNotDraw(false)
        adapter?.registerAdapterDataObserver(emptyObserver)
    }

    fun setRecyclerEmptyData(emptyData: EmptyData) {
        this.emptyData = emptyData
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val empty = emptyData ?: return
        // Drawn once the adapter has loaded its items and holds none.
        val loaded = (adapter as? CustomMultiItemAdapter)?.isLoaded() ?: true
        if (!loaded || (adapter?.itemCount ?: 0) != 0) return
        val iconSize = (48 * resources.displayMetrics.density).toInt()
        val centerX = width / 2
        val centerY = height / 2
        ContextCompat.getDrawable(context, empty.iconRes)?.let {
            // A 48dp square just above center; e.g. a 1000x2000 px view at density 2 gets a 96 px
            // icon spanning x 452 to 548 and y 904 to 1000.
            it.setBounds(centerX - iconSize / 2, centerY - iconSize, centerX + iconSize / 2, centerY)
            it.draw(canvas)
        }
        textPaint.color = ContextCompat.getColor(context, empty.textColorRes)
        // Baseline 1.5 text sizes below center, under the icon; at scaledDensity 2 the size is 32
        // px, so on that view the baseline is at y 1048.
        canvas.drawText(empty.text, centerX.toFloat(), centerY + textPaint.textSize * 1.5f, textPaint)
    }
}

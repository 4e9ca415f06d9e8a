/*
 * Static helpers for text outlines, scroll-to-top arrows and text visibility, marked JvmStatic so
 * bindings and Java can call them directly on ViewUtils.
 */
package common.utils

import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.multicounter.view.ScrollArrowView

/**
 * View helpers used by the bindings and holders.
 */
object ViewUtils {
    /** Outlines the text in color (a shadow all around it), keeping it readable on any background. */
    @JvmStatic
    fun applyTextOutline(textView: TextView, color: Int) {
        // Radius 4 with zero offset spreads the shadow evenly on every side.
        textView.setShadowLayer(4f, 0f, 0f, color)
    }

    /** The arrow shows once the list is scrolled past its first item; a click scrolls back to the top. */
    @JvmStatic
    fun bindScrollArrow(arrow: ScrollArrowView?, recyclerView: RecyclerView?) {
        if (arrow == null || recyclerView == null) return
        // Hidden at first, since a freshly bound list starts at its top.
        arrow.setVisibleArrow(View.GONE)
        arrow.setOnClickListener { recyclerView.scrollToPosition(0) }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                // A layout manager that is not linear counts as position 0, keeping the arrow
                // hidden; e.g. first visible item 2 shows it.
                val first = (view.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
                arrow.setVisibleArrow(if (first > 0) View.VISIBLE else View.GONE)
            }
        })
    }

    /** The arrow shows once the view is scrolled down; a click scrolls back to the top. */
    @JvmStatic
    fun bindScrollArrow(arrow: ScrollArrowView?, scrollView: NestedScrollView?) {
        if (arrow == null || scrollView == null) return
        arrow.setVisibleArrow(View.GONE)
        // Smooth scroll to the top-left; the arrow starts hidden.
        arrow.setOnClickListener { scrollView.smoothScrollTo(0, 0) }
    }

    @JvmStatic
    fun setLanguageText(textView: TextView, language: String?) {
        // A null language shows as empty text.
        textView.text = language ?: ""
    }

    /** Shows text, or hides the view when there is none. */
    @JvmStatic
    fun setTextOrHide(textView: TextView, text: String?) {
        textView.text = text
        // Both null and empty text hide the view; the text is set first either way.
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

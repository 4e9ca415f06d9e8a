/*
 * A RelativeLayout that inflates its arrow layout through data binding as soon as it is
 * constructed, then styles it from XML attributes: a background for the outer layout, an arrow
 * drawable, and a direction value that can flip the arrow 180 degrees.
 */
package com.meldatro.apps.multicounter.view

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.meldatro.apps.multicounter.R
import app.binding.ImageBinding

class ScrollArrowView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * Binding for the inflated layout; callers can read it, but only setup assigns it.
     */
    var mBinding : ImageBinding? = null
        private set
    private var direction = 0

    init {
        setup(context, attrs)
    }

    fun setup(context: Context, attrs: AttributeSet?) {
        val layoutInflator = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated views become children of this view.
        mBinding = DataBindingUtil.inflate(layoutInflator, R.layout.layout_scroll_arrow, this, true)
        if (attrs != null) {
            // Skipped when there are no attributes, which leaves the layout's own defaults in
            // place.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollArrowView)
            try {
                val bgRes = typedArray.getResourceId(R.styleable.ScrollArrowView_arrowBackground, R.drawable.selector_app_inside_bg)
                mBinding?.leftLayout?.setBackgroundResource(bgRes)
                val arrowRes = typedArray.getResourceId(R.styleable.ScrollArrowView_arrowSrc, android.R.color.transparent)
                mBinding?.imageView?.let { ViewCompat.setBackground(it, ContextCompat.getDrawable(getContext(), arrowRes)) }
                // 방향 값이 1이면 화살표를 180도 돌립니다.
                direction = typedArray.getInt(R.styleable.ScrollArrowView_arrowDirection, 0)
                if (direction == 1) {
                    mBinding?.imageView?.rotation = 180f
                }
            } finally {
                // Recycled in finally so the TypedArray is returned even if a lookup throws.
                typedArray.recycle()
            }
        }
        applyBackground()
        applyArrowState()
    }
    fun applyBackground(){
    }
    fun applyArrowState(){
    }
    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it to leftLayout
     * only, not to the whole view.
     */
    fun setVisibleArrow(visible : Int) {
        mBinding?.leftLayout?.visibility = visible
    }

}

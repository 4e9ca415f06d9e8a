/*
 * Each control hooks click, long-click and touch listeners onto the buttons it was built with, and
 * holds one value. Clicks and the repeating runnable both go through step, which clamps, skips
 * unchanged values, animates and notifies. The touch listener ends a repeat when the button is
 * released. setValue changes the value without telling the listener.
 */
package app.counter.control

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

/**
 * Drives a value with an increment and a decrement button: a click steps the value by the initial
 * value, kept within min..max; a held button repeats the step every interval ms until released.
 * The listener hears each change with the new value.
 */
class CounterControl private constructor(builder: Builder) {

    interface Listener {
        fun onIncrement(view: View, value: Long)
        fun onDecrement(view: View, value: Long)
    }

    private val minValue = builder.minValue
    private val maxValue = builder.maxValue
    /**
     * The step size comes from the builder's initialValue, not from currentValue.
     */
    private val step = builder.initialValue
    private val interval = builder.interval
    private val animated = builder.animated
    private val listener = builder.listener
    private val handler = Handler(Looper.getMainLooper())
    private var repeating: Runnable? = null
    /**
     * coerceIn throws IllegalArgumentException if minValue exceeds maxValue, so the builder's
     * bounds must be in order.
     */
    var value: Long = builder.currentValue.coerceIn(minValue, maxValue)
        private set

    init {
        builder.incrementButton?.let { attach(it, 1) }
        builder.decrementButton?.let { attach(it, -1) }
    }

    /**
     * Clamps the same way the constructor does; the listener is not told.
     */
    fun setValue(value: Int) {
        this.value = value.toLong().coerceIn(minValue, maxValue)
    }

    private fun attach(button: View, sign: Int) {
        button.setOnClickListener { step(it, sign) }
        // Cancels any earlier repeat, then steps at once and reposts itself every interval ms.
        // Returning true consumes the long click, so no extra click step follows.
        button.setOnLongClickListener { view ->
            stopRepeating()
            repeating = object : Runnable {
                override fun run() {
                    step(view, sign)
                    handler.postDelayed(this, interval)
                }
            }.also { handler.post(it) }
            true
        }
        button.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) stopRepeating()
            // Returns false so the button still gets its click and long click.
            false
        }
    }

    private fun stopRepeating() {
        repeating?.let { handler.removeCallbacks(it) }
        repeating = null
    }

    /** Steps the value once; at a bound nothing changes and the listener is not told. */
    private fun step(view: View, sign: Int) {
        // Example: value 9, step 5 and max 10 give 14, clamped to 10. A second press gives 15,
        // clamped to 10, which equals value, so nothing happens.
        val next = (value + sign * step).coerceIn(minValue, maxValue)
        if (next == value) return
        value = next
        // Shrinks to 90% and back; the second animation starts when the first ends.
        if (animated) view.animate().scaleX(0.9f).scaleY(0.9f).withEndAction { view.animate().scaleX(1f).scaleY(1f) }
        if (sign > 0) listener?.onIncrement(view, value) else listener?.onDecrement(view, value)
    }

    class Builder {
        internal var incrementButton: View? = null
        internal var decrementButton: View? = null
        /**
         * Defaults: no bounds, step 1, start 0, a repeat every 100 ms and no animation.
         */
        internal var minValue = Long.MIN_VALUE
        internal var maxValue = Long.MAX_VALUE
        internal var animated = false
        internal var interval = 100L
        internal var initialValue = 1L
        internal var currentValue = 0L
        internal var listener: Listener? = null

        fun setIncrementButton(button: View) = apply { incrementButton = button }
        fun setDecrementButton(button: View) = apply { decrementButton = button }
        fun setMinValue(value: Long) = apply { minValue = value }
        fun setMaxValue(value: Long) = apply { maxValue = value }
        fun setAnimated(animated: Boolean) = apply { this.animated = animated }
        fun setInterval(interval: Long) = apply { this.interval = interval }
        fun setInitialValue(value: Long) = apply { initialValue = value }
        fun setCurrentValue(value: Long) = apply { currentValue = value }
        fun setListener(listener: Listener) = apply { this.listener = listener }
        fun build() = CounterControl(this)
    }
}

/*
 * Checks that FloatingScrollBehavior hides the button on a scroll with dy above 5, shows it again
 * on one below -5, ignores smaller moves, and accepts vertical nested scrolls.
 */
package behavior

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.meldatro.apps.multicounter.custom.behavior.FloatingScrollBehavior
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FloatingScrollBehaviorTest {
    @Test
    fun buttonHidesAndShowsOutsideTheDeadZone() {
        // FloatingActionButton needs a Material Components theme, so the application context is
        // wrapped in one.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val parent = CoordinatorLayout(context)
        val fab = FloatingActionButton(context)
        val behavior = FloatingScrollBehavior()
        // Feeds one touch scroll of dy to the behavior and returns the button's visibility
        // afterwards.
        fun scroll(dy: Int): Int {
            behavior.onNestedScroll(parent, fab, parent, 0, dy, 0, 0, ViewCompat.TYPE_TOUCH)
            return fab.visibility
        }
        assertEquals(View.VISIBLE, scroll(5))
        assertEquals(View.GONE, scroll(6))
        // A move of -5 stays inside the dead zone, so the hidden button stays hidden.
        assertEquals(View.GONE, scroll(-5))
        assertEquals(View.VISIBLE, scroll(-6))
        assertEquals(true, behavior.onStartNestedScroll(parent, fab, parent, parent, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH))
    }
}

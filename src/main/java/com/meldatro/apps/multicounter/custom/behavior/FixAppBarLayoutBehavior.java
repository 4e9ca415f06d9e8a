/*
 * Extends the stock app bar behavior so that a fling, a non-touch nested scroll, ends as soon as
 * the app bar is fully expanded or fully collapsed in the scroll direction. Both scroll callbacks
 * call the superclass first, which moves the app bar, and only then check the edge, so the check
 * reads the offset that scroll step has just applied.
 */
package com.meldatro.apps.multicounter.custom.behavior;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
    }

    /**
     * CoordinatorLayout uses this two-argument form when the behavior is named in layout XML.
     */
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Pre-scroll has no unconsumed value yet, so the full requested delta dy is passed as the
        // direction.
        clearFlingAtEdge(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        clearFlingAtEdge(dyUnconsumed, child, target, type);
    }

    // Stops a non-touch (fling) nested scroll once the app bar has reached its top or bottom edge.
    public final void clearFlingAtEdge(int dyUnconsumed, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            final int topOffset = getTopAndBottomOffset();
            // Offset 0 means fully expanded and -totalScrollRange means fully collapsed; with a
            // range of 200, offset -200 and dyUnconsumed 15, the fling is stopped, while
            // dyUnconsumed -15 at that offset lets it go on.
            if ((dyUnconsumed < 0 && topOffset == 0) || (dyUnconsumed > 0 && topOffset == -child.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}

/*
 * Hides the floating action button while content scrolls down and shows it again when content
 * scrolls up. onStartNestedScroll accepts vertical scrolls so that onNestedScroll is called, and
 * there the consumed vertical distance decides, with a small dead zone.
 */
package com.meldatro.apps.multicounter.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FloatingScrollBehavior extends FloatingActionButton.Behavior {

    public FloatingScrollBehavior() {
        super();
    }

    public FloatingScrollBehavior(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull FloatingActionButton child, @NonNull View dependency) {
        // Adds nothing to the superclass; it only delegates.
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Values from -5 to 5 change nothing, so tiny jitters don't toggle the button; dyConsumed
        // 12 hides it, -8 shows it, 3 leaves it as it is.
        if (dyConsumed > 5) { //down
            child.hide();
        } else if (dyConsumed < -5) { //up
            child.show();
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // axes is a bit mask, so the equality only matches when vertical is the sole axis; any
        // other mask is left to the superclass.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}

/*
 * Finds the ad row's two views once and keeps them. The layout has no expressions, so nothing is
 * ever rebound, and both row variables are accepted and dropped.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for chart_item, the ad row: adWrapper (slot 1) holds adContainer (slot 2), where the
 * holder puts a native ad.
 */
public class ChartBinding extends ViewOnlyBinding {

    public final View adWrapper;
    public final LinearLayout adContainer;

    public ChartBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root (0), adWrapper (1) and adContainer (2). The casts throw
        // ClassCastException if the layout's tagged views are of other types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    public ChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        this.adWrapper = (View) bindings[1];
        this.adContainer = (LinearLayout) bindings[2];
    }

    /** Takes the row's item (3) and holder (5); nothing in the layout shows them. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return variableId == 3 || variableId == 5;
    }
}

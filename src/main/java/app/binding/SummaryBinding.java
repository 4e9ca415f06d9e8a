/*
 * Finds summary_item's root only. The item variable is accepted and dropped, and every other id is
 * refused.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for summary_item: its root view only.
 */
public class SummaryBinding extends ViewOnlyBinding {

    public SummaryBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    public SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
    }

    /** Takes the row's item (3); nothing in the layout shows it. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return variableId == 3;
    }
}

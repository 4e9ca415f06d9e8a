/*
 * Finds result_item's root and nothing else. The item and holder variables are accepted but never
 * stored.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for result_item: its root view only.
 */
public class ResultBinding extends ViewOnlyBinding {

    public ResultBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, the root at index 0, whose tag ViewOnlyBinding clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    public ResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
    }

    /** Takes the row's item (3) and holder (5); nothing in the layout shows them. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return variableId == 3 || variableId == 5;
    }
}

/*
 * Base for bindings whose layouts have no expressions. Subclasses pass in the views mapBindings
 * found; this class clears their tags and tags the root, and every rebind step does nothing.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A binding that only finds its layout's views: no expression of the layout reads a variable, so
 * there is never anything to rebind.
 */
public abstract class ViewOnlyBinding extends ViewDataBinding {

    /** bindings are the views that mapBindings found; their binding tags are cleared. */
    protected ViewOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, so nothing observable is watched.
        super(bindingComponent, root, 0);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        // Requests a rebind that only runs the empty executeBindings, so the views never change.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings finds nothing to run.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    }
}

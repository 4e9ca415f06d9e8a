/*
 * Holds the main activity's toolbar, found once when the binding is made; the binding keeps no
 * variables, so every setVariable call is refused with false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.ViewOnlyBinding;

import com.meldatro.apps.multicounter.custom.toolbar.CustomToolbar;

/**
 * Binding for activity_main: the activity's toolbar around the navigation host.
 */
public class ActivityMainBinding extends ViewOnlyBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The one view id listed here is mapped to slot 1, the slot the constructor reads as the
        // toolbar.
        viewIdMap.put(2131362420, 1);
    }

    public final CustomToolbar toolbar;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are asked for, indices 0 and 1; only slot 1 is read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        // Slot 1 is cast to CustomToolbar, so the view mapped to it in viewIdMap has to be one.
        this.toolbar = (CustomToolbar) bindings[1];
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

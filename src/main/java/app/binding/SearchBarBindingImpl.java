/*
 * Builds a SearchBarBinding from an inflated root. mapBindings fills four slots, three found by
 * view id and slot 0 taken as the root layout, and the constructor casts each to its field. Dirty
 * tracking keeps one bit, 0x2, which invalidateAll sets and executeBindings clears without
 * changing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;
import app.ads.nativead.BaseCounterView;
import util.BindingUtil;

public class SearchBarBindingImpl extends SearchBarBinding {

    public static final SparseIntArray viewIdMap;

    static {
        // Three view ids go to slots 1 to 3, cast below to clearButton, inputLayout and
        // searchEditText.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362329, 1);
        viewIdMap.put(2131362330, 2);
        viewIdMap.put(2131362327, 3);
    }

    public long dirtyFlags = -1L;

    public SearchBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    public SearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0],
                (AppCompatEditText) bindings[3], (ImageButton) bindings[1],
                (TextInputLayout) bindings[2]);
        // Slot 0 must hold the root layout; if it is null, this call throws NullPointerException.
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Id 4 returns true after passing the value to BindingUtil.checkVariable; other ids return
        // false.
        if (4 == variableId) {
            BindingUtil.checkVariable(variable);
            setSearchViewModel(null);
        } else {
            z = false;
        }
        return z;
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change is ever reported as needing a rebind.
        return false;
    }

    public void setSearchViewModel(BaseCounterView searchViewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}

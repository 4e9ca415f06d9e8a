/*
 * Wires an InputBinding to its inflated layout. mapBindings fills a three-slot array, and the
 * constructor casts the slots to the edit text, its layout and an extra root LinearLayout.
 * invalidateAll then marks the binding dirty. The data binding runtime supplies the model through
 * setVariable with id 4, and executeBindings clears the dirty state without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.ads.nativead.PointCounterView;

public class InputBindingImpl extends InputBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Puts the two view ids in slots 1 and 2, cast below to inputLayout and editText; slot 0
        // becomes rootLayout.
        viewIdMap.put(2131362274, 1);
        viewIdMap.put(2131362273, 2);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public InputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    public InputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextInputEditText) bindings[2],
                (TextInputLayout) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Only id 4 is accepted; any other id returns false, and a non-null value that is not a
        // PointCounterView makes the cast throw ClassCastException.
        if (4 == variableId) {
            setInputViewModel((PointCounterView) variable);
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
        return false;
    }

    public void setInputViewModel(PointCounterView inputViewModel) {
        this.inputViewModel = inputViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}

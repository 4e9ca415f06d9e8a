/*
 * Builds an ImageBinding from an inflated root. mapBindings collects its views into a three-slot
 * array, and the constructor casts the slots to the fields. The class tracks one dirty bit so the
 * data binding runtime can ask whether a rebind is pending. No variables or listeners are bound,
 * so executeBindings only clears that bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

public class ImageBindingImpl extends ImageBinding {

    /**
     * Maps two view ids to bindings slots 1 and 2, which the constructor casts to leftLayout and
     * imageView; slot 0 becomes rightLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131361892, 1);
        viewIdMap.put(2131361891, 2);
    }

    public long dirtyFlags = -1L;

    public ImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    public ImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2],
                (RelativeLayout) bindings[1], (RelativeLayout) bindings[0]);
        // Slot 0 must hold a view: if mapBindings leaves it null, rightLayout is null and this
        // call throws NullPointerException.
        this.rightLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}

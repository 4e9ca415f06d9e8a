/*
 * Builds a NativeAdBinding from an inflated root. mapBindings fills a sixteen-slot array, with
 * fifteen slots found through viewIdMap and slot 0 cast to bottomLayout, and the constructor casts
 * each slot to its field. setVariable with id 4 stores a NativeAdLayout. executeBindings only
 * clears the dirty state, so a rebind changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import app.ads.nativead.NativeAdLayout;

public class NativeAdBindingImpl extends NativeAdBinding {

    public static final SparseIntArray viewIdMap;

    static {
        // Fifteen view ids go to slots 1 to 15; slot 0 is not in this map and becomes
        // bottomLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362208, 1);
        viewIdMap.put(2131362376, 2);
        viewIdMap.put(2131362283, 3);
        viewIdMap.put(2131362284, 4);
        viewIdMap.put(2131362202, 5);
        viewIdMap.put(2131362224, 6);
        viewIdMap.put(2131361871, 7);
        viewIdMap.put(2131362279, 8);
        viewIdMap.put(2131362209, 9);
        viewIdMap.put(2131362086, 10);
        viewIdMap.put(2131361864, 11);
        viewIdMap.put(2131362207, 12);
        viewIdMap.put(2131362206, 13);
        viewIdMap.put(2131361959, 14);
        viewIdMap.put(2131362119, 15);
    }

    public long dirtyFlags = -1L;

    public NativeAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIdMap));
    }

    public NativeAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow parameter order. For example, advertiserView reads slot 7 and
        // headlineView slot 6, both TextViews, so exchanging them would compile and run.
        super(bindingComponent, root, 0, (AdChoicesView) bindings[11], (TextView) bindings[7],
                (TextView) bindings[14], (ImageView) bindings[10], (ProgressBar) bindings[15],
                (ConstraintLayout) bindings[5], (Button) bindings[13],
                (LinearLayout) bindings[12], (NativeAdView) bindings[1],
                (MediaView) bindings[9], (TextView) bindings[6],
                (TextView) bindings[8], (RelativeLayout) bindings[3],
                (ImageView) bindings[4], (RelativeLayout) bindings[0],
                (LinearLayout) bindings[2]);
        // bottomLayout must be present, otherwise slot 0 is null and this throws
        // NullPointerException.
        this.bottomLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Id 4 is the only accepted variable; other ids return false and leave viewModel
        // unchanged.
        if (4 == variableId) {
            setNativeAdViewModel((NativeAdLayout) variable);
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

    public void setNativeAdViewModel(NativeAdLayout viewModel) {
        // Stores the reference without setting a dirty bit, so no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}

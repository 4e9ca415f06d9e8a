/*
 * Connects the counter history views to a CounterHistoryFragment. A clear-button click goes to the
 * fragment's showClearConfirm, and the scroll arrow is linked to the recycler view. Construction
 * maps the root into an eight-slot array, casts the slots into the base fields and marks
 * everything dirty. The first executeBindings pass then installs the listener and the arrow link.
 * After that, setFragment only swaps the reference that is read at click time.
 */
package app.binding;

import android.view.View;

import callback.ClickListener;
import app.counter.viewmodel.CounterInputViewModel;

public class CounterHistoryFragmentBindingImpl extends CounterHistoryFragmentBinding implements ClickListener.ClickCallback {

    /**
     * Pairs each lookup key with a slot of the bindings array; mapBindings uses it to fill slots
     * 3–7. For example, the entry with value 4 is later cast to recyclerView.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131361963, 3);
        sViewsWithIds.put(2131362290, 4);
        sViewsWithIds.put(2131362420, 5);
        sViewsWithIds.put(2131362422, 6);
        sViewsWithIds.put(2131361865, 7);
    }
    // listeners
    public final android.view.View.OnClickListener mCallback1;

    public CounterHistoryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 8 covers slots 0–7, and the highest slot cast below is rootLayout at 7. A smaller
        // array would make that cast index out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public CounterHistoryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (com.meldatro.apps.multicounter.custom.recyclerview.KRecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.meldatro.apps.multicounter.view.ScrollArrowView) bindings[2]
            , (com.meldatro.apps.multicounter.custom.toolbar.CustomToolbar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags of the views in slots 0–2, then setRootTag associates the root view with
        // this binding.
        this.clearButton.setTag(null);
        this.container.setTag(null);
        this.scrollArrow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Replaces the all-ones initial flag value with only the invalidate-all bit and schedules
        // the pass that installs the click listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings takes the flags, and again after each
            // setFragment.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((com.meldatro.apps.multicounter.ui.main.counter.CounterHistoryFragment) variable);
        }
        else if (6 == variableId) {
            setViewModel((CounterInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(com.meldatro.apps.multicounter.ui.main.counter.CounterHistoryFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Unlike setFragment, this only stores the reference: it sets no dirty bit and requests no
     * rebind.
     */
    public void setViewModel(CounterInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a setFragment
            // arriving during the pass leaves its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the invalidate-all bit does work here. A pass caused by setFragment alone has flags
        // 0x1, and 0x1 & 0x4 = 0, so nothing is rebound.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clearButton.setOnClickListener(mCallback1);
            common.utils.ViewUtils.bindScrollArrow(this.scrollArrow, this.recyclerView);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // fragment
        com.meldatro.apps.multicounter.ui.main.counter.CounterHistoryFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // The fragment is read per click, so a click that arrives before setFragment is dropped.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.showClearConfirm(callbackArg_0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

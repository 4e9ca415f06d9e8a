/*
 * Connects the counter input views to a CounterInputFragment. A click on inputRootLayout goes to
 * showColorPicker, a click on clearButton goes to saveCounter, and the scroll arrow follows the
 * nested scroll view. Construction maps 22 slots, casts them into the base fields and marks
 * everything dirty. The first executeBindings pass then installs both listeners and the arrow
 * link. The two listeners carry ids 1 and 2, and handleClick switches on those ids, reading
 * mFragment at click time. The dirty flags are guarded by this object's monitor.
 */
package app.binding;

import android.view.View;

import callback.ClickListener;
import app.counter.viewmodel.CounterInputViewModel;

public class CounterInputFragmentBindingImpl extends CounterInputFragmentBinding implements ClickListener.ClickCallback {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen entries fill slots 4–21. The edit fields and their layouts sit in adjacent slot
        // pairs, e.g. values 10 and 11 become valueInputLayout and valueInputEdit.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131361963, 4);
        sViewsWithIds.put(2131362320, 5);
        sViewsWithIds.put(2131362376, 6);
        sViewsWithIds.put(2131361905, 7);
        sViewsWithIds.put(2131362204, 8);
        sViewsWithIds.put(2131362203, 9);
        sViewsWithIds.put(2131361973, 10);
        sViewsWithIds.put(2131361972, 11);
        sViewsWithIds.put(2131362094, 12);
        sViewsWithIds.put(2131362093, 13);
        sViewsWithIds.put(2131362299, 14);
        sViewsWithIds.put(2131362298, 15);
        sViewsWithIds.put(2131361949, 16);
        sViewsWithIds.put(2131361951, 17);
        sViewsWithIds.put(2131362420, 18);
        sViewsWithIds.put(2131362422, 19);
        sViewsWithIds.put(2131362230, 20);
        sViewsWithIds.put(2131361865, 21);
    }
    // listeners
    public final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 (id 1) goes on inputRootLayout and mCallback2 (id 2) goes on clearButton. Those
     * ids are the cases handleClick switches on.
     */
    public final android.view.View.OnClickListener mCallback1;

    public CounterInputFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 22 covers slots 0–21; rootLayout at slot 21 is the highest slot cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    public CounterInputFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the base constructor's parameter order: slot 21 becomes rootLayout,
        // 7 contentLayout, 16 avatarView, and so on. Swapping two slots would misassign views or
        // throw a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.meldatro.apps.multicounter.view.ScrollArrowView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.meldatro.apps.multicounter.custom.toolbar.CustomToolbar) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Tags are cleared for the views in slots 0–3 before setRootTag associates the root with
        // this binding.
        this.inputRootLayout.setTag(null);
        this.clearButton.setTag(null);
        this.formLayout.setTag(null);
        this.scrollArrow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        // Sets only bit 0x4 and requests the first pass, which attaches both listeners and the
        // arrow link.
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
            // Stays true from construction until the first executeBindings, and again after each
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
            setFragment((com.meldatro.apps.multicounter.ui.main.counter.CounterInputFragment) variable);
        }
        else if (6 == variableId) {
            setViewModel((CounterInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x1 and requests a rebind. Since executeBindings tests only 0x4, that pass binds
     * nothing, and the new fragment is used from the next click onward.
     */
    public void setFragment(com.meldatro.apps.multicounter.ui.main.counter.CounterInputFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested.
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
            // Takes the flags and clears them under the lock, so a setFragment that lands mid-pass
            // keeps its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Listeners are attached only on a full invalidate; they never need replacing because
        // handleClick looks up mFragment on each click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.inputRootLayout.setOnClickListener(mCallback1);
            this.clearButton.setOnClickListener(mCallback2);
            // The arrow is tied to scrollView here, whereas the history screen ties its arrow to a
            // recycler view.
            common.utils.ViewUtils.bindScrollArrow(this.scrollArrow, this.scrollView);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Ids 1 and 2 are the ones given to mCallback1 and mCallback2. Any other id matches no
        // case and does nothing.
        switch(sourceId) {
            case 1: {
                // fragment
                com.meldatro.apps.multicounter.ui.main.counter.CounterInputFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Reached from inputRootLayout; the clicked view is passed through unchanged.
                    fragment.showColorPicker(callbackArg_0);
                }
                break;
            }
            case 2: {
                // fragment
                com.meldatro.apps.multicounter.ui.main.counter.CounterInputFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Reached from clearButton: this button saves the counter through the
                    // fragment.
                    fragment.saveCounter(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

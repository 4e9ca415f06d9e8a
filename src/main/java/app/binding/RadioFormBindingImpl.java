/*
 * Binds the radio form layout and makes its four labels clickable. The constructor gathers
 * thirteen views through mapBindings, creates four ClickListener objects, and calls invalidateAll.
 * That sets bit 0x2, so the next executeBindings attaches one listener to each label. Each click
 * reaches handleClick, which passes the view to the radioHandler read at click time, or does
 * nothing if none is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import callback.ClickListener;
import app.ads.nativead.RadioCounterView;

public class RadioFormBindingImpl extends RadioFormBinding implements ClickListener.ClickCallback {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Eight view ids go to slots 5 to 12; slots 0 to 4 are the root layout and four labels,
        // whose tags the constructor clears.
        viewIdMap.put(2131362205, 5);
        viewIdMap.put(2131361968, 6);
        viewIdMap.put(2131362094, 7);
        viewIdMap.put(2131361971, 8);
        viewIdMap.put(2131361969, 9);
        viewIdMap.put(2131361970, 10);
        viewIdMap.put(2131362274, 11);
        viewIdMap.put(2131362273, 12);
    }

    public final LinearLayout rootLayout;
    public final View.OnClickListener clickListenerOne;
    public final View.OnClickListener clickListenerTwo;
    public final View.OnClickListener clickListenerThree;
    public final View.OnClickListener clickListenerFour;
    public long dirtyFlags = -1L;

    public RadioFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }

    public RadioFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes nameLabel and slot 6 valueText, both TextViews, so a swapped index would
        // compile and mislabel them.
        super(bindingComponent, root, 0, (TextView) bindings[6],
                (RadioButton) bindings[9], (RadioButton) bindings[10],
                (RadioGroup) bindings[8], (TextView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (LinearLayout) bindings[7], (TextView) bindings[5],
                (TextInputEditText) bindings[12], (TextInputLayout) bindings[11]);
        // Slots 1 to 4 must hold views; a null slot makes these calls throw NullPointerException.
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Callback ids 1 to 4 tie each listener to one case in handleClick.
        clickListenerOne = new ClickListener(this, 1);
        clickListenerTwo = new ClickListener(this, 2);
        clickListenerThree = new ClickListener(this, 3);
        clickListenerFour = new ClickListener(this, 4);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Only id 4 is handled; other ids return false, and a non-null value of another class
        // throws ClassCastException at the cast.
        if (4 == variableId) {
            setRadioHandler((RadioCounterView) variable);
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

    public void setRadioHandler(RadioCounterView radioHandler) {
        this.radioHandler = radioHandler;
        // Bit 0x1 marks the handler as changed. executeBindings does not act on it, because
        // listeners read radioHandler on each click and need no rewiring.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 4 is the same id setVariable accepts for the handler.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int callbackId, View viewId) {
        // Ids 1 to 4 belong to label1 to label4 in that order, as attached in executeBindings; any
        // other id matches no case.
        switch (callbackId) {
            case 1: {
                // localize variables for thread safety
                RadioCounterView radioHandler = this.radioHandler;
                if (radioHandler != null) {
                    radioHandler.handleIncrementClick(viewId);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                RadioCounterView radioHandler = this.radioHandler;
                if (radioHandler != null) {
                    radioHandler.handleIncrementClick(viewId);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                RadioCounterView radioHandler = this.radioHandler;
                if (radioHandler != null) {
                    radioHandler.handleIncrementClick(viewId);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                RadioCounterView radioHandler = this.radioHandler;
                if (radioHandler != null) {
                    radioHandler.handleIncrementClick(viewId);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step and works on the copy, so a bit set by
        // setRadioHandler meanwhile survives for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the 0x2 pass from invalidateAll attaches listeners; a pass caused by
        // setRadioHandler alone, with flags 0x1, changes no view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.label1.setOnClickListener(this.clickListenerOne);
            this.label2.setOnClickListener(this.clickListenerTwo);
            this.label3.setOnClickListener(this.clickListenerThree);
            this.label4.setOnClickListener(this.clickListenerFour);
        }
    }
}

/*
 * Maps seventeen tagged views and hands them to ItemCounterBinding, wires the seven row buttons to
 * the holder through ClickListener ids, and requests a full first bind. Setting the counter
 * (variable 3) sets bit 0x1, notifies property 3 and requests a rebind; the holder and presenter
 * are only stored. executeBindings takes the pending flags and writes the counter's fields when
 * either the counter bit or the full-rebind bit is set.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.counter.holder.CounterViewHolder;
import app.counter.viewmodel.CounterInputViewModel;
import callback.ClickListener;
import entity.Counter;

/**
 * Binds one counter row (item_counter): its name, value and step, the pin state, and the row's
 * buttons, which call the holder. All views are found by their binding tags (slots 1 to 16).
 */
public class ItemCounterBindingImpl extends ItemCounterBinding implements ClickListener.ClickCallback {

    /**
     * Bit 0x1 marks the counter as changed and 0x8 a full rebind.
     */
    public long dirtyFlags = -1L;

    public ItemCounterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots, 0 to 16, where slot 0 is the CardView root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, null));
    }

    public ItemCounterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow ItemCounterBinding's parameter order, not slot order: slot 2 comes
        // first and slot 0 is passed as the card. Swapping two casts of the same type would put a
        // view under the wrong field, and swapping two of different types would throw.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2],
                (AppCompatImageButton) bindings[8], (TextView) bindings[9], (TextView) bindings[3],
                (AppCompatImageButton) bindings[11], (AppCompatImageButton) bindings[13],
                (AppCompatImageButton) bindings[14], (AppCompatImageButton) bindings[16],
                (LinearLayout) bindings[7], (AppCompatImageButton) bindings[10], (TextView) bindings[6],
                (AppCompatImageButton) bindings[12], (AppCompatImageButton) bindings[4],
                (CardView) bindings[0], (LinearLayout) bindings[1], (TextView) bindings[5],
                (AppCompatImageButton) bindings[15]);
        // Clears the tags that mapBindings used to find the views; every slot must hold a view,
        // since each one is dereferenced.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Callback ids: 1 value (input dialog), 2 edit, 3 reset, 4 delete, 5 share, 6 pin, 7 history.
        this.countView.setOnClickListener(new ClickListener(this, 1));
        this.editButton.setOnClickListener(new ClickListener(this, 2));
        this.resetButton.setOnClickListener(new ClickListener(this, 3));
        this.deleteButton.setOnClickListener(new ClickListener(this, 4));
        this.shareButton.setOnClickListener(new ClickListener(this, 5));
        this.pinButton.setOnClickListener(new ClickListener(this, 6));
        this.historyButton.setOnClickListener(new ClickListener(this, 7));
        // Sets the flags to 0x8, so the first executeBindings writes the counter's fields.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            this.counter = (Counter) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Tells observers of this binding that property 3 changed.
            notifyPropertyChanged(3);
            requestRebind();
        } else if (5 == variableId) {
            // Only stored: handleClick reads it at click time, so no rebind is needed.
            this.itemHandler = (CounterViewHolder) variable;
        } else if (6 == variableId) {
            this.presenter = (CounterInputViewModel) variable;
        } else {
            return false;
        }
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a variable set during binding marks
        // a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Counter counter = this.counter;
        // 0x9 is 0x1 | 0x8. After setVariable(3) the flags are 0x1, and 0x1 & 0x9 is non-zero, so
        // the views update. With a null counter they keep their old text.
        if ((dirtyFlags & 0x9L) != 0 && counter != null) {
            this.nameView.setText(counter.getName());
            this.countView.setText(String.valueOf(counter.getCounterValue()));
            this.stepView.setText(String.valueOf(counter.getIncrementValue()));
            // The pin button's selected state mirrors isFavorite.
            this.pinButton.setSelected(counter.isFavorite());
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // The holder is read at click time; a click before it is set does nothing.
        CounterViewHolder holder = this.itemHandler;
        if (holder == null) {
            return;
        }
        // Ids outside 1 to 7 match no case and are ignored.
        switch (sourceId) {
            case 1: holder.showInputDialog(view); break;
            case 2: holder.openEditFragment(view); break;
            case 3: holder.showResetDialog(view); break;
            case 4: holder.showDeleteDialog(view); break;
            case 5: holder.shareCounter(view); break;
            case 6: holder.toggleSelection(view); break;
            case 7: holder.onHistoryClick(view); break;
        }
    }
}

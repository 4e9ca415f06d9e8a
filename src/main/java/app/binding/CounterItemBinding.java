/*
 * Maps the twelve tagged views of a history row, then binds only the name from the CounterHistory
 * item. The holder and view model are only stored, for the click handler and other readers.
 * Setting the item marks it dirty and requests a rebind; executeBindings then clears the flags and
 * writes the name. A click on the delete icon reaches handleClick through a ClickListener with id
 * 1 and is passed on to the holder.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.counter.holder.CounterItemHolder;
import app.counter.viewmodel.CounterInputViewModel;
import callback.ClickListener;
import entity.CounterHistory;

/**
 * Binds one history row (counter_item): the counter's name, and the delete icon, which asks the
 * holder. The holder sets the other texts, icons and colours. Views are found by binding tags.
 */
public class CounterItemBinding extends ViewDataBinding implements ClickListener.ClickCallback {

    public final LinearLayout MainLayout;
    public final ImageView IconOperator;
    public final TextView nameTv;
    public final ImageView IconModify;
    public final ImageView IconDelete;
    public final TextView TextAdd;
    public final TextView incrementValueTv;
    public final TextView fromCounterValueTv;
    public final ImageView IconOperator2;
    public final TextView toCounterValueTv;
    public final TextView TextOthers;
    public final TextView TextDesc;
    public CounterHistory item;
    public CounterItemHolder viewHolder;
    public CounterInputViewModel viewModel;
    /**
     * Starts at -1, every bit set, so hasPendingBindings reports true until the first bind.
     */
    public long dirtyFlags = -1L;

    public CounterItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
    }

    public CounterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the binding watches no observable objects, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.MainLayout = (LinearLayout) bindings[0];
        this.IconOperator = (ImageView) bindings[1];
        this.nameTv = (TextView) bindings[2];
        this.IconModify = (ImageView) bindings[3];
        this.IconDelete = (ImageView) bindings[4];
        this.TextAdd = (TextView) bindings[5];
        this.incrementValueTv = (TextView) bindings[6];
        this.fromCounterValueTv = (TextView) bindings[7];
        this.IconOperator2 = (ImageView) bindings[8];
        this.toCounterValueTv = (TextView) bindings[9];
        this.TextOthers = (TextView) bindings[10];
        this.TextDesc = (TextView) bindings[11];
        // Clears the tags that mapBindings used to find the views; each of the twelve slots must
        // hold a view, since each one is dereferenced here.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        // Tags the root with this binding, so the binding can be looked up again from the view.
        setRootTag(root);
        this.IconDelete.setOnClickListener(new ClickListener(this, 1));
        // Schedules the first bind, which writes the name, or null while no item is set.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            this.item = (CounterHistory) variable;
            synchronized (this) {
                // The flags change under the instance lock, the same lock that hasPendingBindings
                // and executeBindings take.
                dirtyFlags |= 0x1L;
            }
            requestRebind();
        } else if (5 == variableId) {
            // The holder and view model only matter on the next click or read, so no rebind is
            // requested.
            this.viewHolder = (CounterItemHolder) variable;
        } else if (6 == variableId) {
            this.viewModel = (CounterInputViewModel) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing them; any non-zero value is enough, since
            // executeBindings tests no bits.
            dirtyFlags = 0x2L;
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
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Written on every bind, whatever the flags say; a null item clears the text.
        this.nameTv.setText(item == null ? null : item.getName());
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // Read at click time, so a click before the holder is set does nothing.
        CounterItemHolder holder = this.viewHolder;
        if (holder != null) {
            holder.showDeleteDialog(view);
        }
    }
}

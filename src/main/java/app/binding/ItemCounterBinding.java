/*
 * Holds the views of one counter item as seventeen final fields, set once through the constructor,
 * most of them buttons and text views. It also holds three mutable public references: a
 * CounterInputViewModel, a CounterViewHolder and a Counter. These three start null and have no
 * setter in this class, so whatever uses the binding assigns them directly and must allow for them
 * still being null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.counter.viewmodel.CounterInputViewModel;
import entity.Counter;
import app.counter.holder.CounterViewHolder;

public abstract class ItemCounterBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final AppCompatImageButton decrementButton;
    public final TextView countView;
    public final TextView nameView;
    public final AppCompatImageButton editButton;
    public final AppCompatImageButton deleteButton;
    public final AppCompatImageButton shareButton;
    public final AppCompatImageButton historyButton;
    public final LinearLayout detailLayout;
    public final AppCompatImageButton incrementButton;
    public final TextView stepView;
    public final AppCompatImageButton resetButton;
    public final AppCompatImageButton favoriteButton;
    public final CardView cardView;
    public final LinearLayout footerLayout;
    public final TextView labelView;
    public final AppCompatImageButton pinButton;
    /**
     * Not final, unlike the view fields, so these three can be swapped after construction; each
     * stays null until something assigns it.
     */
    public CounterInputViewModel presenter;
    public CounterViewHolder itemHandler;
    public Counter counter;

    /**
     * Seventeen views are passed positionally, many of the same type (AppCompatImageButton,
     * TextView, LinearLayout). A swap compiles yet wires the wrong view, so the subclass call must
     * follow this order.
     */
    public ItemCounterBinding(Object bindingComponent, View root, int localFieldCount,
                              LinearLayout rootLayout, AppCompatImageButton decrementButton,
                              TextView countView, TextView nameView, AppCompatImageButton editButton,
                              AppCompatImageButton deleteButton, AppCompatImageButton shareButton,
                              AppCompatImageButton historyButton, LinearLayout detailLayout,
                              AppCompatImageButton incrementButton, TextView stepView,
                              AppCompatImageButton resetButton, AppCompatImageButton favoriteButton,
                              CardView cardView, LinearLayout footerLayout, TextView labelView,
                              AppCompatImageButton pinButton) {
        // localFieldCount is handed to ViewDataBinding unchanged; the Impl classes beside it pass
        // 0 and track no observable fields.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.decrementButton = decrementButton;
        this.countView = countView;
        this.nameView = nameView;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
        this.historyButton = historyButton;
        this.detailLayout = detailLayout;
        this.incrementButton = incrementButton;
        this.stepView = stepView;
        this.resetButton = resetButton;
        this.favoriteButton = favoriteButton;
        this.cardView = cardView;
        this.footerLayout = footerLayout;
        this.labelView = labelView;
        this.pinButton = pinButton;
    }
}

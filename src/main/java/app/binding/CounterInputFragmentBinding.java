/*
 * Holds the views of the counter input screen: four edit fields, each with its TextInputLayout,
 * plus a clear button, a scroll view with a scroll arrow, a card, a toolbar and the layouts around
 * them. It also holds a CounterInputFragment and a CounterInputViewModel.
 * CounterInputFragmentBindingImpl fills the views once through the constructor and sets the two
 * variables through its setters. Its click handling reads mFragment each time a click happens.
 */
package app.binding;

import android.view.View;

import app.counter.viewmodel.CounterInputViewModel;

public abstract class CounterInputFragmentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * In the Impl this comes from slot 21, the highest slot, which is why it maps 22 slots.
     */
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.LinearLayout contentLayout;
    public final androidx.appcompat.widget.AppCompatImageView avatarView;
    /**
     * Slot 1 in the Impl; clicks on this layout call the fragment's showColorPicker.
     */
    public final android.widget.RelativeLayout inputRootLayout;
    public final android.widget.TextView titleView;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final androidx.appcompat.widget.AppCompatEditText valueInputEdit;
    public final com.google.android.material.textfield.TextInputLayout valueInputLayout;
    public final androidx.appcompat.widget.AppCompatEditText stepInputEdit;
    public final com.google.android.material.textfield.TextInputLayout stepInputLayout;
    public final androidx.appcompat.widget.AppCompatEditText nameInputEdit;
    public final com.google.android.material.textfield.TextInputLayout nameInputLayout;
    public final android.widget.LinearLayout buttonLayout;
    /**
     * Slot 2 in the Impl, where a click calls the fragment's saveCounter.
     */
    public final androidx.appcompat.widget.AppCompatImageButton clearButton;
    public final androidx.appcompat.widget.AppCompatEditText limitInputEdit;
    public final com.google.android.material.textfield.TextInputLayout limitInputLayout;
    /**
     * Slot 0 in the Impl; its tag is cleared there along with those of slots 1–3.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout formLayout;
    /**
     * The Impl links this arrow to scrollView (slot 5) through ViewUtils.bindScrollArrow during
     * the first binding pass.
     */
    public final com.meldatro.apps.multicounter.view.ScrollArrowView scrollArrow;
    /**
     * The scrolling container the arrow follows; there is no recycler view on this screen.
     */
    public final androidx.core.widget.NestedScrollView scrollView;
    public final androidx.cardview.widget.CardView cardView;
    public final com.meldatro.apps.multicounter.custom.toolbar.CustomToolbar toolbar;
    public final android.widget.TextView titleLabel;
    /**
     * Set through the Impl's setFragment and read on every click. While it is null, neither the
     * input-root click nor the clear-button click has any effect.
     */
    public com.meldatro.apps.multicounter.ui.main.counter.CounterInputFragment mFragment;
    /**
     * Set through the Impl's setViewModel, which stores it without marking a dirty bit or
     * requesting a rebind.
     */
    public CounterInputViewModel mViewModel;

    /**
     * CounterInputFragmentBindingImpl passes views in exactly this order and 0 for
     * _localFieldCount, so adding or moving a parameter means moving the matching cast there too.
     * Each edit field is followed by its TextInputLayout, but the slots are not in order: the
     * value pair comes from slots 11 and 10, the step from 13 and 12, the name from 9 and 8,
     * the limit from 15 and 14.
     */
    public CounterInputFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rootLayout
        , android.widget.LinearLayout contentLayout
        , androidx.appcompat.widget.AppCompatImageView avatarView
        , android.widget.RelativeLayout inputRootLayout
        , android.widget.TextView titleView
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , androidx.appcompat.widget.AppCompatEditText valueInputEdit
        , com.google.android.material.textfield.TextInputLayout valueInputLayout
        , androidx.appcompat.widget.AppCompatEditText stepInputEdit
        , com.google.android.material.textfield.TextInputLayout stepInputLayout
        , androidx.appcompat.widget.AppCompatEditText nameInputEdit
        , com.google.android.material.textfield.TextInputLayout nameInputLayout
        , android.widget.LinearLayout buttonLayout
        , androidx.appcompat.widget.AppCompatImageButton clearButton
        , androidx.appcompat.widget.AppCompatEditText limitInputEdit
        , com.google.android.material.textfield.TextInputLayout limitInputLayout
        , androidx.constraintlayout.widget.ConstraintLayout formLayout
        , com.meldatro.apps.multicounter.view.ScrollArrowView scrollArrow
        , androidx.core.widget.NestedScrollView scrollView
        , androidx.cardview.widget.CardView cardView
        , com.meldatro.apps.multicounter.custom.toolbar.CustomToolbar toolbar
        , android.widget.TextView titleLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.inputRootLayout = inputRootLayout;
        this.titleView = titleView;
        this.coordinatorLayout = coordinatorLayout;
        this.valueInputEdit = valueInputEdit;
        this.valueInputLayout = valueInputLayout;
        this.stepInputEdit = stepInputEdit;
        this.stepInputLayout = stepInputLayout;
        this.nameInputEdit = nameInputEdit;
        this.nameInputLayout = nameInputLayout;
        this.buttonLayout = buttonLayout;
        this.clearButton = clearButton;
        this.limitInputEdit = limitInputEdit;
        this.limitInputLayout = limitInputLayout;
        this.formLayout = formLayout;
        this.scrollArrow = scrollArrow;
        this.scrollView = scrollView;
        this.cardView = cardView;
        this.toolbar = toolbar;
        this.titleLabel = titleLabel;
    }

}

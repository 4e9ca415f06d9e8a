/*
 * Holds the views of the counter history screen and the two variables its binding can carry: a
 * CounterHistoryFragment and a CounterInputViewModel. CounterHistoryFragmentBindingImpl supplies
 * every view through the constructor and fills the two variables through its setters; the view
 * references are final.
 */
package app.binding;

import android.view.View;

import app.counter.viewmodel.CounterInputViewModel;

public abstract class CounterHistoryFragmentBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.RelativeLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatImageButton clearButton;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final com.meldatro.apps.multicounter.custom.recyclerview.KRecyclerView recyclerView;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.meldatro.apps.multicounter.view.ScrollArrowView scrollArrow;
    public final com.meldatro.apps.multicounter.custom.toolbar.CustomToolbar toolbar;
    public final android.widget.TextView titleView;
    /**
     * The Impl's setFragment writes this and its handleClick reads it when a click happens, so it
     * can still be null; while it is null, clear-button clicks do nothing.
     */
    public com.meldatro.apps.multicounter.ui.main.counter.CounterHistoryFragment mFragment;
    public CounterInputViewModel mViewModel;

    /**
     * The Impl passes 0 for _localFieldCount and takes each view from a fixed bindings slot
     * (container from 0, recyclerView from 4, rootLayout from 7), so the parameter order must
     * match its casts.
     */
    public CounterHistoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rootLayout
        , androidx.appcompat.widget.AppCompatImageButton clearButton
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.meldatro.apps.multicounter.custom.recyclerview.KRecyclerView recyclerView
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.meldatro.apps.multicounter.view.ScrollArrowView scrollArrow
        , com.meldatro.apps.multicounter.custom.toolbar.CustomToolbar toolbar
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.clearButton = clearButton;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.container = container;
        this.scrollArrow = scrollArrow;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

}

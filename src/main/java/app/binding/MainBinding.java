/*
 * Holds the main screen's views as fifteen final fields fixed at construction, covering the app
 * bar and toolbar, the counter list with its scroll arrow, and the buttons that act on counters,
 * ads and settings. Two mutable references, a CounterInputViewModel and the MainFragment, start
 * null. MainBindingImpl's setters fill them, and only the fragment is read there, by the click
 * dispatch.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.multicounter.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.multicounter.custom.toolbar.CustomToolbar;
import com.meldatro.apps.multicounter.ui.main.main.MainFragment;
import com.meldatro.apps.multicounter.view.ScrollArrowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import app.counter.viewmodel.CounterInputViewModel;

public abstract class MainBinding extends ViewDataBinding {

    public final RelativeLayout containerLayout;
    public final AppCompatButton deleteAllButton;
    public final AppCompatButton resetAllButton;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final AppCompatButton newCounterButton;
    public final KRecyclerView recyclerView;
    public final ImageButton removeAdsButton;
    public final ConstraintLayout contentLayout;
    public final ScrollArrowView scrollArrowView;
    public final ImageButton settingsButton;
    public final CustomToolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    public CounterInputViewModel presenter;
    /**
     * Read on every click in MainBindingImpl.handleClick, so replacing it takes effect without
     * re-attaching listeners.
     */
    public MainFragment fragment;

    /**
     * The fifteen views arrive positionally, with three AppCompatButtons, two ImageButtons and two
     * TextViews among them, so a swapped argument compiles and wires the wrong view; the subclass
     * call must follow this order.
     */
    public MainBinding(Object bindingComponent, View root, int fieldCount,
                       RelativeLayout containerLayout, AppCompatButton deleteAllButton,
                       AppCompatButton resetAllButton, AppBarLayout appBar,
                       CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout,
                       AppCompatButton newCounterButton, KRecyclerView recyclerView,
                       ImageButton removeAdsButton, ConstraintLayout contentLayout,
                       ScrollArrowView scrollArrowView, ImageButton settingsButton,
                       CustomToolbar toolbar,
                       TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, fieldCount);
        this.containerLayout = containerLayout;
        this.deleteAllButton = deleteAllButton;
        this.resetAllButton = resetAllButton;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.newCounterButton = newCounterButton;
        this.recyclerView = recyclerView;
        this.removeAdsButton = removeAdsButton;
        this.contentLayout = contentLayout;
        this.scrollArrowView = scrollArrowView;
        this.settingsButton = settingsButton;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}

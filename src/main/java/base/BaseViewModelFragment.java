/*
 * onCreateView inflates layoutId without attaching it. onViewCreated then gets the view model,
 * sets this fragment and the view model as binding variables, ties the binding to the view's
 * lifecycle, runs onInitView and binds at once. The toolbar helpers read the current navigation
 * entry: setupToolbar installs the action bar and title, and observeState keeps the up arrow in
 * step with the entry's saved state. The binding is null before onCreateView, and the view model
 * before onViewCreated.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.meldatro.apps.multicounter.BR;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * A fragment whose view is the data-bound layout layoutId, with a view model of class
 * viewModelClass; the binding gets this fragment and the view model as its variables, then
 * onInitView runs.
 */
public abstract class BaseViewModelFragment<B extends ViewDataBinding, VM extends ViewModel> extends Fragment {

    /** A screen whose list can be scrolled back to its top. */
    public interface ScrollToTop {
        void scrollToTop();
    }

    private final int layoutId;
    private final KClass<VM> viewModelClass;
    private B binding;
    private VM viewModel;

    public BaseViewModelFragment(int layoutId, KClass<VM> viewModelClass) {
        this.layoutId = layoutId;
        this.viewModelClass = viewModelClass;
    }

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so it is kept while the fragment lives, even when the view is
        // rebuilt.
        viewModel = new ViewModelProvider(this).get(JvmClassMappingKt.getJavaClass(viewModelClass));
        binding.setVariable(BR.fragment, this);
        binding.setVariable(BR.viewModel, viewModel);
        // The view's lifecycle, not the fragment's, so observers stop when the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        onInitView(savedInstanceState);
        // Binds now, so the view is complete before it is first drawn.
        binding.executePendingBindings();
    }

    /** The screen's own setup, once its binding and view model exist. */
    public abstract void onInitView(Bundle savedInstanceState);

    /** Keeps the up arrow in step with the "toolbarIsBack" flag that MainActivity sets on this destination. */
    public void observeState() {
        NavBackStackEntry entry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        // A null entry leaves the up arrow as it is.
        if (entry != null) {
            // The observer is tied to the view's lifecycle, so it is removed when the view is
            // destroyed.
            entry.getSavedStateHandle().<Boolean>getLiveData("toolbarIsBack").observe(getViewLifecycleOwner(), this::showBackButton);
        }
    }

    private void showBackButton(Boolean isBack) {
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            // A null flag counts as false. With no previous entry there is nothing to go up to, so
            // the arrow hides.
            actionBar.setDisplayHomeAsUpEnabled(Boolean.TRUE.equals(isBack)
                    && NavHostFragment.findNavController(this).getPreviousBackStackEntry() != null);
        }
    }

    /** Lets the binding follow the view model's live data for as long as owner lives. */
    public void observeViewModel(LifecycleOwner owner) {
        // Before onCreateView has run, the binding is null and the call does nothing.
        if (binding != null) {
            binding.setLifecycleOwner(owner);
            binding.setVariable(BR.viewModel, viewModel);
        }
    }

    /**
     * Makes toolbar the screen's action bar, with the destination's label in titleView; the up
     * arrow shows when MainActivity marked the destination "toolbarIsBack" and there is a screen
     * to go back to.
     */
    public void setupToolbar(Toolbar toolbar, TextView titleView) {
        // requireActivity throws if the fragment is not attached, and the cast needs an
        // AppCompatActivity host.
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(toolbar);
        NavController navController = NavHostFragment.findNavController(this);
        NavBackStackEntry entry = navController.getCurrentBackStackEntry();
        // Reads the flag once; observeState is what follows later changes.
        Boolean isBack = entry == null ? null : entry.getSavedStateHandle().<Boolean>get("toolbarIsBack");
        if (activity.getSupportActionBar() != null) {
            // The platform title is turned off, since titleView shows the label instead.
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        showBackButton(isBack);
        if (titleView != null && navController.getCurrentDestination() != null) {
            // A destination without a label leaves the title empty.
            titleView.setText(navController.getCurrentDestination().getLabel());
        }
    }
}

/*
 * Keeps the settings screen's seventeen views as final fields, filled once by the constructor from
 * the views a concrete subclass finds, plus the activity and view model variables. This class
 * declares no binding logic: setVariable, executeBindings and the other ViewDataBinding methods
 * are left to the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.multicounter.custom.toolbar.CustomToolbar;
import com.meldatro.apps.multicounter.ui.setting.SettingActivity;

import setting.SettingViewModel;

/**
 * Holds the settings screen's views and its activity and view model variables; the subclass
 * passes the views in this order.
 */
public abstract class SettingActivityBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once, from the constructor parameter of the same name.
     */
    public final TextView counterIncrementInputView1;
    public final TextView counterIncrementInputView2;
    public final TextView counterIncrementInputView3;
    public final TextView counterIncrementInputView4;
    public final LinearLayout incrementLayout;
    public final LinearLayout keepScreenOnView;
    public final SwitchCompat vibrateSwitch;
    public final ConstraintLayout settingsRootLayout;
    public final NestedScrollView scrollView;
    public final LinearLayout contentLayout;
    public final TextView subtitleView;
    public final CustomToolbar toolbar;
    public final TextView titleView;
    public final LinearLayout footerLayout;
    public final TextView versionView;
    public final LinearLayout vibrateView;
    public final SwitchCompat keepScreenOnSwitch;
    /**
     * Both start null; this class never assigns them.
     */
    public SettingActivity mActivity;
    public SettingViewModel mViewModel;

    /**
     * bindingComponent is passed on untyped to ViewDataBinding. localFieldCount is the number of
     * observable local fields the subclass will watch.
     */
    public SettingActivityBinding(Object bindingComponent, View root, int localFieldCount,
                                  TextView counterIncrementInputView1, TextView counterIncrementInputView2,
                                  TextView counterIncrementInputView3, TextView counterIncrementInputView4,
                                  LinearLayout incrementLayout, LinearLayout keepScreenOnView,
                                  SwitchCompat vibrateSwitch, ConstraintLayout settingsRootLayout,
                                  NestedScrollView scrollView, LinearLayout contentLayout,
                                  TextView subtitleView, CustomToolbar toolbar, TextView titleView,
                                  LinearLayout footerLayout, TextView versionView,
                                  LinearLayout vibrateView, SwitchCompat keepScreenOnSwitch) {
        // The base constructor runs first, so the view fields are still null while it runs.
        super(bindingComponent, root, localFieldCount);
        // Views are stored exactly as passed. A caller that swaps two arguments of the same type
        // gets them under the wrong names, with no error.
        this.counterIncrementInputView1 = counterIncrementInputView1;
        this.counterIncrementInputView2 = counterIncrementInputView2;
        this.counterIncrementInputView3 = counterIncrementInputView3;
        this.counterIncrementInputView4 = counterIncrementInputView4;
        this.incrementLayout = incrementLayout;
        this.keepScreenOnView = keepScreenOnView;
        this.vibrateSwitch = vibrateSwitch;
        this.settingsRootLayout = settingsRootLayout;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.footerLayout = footerLayout;
        this.versionView = versionView;
        this.vibrateView = vibrateView;
        this.keepScreenOnSwitch = keepScreenOnSwitch;
    }
}

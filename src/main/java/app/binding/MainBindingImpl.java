/*
 * Connects the main screen layout to its MainFragment. The constructor gathers seventeen views,
 * keeps two that MainBinding lacks, and creates seven ClickListener objects with ids 1 to 7.
 * invalidateAll sets bit 0x4, and the next executeBindings attaches every listener and the scroll
 * arrow. setFragment only sets bit 0x1, because listeners look the fragment up at click time. A
 * click with no fragment set does nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.meldatro.apps.multicounter.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.multicounter.custom.toolbar.CustomToolbar;
import com.meldatro.apps.multicounter.ui.main.main.MainFragment;
import com.meldatro.apps.multicounter.view.ScrollArrowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import common.utils.ViewUtils;
import app.counter.viewmodel.CounterInputViewModel;
import callback.ClickListener;

public class MainBindingImpl extends MainBinding implements ClickListener.ClickCallback {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Maps eight view ids to slots 9 to 16; slots 0 to 8 are the views whose tags the
        // constructor clears.
        viewIdMap.put(2131361963, 9);
        viewIdMap.put(2131362290, 10);
        viewIdMap.put(2131361888, 11);
        viewIdMap.put(2131361944, 12);
        viewIdMap.put(2131362420, 13);
        viewIdMap.put(2131362422, 14);
        viewIdMap.put(2131362421, 15);
        viewIdMap.put(2131361865, 16);
    }

    /**
     * Two views kept only here, slots 3 and 5, each given a click listener in executeBindings.
     */
    public final LinearLayout addCounterLayout;
    public final AppCompatButton footerButton;

    /**
     * One listener per callback id, with the digit in each name matching its id; executeBindings
     * decides which view gets which.
     */
    public final View.OnClickListener clickListener6;
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener7;
    public final View.OnClickListener clickListener5;
    public final View.OnClickListener clickListener4;

    /**
     * invalidateAll sets 0x4 and setFragment sets 0x1; the initial -1 is replaced by 0x4 before
     * the constructor returns.
     */
    public long dirtyFlags = -1L;

    public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, viewIdMap));
    }

    public MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional casts: slots 4 and 6 are both AppCompatButton, so exchanging those indices
        // compiles and runs but swaps deleteAllButton and resetAllButton.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[16],
                (AppCompatButton) bindings[4],
                (AppCompatButton) bindings[6], (AppBarLayout) bindings[11],
                (CollapsingToolbarLayout) bindings[12], (CoordinatorLayout) bindings[9],
                (AppCompatButton) bindings[7], (KRecyclerView) bindings[10],
                (ImageButton) bindings[1], (ConstraintLayout) bindings[0],
                (ScrollArrowView) bindings[8], (ImageButton) bindings[2],
                (CustomToolbar) bindings[13], (TextView) bindings[15],
                (TextView) bindings[14]);
        // Every tagged view must exist, since a null slot makes these calls throw
        // NullPointerException.
        this.deleteAllButton.setTag(null);
        this.resetAllButton.setTag(null);
        this.newCounterButton.setTag(null);
        this.addCounterLayout = (LinearLayout) bindings[3];
        this.addCounterLayout.setTag(null);
        this.footerButton = (AppCompatButton) bindings[5];
        this.footerButton.setTag(null);
        this.removeAdsButton.setTag(null);
        this.contentLayout.setTag(null);
        this.scrollArrowView.setTag(null);
        this.settingsButton.setTag(null);
        setRootTag(root);

        // Each listener forwards to handleClick with its own id. The id, not the listener object,
        // decides which fragment method runs.
        clickListener6 = new ClickListener(this, 6);
        clickListener2 = new ClickListener(this, 2);
        clickListener3 = new ClickListener(this, 3);
        clickListener1 = new ClickListener(this, 1);
        clickListener7 = new ClickListener(this, 7);
        clickListener5 = new ClickListener(this, 5);
        clickListener4 = new ClickListener(this, 4);

        // Runs last so all seven listeners exist before any rebind can attach them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Id 2 takes the fragment and id 6 the presenter; other ids return false, and a value of
        // the wrong class throws ClassCastException.
        if (2 == variableId) {
            setFragment((MainFragment) variable);
        } else if (6 == variableId) {
            setPresenter((CounterInputViewModel) variable);
        } else {
            z = false;
        }
        return z;
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // Schedules a base-class pass that ends in executeBindings while hasPendingBindings
        // reports true.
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
        // No observable fields are tracked, since 0 was passed up as the field count, so no field
        // change triggers a rebind.
        return false;
    }

    public void setPresenter(CounterInputViewModel Presenters) {
        this.presenter = Presenters;
    }

    public void setFragment(MainFragment fragment) {
        this.fragment = fragment;
        // Sets 0x1 under the same lock executeBindings uses to read and zero the flags, so the bit
        // cannot be lost between the two.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id setVariable uses for the fragment.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int callbackId, View viewId) {
        // Ids come from the constructor's ClickListener objects; an unknown id matches no case and
        // is ignored.
        switch (callbackId) {
            // removeAdsButton's listener.
            case 1: {
                // localize variables for thread safety
                MainFragment fragmentMain = this.fragment;
                if (fragmentMain != null) {
                    fragmentMain.onClickRemoveAds(viewId);
                }
                break;
            }
            // settingsButton's listener.
            case 2: {
                // localize variables for thread safety
                MainFragment fragmentMain = this.fragment;
                if (fragmentMain != null) {
                    fragmentMain.onClickSetting(viewId);
                }
                break;
            }
            // addCounterLayout's listener.
            case 3: {
                // localize variables for thread safety
                MainFragment fragmentMain = this.fragment;
                if (fragmentMain != null) {
                    fragmentMain.onClickAddCounter(viewId);
                }
                break;
            }
            // deleteAllButton's listener.
            case 4: {
                // localize variables for thread safety
                MainFragment fragmentMain = this.fragment;
                if (fragmentMain != null) {
                    fragmentMain.showDeleteDialog(viewId);
                }
                break;
            }
            // footerButton's listener, reaching the same fragment method as id 4.
            case 5: {
                // localize variables for thread safety
                MainFragment fragmentMain = this.fragment;
                if (fragmentMain != null) {
                    fragmentMain.showDeleteDialog(viewId);
                }
                break;
            }
            // resetAllButton's listener.
            case 6: {
                // localize variables for thread safety
                MainFragment fragmentMain = this.fragment;
                if (fragmentMain != null) {
                    fragmentMain.showResetDialog(viewId);
                }
                break;
            }
            // newCounterButton's listener.
            case 7: {
                // localize variables for thread safety
                MainFragment fragmentMain = this.fragment;
                if (fragmentMain != null) {
                    fragmentMain.onClickNewCounter(viewId);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, then works on the copy, so a bit set by
        // setFragment during this pass is kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x4 attaches listeners. A pass caused by setFragment alone, with flags 0x1,
        // leaves the views as they are, since each click reads the current fragment anyway.
        if ((dirtyFlags & 0x4L) != 0) {
            this.deleteAllButton.setOnClickListener(this.clickListener4);
            this.resetAllButton.setOnClickListener(this.clickListener6);
            this.newCounterButton.setOnClickListener(this.clickListener7);
            this.addCounterLayout.setOnClickListener(this.clickListener3);
            this.footerButton.setOnClickListener(this.clickListener5);
            this.removeAdsButton.setOnClickListener(this.clickListener1);
            // Hands the arrow and the list to ViewUtils.bindScrollArrow, which also happens only
            // on a 0x4 pass.
            ViewUtils.bindScrollArrow(this.scrollArrowView, recyclerView);
            this.settingsButton.setOnClickListener(this.clickListener2);
        }
    }
}

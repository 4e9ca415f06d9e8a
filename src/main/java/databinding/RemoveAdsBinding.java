/*
 * Connects the remove-ads screen's views to its activity. The constructor casts six binding slots
 * into fields and gives the buy and restore buttons click listeners numbered 1 and 2, which lead
 * back to handleClick. The activity arrives later through setVariable with variable id 1, and
 * handleClick calls one of its two click methods by that number; until the activity is set, clicks
 * do nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding.ViewOnlyBinding;

import com.meldatro.apps.multicounter.custom.toolbar.CustomToolbar;
import com.meldatro.apps.multicounter.ui.purchase.RemoveAdsActivity;

import callback.ClickListener;

/**
 * Binding for remove_ads_layout: the toolbar, the product's title, message and price, and the buy
 * (slot 1) and restore (slot 2) buttons, which call the activity.
 */
public class RemoveAdsBinding extends ViewOnlyBinding implements ClickListener.ClickCallback {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Two view ids are mapped here, to the slots that the constructor reads as toolbar (3) and
        // title (4).
        viewIdMap.put(2131362420, 3);
        viewIdMap.put(2131362422, 4);
    }

    public final View buyButton;
    public final View restoreButton;
    public final CustomToolbar toolbar;
    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final TextView priceTextView;
    public RemoveAdsActivity activity;

    public RemoveAdsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indices 0 to 6, of which the constructor reads 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    public RemoveAdsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        this.buyButton = (View) bindings[1];
        this.restoreButton = (View) bindings[2];
        this.toolbar = (CustomToolbar) bindings[3];
        this.titleTextView = (TextView) bindings[4];
        this.subtitleTextView = (TextView) bindings[5];
        this.priceTextView = (TextView) bindings[6];
        // The number given to each ClickListener comes back as sourceId in handleClick, so it has
        // to match the branches there.
        this.buyButton.setOnClickListener(new ClickListener(this, 1));
        this.restoreButton.setOnClickListener(new ClickListener(this, 2));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false and leaves activity as it was.
        if (1 == variableId) {
            this.activity = (RemoveAdsActivity) variable;
            return true;
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        RemoveAdsActivity activity = this.activity;
        // A click that arrives before setVariable has delivered the activity is dropped.
        if (activity == null) {
            return;
        }
        if (sourceId == 1) {
            activity.onClickRemoveAds(view);
        } else if (sourceId == 2) {
            activity.onClickRestorePurchase(view);
        }
    }
}

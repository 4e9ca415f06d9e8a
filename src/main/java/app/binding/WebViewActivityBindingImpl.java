/*
 * Connects the web view screen to a WebViewActivity, with only the close button's click forwarded
 * to the activity's onClickClose. Construction maps seven slots, casts them into the base fields
 * and marks everything dirty. The first executeBindings pass then attaches the single listener.
 * Later, setActivity only swaps the reference that handleClick reads when a click happens. The
 * dirty flags are guarded by this object's monitor.
 */
package app.binding;

import android.view.View;

import callback.ClickListener;
import webview.WebViewModel;

public class WebViewActivityBindingImpl extends WebViewActivityBinding implements ClickListener.ClickCallback {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five entries fill slots 2–6, which the constructor casts to the content layout, toolbar,
        // title, progress bar and WebView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362425, 2);
        sViewsWithIds.put(2131362420, 3);
        sViewsWithIds.put(2131362422, 4);
        sViewsWithIds.put(2131362120, 5);
        sViewsWithIds.put(2131362459, 6);
    }
    // listeners
    public final android.view.View.OnClickListener mCallback1;

    public WebViewActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 7 covers slots 0–6; webView at slot 6 is the highest slot cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public WebViewActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.meldatro.apps.multicounter.custom.toolbar.CustomToolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.webkit.WebView) bindings[6]
            );
        // Only the views in slots 0 and 1 have their tags cleared before setRootTag associates the
        // root with this binding.
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Sets only bit 0x4, so the first pass attaches the close listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.meldatro.apps.multicounter.ui.webview.WebViewActivity) variable);
        }
        else if (6 == variableId) {
            setViewModel((WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x1 and requests a rebind. executeBindings tests only 0x4, so that pass binds
     * nothing, and the new activity takes effect on the next click.
     */
    public void setActivity(com.meldatro.apps.multicounter.ui.webview.WebViewActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested.
     */
    public void setViewModel(WebViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock; a bit set during the pass waits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The listener is attached only on a full invalidate; handleClick ignores sourceId, since
        // there is one listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // activity
        com.meldatro.apps.multicounter.ui.webview.WebViewActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // A click before setActivity, or after it was set to null, is ignored.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.onClickClose(callbackArg_0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

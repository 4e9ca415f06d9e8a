/*
 * Holds the views of the web view screen (close button, progress bar, toolbar with title, content
 * layout and the WebView) plus a WebViewActivity and a WebViewModel. WebViewActivityBindingImpl
 * fills the final view fields once through the constructor and sets the two variables through its
 * setters.
 */
package app.binding;

import android.view.View;

import webview.WebViewModel;

public abstract class WebViewActivityBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Slot 1 in the Impl; its clicks call the activity's onClickClose.
     */
    public final android.widget.ImageButton closeButton;
    public final android.widget.ProgressBar progressBar;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.meldatro.apps.multicounter.custom.toolbar.CustomToolbar toolbar;
    public final android.widget.TextView titleView;
    public final android.widget.LinearLayout contentLayout;
    public final android.webkit.WebView webView;
    /**
     * Set through the Impl's setActivity and read at click time; while it is null, the close
     * button does nothing.
     */
    public com.meldatro.apps.multicounter.ui.webview.WebViewActivity mActivity;
    public WebViewModel mViewModel;

    /**
     * The Impl passes 0 for _localFieldCount and slots 1, 5, 0, 3, 4, 2, 6 in parameter order.
     */
    public WebViewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton closeButton
        , android.widget.ProgressBar progressBar
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.meldatro.apps.multicounter.custom.toolbar.CustomToolbar toolbar
        , android.widget.TextView titleView
        , android.widget.LinearLayout contentLayout
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }

}

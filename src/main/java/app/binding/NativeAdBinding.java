/*
 * Holds the views of a native ad layout as sixteen final fields fixed at construction: the
 * NativeAdView, its media and AdChoices views, text and image views, a call-to-action button, a
 * progress bar and the layouts around them. A mutable NativeAdLayout viewModel starts null and is
 * replaced through NativeAdBindingImpl's setter.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import app.ads.nativead.NativeAdLayout;

public abstract class NativeAdBinding extends ViewDataBinding {

    public final AdChoicesView adChoicesView;
    public final TextView advertiserView;
    public final TextView bodyView;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final ConstraintLayout contentLayout;
    public final Button callToActionButton;
    public final LinearLayout mediaContainer;
    public final NativeAdView nativeAdView;
    public final MediaView mediaView;
    public final TextView headlineView;
    public final TextView storeView;
    public final RelativeLayout topLayout;
    public final ImageView iconView;
    public final RelativeLayout bottomLayout;
    public final LinearLayout footerLayout;
    /**
     * Not final; null until setNativeAdViewModel stores one.
     */
    public NativeAdLayout viewModel;

    /**
     * Four TextViews, two ImageViews, two RelativeLayouts and two LinearLayouts sit in this
     * parameter list. Swapping two of the same type compiles and silently wires the wrong view, so
     * the caller must keep this order.
     */
    public NativeAdBinding(Object bindingComponent, View root, int localFieldCount,
                           AdChoicesView adChoicesView, TextView advertiserView,
                           TextView bodyView, ImageView imageView, ProgressBar progressBar,
                           ConstraintLayout contentLayout, Button callToActionButton,
                           LinearLayout mediaContainer, NativeAdView nativeAdView,
                           MediaView mediaView, TextView headlineView, TextView storeView,
                           RelativeLayout topLayout, ImageView iconView,
                           RelativeLayout bottomLayout, LinearLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.adChoicesView = adChoicesView;
        this.advertiserView = advertiserView;
        this.bodyView = bodyView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.callToActionButton = callToActionButton;
        this.mediaContainer = mediaContainer;
        this.nativeAdView = nativeAdView;
        this.mediaView = mediaView;
        this.headlineView = headlineView;
        this.storeView = storeView;
        this.topLayout = topLayout;
        this.iconView = iconView;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
    }
}

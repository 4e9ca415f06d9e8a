/*
 * Holds three views of one inflated layout, an image view and two relative layouts, as final
 * fields that a subclass constructor fills once, while the ViewDataBinding base class keeps the
 * root and binding component.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;
    public final RelativeLayout leftLayout;
    public final RelativeLayout rightLayout;

    public ImageBinding(Object bindingComponent, View root, int localFieldCount,
                        AppCompatImageView imageView, RelativeLayout leftLayout,
                        RelativeLayout rightLayout) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }
}

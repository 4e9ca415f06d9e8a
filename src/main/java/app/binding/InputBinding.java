/*
 * Holds a TextInputEditText and its TextInputLayout as final fields fixed at construction, plus a
 * mutable inputViewModel that starts null and can be replaced at any time through
 * InputBindingImpl.setInputViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.ads.nativead.PointCounterView;

public abstract class InputBinding extends ViewDataBinding {

    public final TextInputEditText editText;
    public final TextInputLayout inputLayout;
    public PointCounterView inputViewModel;

    public InputBinding(Object bindingComponent, View root, int localFieldCount,
                        TextInputEditText editText, TextInputLayout inputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.inputLayout = inputLayout;
    }
}

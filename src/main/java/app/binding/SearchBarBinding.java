/*
 * Keeps a search bar's root layout, text field, input layout and button as four final fields set
 * once by a subclass constructor. Unlike the other bindings in this package, it carries no
 * variable field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class SearchBarBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatEditText searchEditText;
    public final ImageButton clearButton;
    public final TextInputLayout inputLayout;

    public SearchBarBinding(Object bindingComponent, View root, int localFieldCount,
                            ConstraintLayout rootLayout, AppCompatEditText searchEditText,
                            ImageButton clearButton, TextInputLayout inputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.searchEditText = searchEditText;
        this.clearButton = clearButton;
        this.inputLayout = inputLayout;
    }
}

/*
 * Holds the views of a form built around a radio group, with labels and a text input, as twelve
 * final fields fixed at construction. A mutable RadioCounterView starts null and is set through
 * RadioFormBindingImpl, which also routes clicks on the four labels to it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.ads.nativead.RadioCounterView;

public abstract class RadioFormBinding extends ViewDataBinding {

    public final TextView valueText;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioGroup radioGroup;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final LinearLayout contentLayout;
    public final TextView nameLabel;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public RadioCounterView radioHandler;

    /**
     * Six TextViews and two RadioButtons are passed positionally, so a swap among them compiles
     * yet wires the wrong view.
     */
    public RadioFormBinding(Object bindingComponent, View root, int localFieldCount,
                            TextView valueText, RadioButton firstRadio, RadioButton secondRadio,
                            RadioGroup radioGroup, TextView label1, TextView label2,
                            TextView label3, TextView label4, LinearLayout contentLayout,
                            TextView nameLabel, TextInputEditText inputEditText,
                            TextInputLayout inputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.valueText = valueText;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.radioGroup = radioGroup;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.contentLayout = contentLayout;
        this.nameLabel = nameLabel;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
    }
}

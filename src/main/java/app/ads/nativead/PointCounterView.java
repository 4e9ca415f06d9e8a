/*
 * Inflates the input_form layout into itself, binds itself as the layout's view variable, and
 * keeps an integer point in step with an edit text. The constructor stores point and then calls
 * inflateLayout. inflateLayout runs the empty setup hooks and then refreshText. refreshText writes
 * point into the edit text and calls setupInput. setupInput adds a 0–999 range filter, a watcher
 * that parses each edit back into point, and a focus listener.
 */
package app.ads.nativead;

import callback.Callback;

import app.binding.InputBinding;

import filter.RangeInputFilter;

import timber.log.Timber;

import kotlin.text.StringsKt;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.meldatro.apps.multicounter.BR;
import com.meldatro.apps.multicounter.R;

public class PointCounterView extends RelativeLayout {

    /**
     * Result of DataBindingUtil.inflate, checked for null before every use.
     */
    public InputBinding binding;

    public Callback callback = new EmptyCallback();

    /**
     * Updated by the watcher from setupInput; empty or non-integer text sets it to 0.
     */
    public int point = 0;

    public PointCounterView(Context context, int point) {
        this(context, point, null, 0);
    }

    /**
     * point must be assigned before inflateLayout, because refreshText writes it into the edit
     * text.
     */
    public PointCounterView(Context context, int point, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.point = point;
        inflateLayout(context);
    }

    public final void setupViews() {
    }

    public final void setupDefaults() {
    }

    public final void inflateLayout(Context context) {
        // Passing true attaches the inflated layout as a child of this view.
        binding = (InputBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.input_form, this, true);

        if (binding != null) {
            // Bind the view model to the layout
            binding.setVariable(BR.view, this);
        }

        setupViews();
        setupDefaults();

        refreshText();
    }


    public final void refreshText() {
        if (binding != null && binding.editText != null) {
            binding.editText.setText(String.valueOf(point));
        }
        // On the first call the text is set before any watcher exists, so that initial setText
        // does not pass through the watcher.
        setupInput();
    }

    public final void setupInput() {
        if (binding != null && binding.editText != null) {
            binding.editText.setFilters(new InputFilter[]{new RangeInputFilter(0, 999)});
        }

        if (binding != null && binding.editText != null) {
            binding.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Timber.d("onTextChanged : " + s);
                    if (!TextUtils.isEmpty(s)) {
                        // toIntOrNull yields null for text like "-" or for a value beyond int
                        // range, which falls back to 0; "12" gives point 12.
                        Integer parsed = StringsKt.toIntOrNull(s.toString());
                        setMPoint(parsed != null ? parsed.intValue() : 0);
                    } else {
                        setMPoint(0);
                    }
                    Timber.d("mPoint : " + getMPoint());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }


        if (binding != null && binding.editText != null) {
            // Gaining focus requests a new layout pass; losing focus calls clearFocus on the edit
            // text.
            binding.editText.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    if (binding != null && binding.editText != null) {
                        binding.editText.requestLayout();
                    }
                } else {
                    if (binding != null && binding.editText != null) {
                        binding.editText.clearFocus();
                    }
                }
            });
        }
    }

    public final InputBinding getBinding() {
        return binding;
    }

    /**
     * getMPoint and getPoint both return the same point field.
     */
    public final int getMPoint() {
        return point;
    }

    public final void setMPoint(int point) {
        this.point = point;
    }

    public final int getPoint() {
        return point;
    }



}

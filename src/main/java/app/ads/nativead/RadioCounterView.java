/*
 * Shows one Counter's name and value and reports proposed changes through dataCallback; the
 * Counter itself is left unchanged. A radio group picks the sign: firstRadio means subtract, and
 * other choices mean add. Four labels show preset step sizes read from preferences, and a typed
 * field gives a custom amount. The constructor stores counterInfo and then calls inflateLayout,
 * which wires the radio listener and calls refreshViews to fill the texts. Each report is a
 * HashMap with "incrementValue" (the signed step) and "counterValue" (the counter value plus that
 * step, or null without a counter).
 */
package app.ads.nativead;

import callback.Callback;

import filter.RangeInputFilter;

import timber.log.Timber;

import entity.Counter;

import kotlin.text.StringsKt;

import app.binding.RadioFormBinding;

import common.utils.AppUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.meldatro.apps.multicounter.BR;
import com.meldatro.apps.multicounter.R;

import java.util.HashMap;
import java.util.Objects;

public class RadioCounterView extends RelativeLayout implements RadioGroup.OnCheckedChangeListener {



    /**
     * Inflated from radio_form, and every access checks it and its child views for null.
     */
    public RadioFormBinding binding;

    /**
     * Receives the maps from handleIncrementClick and from the done action; if set to null through
     * the setter, both skip reporting.
     */
    public Callback dataCallback = new EmptyRadioCallback();

    /**
     * Source of the displayed name and value and the base for counterValue; none of the handlers
     * modify it.
     */
    public Counter counterInfo;

    public MaterialDialog materialDialog;

    /**
     * Amount typed in inputEditText, 0 when the text is empty or not an integer.
     */
    public int point = 0;

    public RadioCounterView(Context context, Counter counterInfo) {
        this(context, counterInfo, null, 0);
    }

    /**
     * counterInfo must be assigned before inflateLayout, because refreshViews reads it.
     */
    public RadioCounterView(Context context, Counter counterInfo, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.counterInfo = counterInfo;
        inflateLayout(context);
    }

    public final void setupDefaults() {
    }

    public final void setupRadioGroup() {
        if (binding != null && binding.radioGroup != null) {
            // This view is the listener, so onCheckedChanged relabels the step buttons.
            binding.radioGroup.setOnCheckedChangeListener(this);
        }
    }

    public final void inflateLayout(Context context) {
        // Passing true attaches the inflated layout as a child of this view.
        binding = (RadioFormBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.radio_form, this, true);

        if (binding != null) {
            // Bind the view model to the layout
            binding.setVariable(BR.view, this);
        }

        setupDefaults();
        setupRadioGroup();
        refreshViews();
    }


    public final void refreshViews() {
        setupInput();

        if (binding != null && binding.nameLabel != null) {
            // A null counterInfo passes null to setText.
            binding.nameLabel.setText(counterInfo != null ? counterInfo.getName() : null);
        }

        if (binding != null && binding.valueText != null) {
            StringBuffer stringBuffer = new StringBuffer();
            // Without a counter the appended null shows as the text "null".
            stringBuffer.append(counterInfo != null ? counterInfo.getCounterValue() : null);
            binding.valueText.setText(stringBuffer.toString());
        }
        // Labels start positive; onCheckedChanged later switches them to negative when firstRadio
        // is checked.
        settingIncrementValue(1);
    }

    /**
     * Finds the step size for the clicked label from preferences, using defaults of 5, 10, 15 and
     * 20. Any other view gives a step of 0. The method vibrates for 5 ms if that is enabled,
     * applies the sign from the radio group and sends the result to dataCallback.
     */
    public final void handleIncrementClick(View view) {
        if (dataCallback != null) {
            HashMap mp = new HashMap();
            vibrate(5);
            int incrementValue = 0;
            if (binding != null && view.equals(binding.label1)) {
                incrementValue = AppUtils.helpers.getIntPref(getContext(), "INCREMENT_VALUE_1", 5);
            } else if (binding != null && view.equals(binding.label2)) {
                incrementValue = AppUtils.helpers.getIntPref(getContext(), "INCREMENT_VALUE_2", 10);
            } else if (binding != null && view.equals(binding.label3)) {
                incrementValue = AppUtils.helpers.getIntPref(getContext(), "INCREMENT_VALUE_3", 15);

            } else if (binding != null && view.equals(binding.label4)) {
                incrementValue = AppUtils.helpers.getIntPref(getContext(), "INCREMENT_VALUE_4", 20);
            }
            int isAddOrSub = 1;
            // Objects.equals compares the boxed ids; with no radio checked,
            // getCheckedRadioButtonId returns -1, which never matches, so the step is added.
            Integer checkedId = binding != null && binding.radioGroup != null ? binding.radioGroup.getCheckedRadioButtonId() : null;
            Integer firstRadioId = binding != null && binding.firstRadio != null ? binding.firstRadio.getId() : null;
            // The first radio button switches to subtraction
            if (Objects.equals(checkedId, firstRadioId)) {
                isAddOrSub = -1;
            }
            // Example: label2 at 10 with firstRadio checked gives -10; for a counter at 42,
            // counterValue becomes 32.
            incrementValue = incrementValue * isAddOrSub;
            mp.put("incrementValue", incrementValue);
            // The map is still sent when counterInfo is null, with counterValue set to null.
            mp.put("counterValue", counterInfo != null ? counterInfo.getCounterValue() + incrementValue : null);
            dataCallback.onResult(mp);
        }
    }

    /**
     * Vibrates only when the IS_VIBRATE preference is set; the default is true.
     */
    public final void vibrate(long milliseconds) {
        if (AppUtils.helpers.getBooleanPref(getContext(), "IS_VIBRATE", true)) {
            AppUtils.helpers.vibrate(getContext(), milliseconds);
        }
    }

    /**
     * Rereads all four step preferences on every call and multiplies them by 1 or -1; a default
     * value2 of 10 with -1 shows "-10". Clicks ignore the label text and recompute the step from
     * preferences.
     */
    private void settingIncrementValue(int isAddOrSub) {
        int value1 = AppUtils.helpers.getIntPref(getContext(), "INCREMENT_VALUE_1", 5);
        int value2 = AppUtils.helpers.getIntPref(getContext(), "INCREMENT_VALUE_2", 10);
        int value3 = AppUtils.helpers.getIntPref(getContext(), "INCREMENT_VALUE_3", 15);
        int value4 = AppUtils.helpers.getIntPref(getContext(), "INCREMENT_VALUE_4", 20);

        if (binding != null && binding.label1 != null) {
            binding.label1.setText(String.valueOf(value1 * isAddOrSub));
        }

        if (binding != null && binding.label2 != null) {
            binding.label2.setText(String.valueOf(value2 * isAddOrSub));
        }
        if (binding != null && binding.label3 != null) {
            binding.label3.setText(String.valueOf(value3 * isAddOrSub));
        }
        if (binding != null && binding.label4 != null) {
            binding.label4.setText(String.valueOf(value4 * isAddOrSub));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Ids other than the two radios leave the labels unchanged.
        if (binding != null && binding.secondRadio != null && checkId == binding.secondRadio.getId()) {
            settingIncrementValue(1);
        } else if (binding != null && binding.firstRadio != null && checkId == binding.firstRadio.getId()) {
            settingIncrementValue(-1);
        }
    }

    public final RadioFormBinding getBinding() {
        return binding;
    }

    public final Callback getDataCallbackEvent() {
        return dataCallback;
    }

    public final void setDataCallbackEvent(Callback dataCallbackEvent) {
        this.dataCallback = dataCallbackEvent;
    }

    public final Counter getMCounterInfo() {
        return counterInfo;
    }

    /**
     * Replacing counterInfo does not redraw nameLabel or valueText; only refreshViews sets them.
     */
    public final void setMCounterInfo(Counter counterInfo) {
        this.counterInfo = counterInfo;
    }

    public final Counter getCounterInfo() {
        return counterInfo;
    }


    public final MaterialDialog getMaterialDialog() {
        return materialDialog;
    }

    public final void setMaterialDialog(MaterialDialog materialDialog) {
        this.materialDialog = materialDialog;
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

    public final void setupInput() {
        if (binding != null && binding.inputEditText != null) {
            // Typing is limited through RangeInputFilter with bounds 0 and 99999.
            binding.inputEditText.setFilters(new InputFilter[]{new RangeInputFilter(0, 99999)});
        }

        if (binding != null && binding.inputEditText != null) {
            binding.inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Timber.d("onTextChanged : " + s);
                    if (!TextUtils.isEmpty(s)) {
                        // Non-integer or out-of-range text gives null, which falls back to 0.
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


        if (binding != null && binding.inputEditText != null) {
            binding.inputEditText.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    if (binding != null && binding.inputEditText != null) {
                        binding.inputEditText.requestLayout();
                    }
                } else {
                    if (binding != null && binding.inputEditText != null) {
                        binding.inputEditText.clearFocus();
                    }
                }
            });
        }

        if (binding != null && binding.inputEditText != null) {
            binding.inputEditText.setOnEditorActionListener((view, actionId, event) -> {
                // An IME action arrives with a null event, so event is checked before its key code
                // is read.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Handle done action here

                    AppUtils.helpers.hideKeyboard(getContext());

                    if (dataCallback != null) {
                        HashMap mp = new HashMap();
                        int isAddOrSub = 1;
                        Integer checkedId = binding != null && binding.radioGroup != null ? binding.radioGroup.getCheckedRadioButtonId() : null;
                        Integer firstRadioId = binding != null && binding.firstRadio != null ? binding.firstRadio.getId() : null;
                        if (Objects.equals(checkedId, firstRadioId)) {
                            isAddOrSub = -1;
                        }

                        // Uses the point kept current by the watcher; typing 25 with firstRadio
                        // checked sends -25 and a counterValue 25 below the current value.
                        mp.put("incrementValue", point * isAddOrSub);
                        mp.put("counterValue", counterInfo != null ? counterInfo.getCounterValue() + point * isAddOrSub : null);
                        dataCallback.onResult(mp);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            });
        }
    }
}

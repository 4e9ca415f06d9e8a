/*
 * Binds the settings screen to a SettingActivity and a SettingViewModel. Fifteen click listeners,
 * each tagged with a number, route clicks on the setting rows to activity methods. On a full
 * invalidate the pass also fills in the language name and the version text. The view model's
 * uiStateLiveData is observed through local slot 0, and its String value becomes the subtitle.
 * Four dirty bits decide what each pass refreshes, and the bits are guarded by this object's
 * monitor. Each click reads mActivity when it happens, so a click before setActivity is ignored.
 */
package app.binding;

import android.view.View;

import callback.ClickListener;
import common.utils.AppUtils;
import common.utils.ViewUtils;
import language.LanguageHelper;
import setting.SettingViewModel;

public class SettingActivityBindingImpl extends SettingActivityBinding implements ClickListener.ClickCallback {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Eight entries fill slots 19–26. The constructor casts them to the toolbar and title (19,
        // 20), the scroll view (21), the content layout (22), both switches (23, 24) and two
        // layouts (25, 26).
        sViewsWithIds.put(2131362420, 19);
        sViewsWithIds.put(2131362422, 20);
        sViewsWithIds.put(2131362320, 21);
        sViewsWithIds.put(2131362376, 22);
        sViewsWithIds.put(2131362106, 23);
        sViewsWithIds.put(2131362450, 24);
        sViewsWithIds.put(2131362094, 25);
        sViewsWithIds.put(2131362445, 26);
    }
    // views
    public final android.widget.TextView mboundView1;
    /**
     * These views, at slots 1, 8 and 10–17, have no field in the base class, so this constructor
     * casts them itself. Each one gets a click listener except mboundView11, which shows the
     * language name.
     */
    public final android.widget.LinearLayout mboundView10;
    public final android.widget.TextView mboundView11;
    public final android.widget.TextView mboundView12;
    public final android.widget.TextView mboundView13;
    public final android.widget.TextView mboundView14;
    public final android.widget.TextView mboundView15;
    public final android.widget.TextView mboundView16;
    public final android.widget.TextView mboundView17;
    public final android.widget.LinearLayout mboundView8;
    /**
     * Each listener carries the number in its name. executeBindings gives mCallbackN to exactly
     * one view, and handleClick maps N to an activity method. For example, id 9 is set on
     * mboundView10 and calls onClickLanguage.
     */
    public final android.view.View.OnClickListener mCallback14;
    public final android.view.View.OnClickListener mCallback12;
    public final android.view.View.OnClickListener mCallback10;
    public final android.view.View.OnClickListener mCallback7;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback15;
    public final android.view.View.OnClickListener mCallback13;
    public final android.view.View.OnClickListener mCallback11;
    public final android.view.View.OnClickListener mCallback9;
    public final android.view.View.OnClickListener mCallback8;
    public final android.view.View.OnClickListener mCallback6;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback2;

    public SettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 27 covers slots 0–26; slot 26 is the highest slot cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    public SettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, giving the single observable slot 0 that
        // executeBindings registers for uiStateLiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (com.meldatro.apps.multicounter.custom.toolbar.CustomToolbar) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[24]
            );
        // Tags are cleared on every view that executeBindings writes to, before setRootTag
        // associates the root with this binding.
        this.counterIncrementInputView1.setTag(null);
        this.counterIncrementInputView2.setTag(null);
        this.counterIncrementInputView3.setTag(null);
        this.counterIncrementInputView4.setTag(null);
        this.keepScreenOnView.setTag(null);
        // Cast from the same bindings array as the base fields. These assignments must stay in the
        // constructor, because the fields are final.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.settingsRootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.versionView.setTag(null);
        this.vibrateView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new ClickListener(this, 14);
        // Creation order does not matter: each listener is tied to its view only in
        // executeBindings, by number.
        mCallback12 = new ClickListener(this, 12);
        mCallback10 = new ClickListener(this, 10);
        mCallback7 = new ClickListener(this, 7);
        mCallback5 = new ClickListener(this, 5);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback15 = new ClickListener(this, 15);
        mCallback13 = new ClickListener(this, 13);
        mCallback11 = new ClickListener(this, 11);
        mCallback9 = new ClickListener(this, 9);
        mCallback8 = new ClickListener(this, 8);
        mCallback6 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        // Sets only bit 0x8, so the first pass reads the language name, the version, and the
        // LiveData and its value, and installs all fifteen listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 1 selects the activity and id 6 the view model. Any other id returns false to signal
        // the variable was not taken.
        if (1 == variableId) {
            setActivity((com.meldatro.apps.multicounter.ui.setting.SettingActivity) variable);
        }
        else if (6 == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x2, which no block in executeBindings tests. The pass it requests therefore binds
     * nothing, and handleClick picks up the new activity on the next click.
     */
    public void setActivity(com.meldatro.apps.multicounter.ui.setting.SettingActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Marks bit 0x4, which is part of mask 0xd. The next pass re-reads uiStateLiveData from the
     * new view model and moves the slot-0 registration to it.
     */
    public void setViewModel(SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, because the constructor declares one local field. It is the slot
        // registered with uiStateLiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUiStateLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelUiStateLiveData(androidx.lifecycle.LiveData ViewModelUiStateLiveData, int fieldId) {
        // For fieldId 0, sets bit 0x1 and returns true so the change counts. Any other fieldId
        // returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock; bits set during the pass stay for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null, so with no view model or no LiveData the registration and
        // the subtitle both receive null.
        androidx.lifecycle.LiveData viewModelUiStateLiveData = null;
        java.lang.String viewModelUiStateLiveDataGetValue = null;
        // mViewModel is read once, and the whole pass works with that single reference.
        SettingViewModel viewModel = mViewModel;
        java.lang.String stringUtilsDataBindingLanguage = null;

        // The language name is read only on a full invalidate. Changes arriving through bits 0x1,
        // 0x2 or 0x4 leave mboundView11 unchanged.
        if ((dirtyFlags & 0x8L) != 0) {
            stringUtilsDataBindingLanguage = LanguageHelper.Companion.getLanguageName();
        }
        // Mask 0xd is 0x1 | 0x4 | 0x8: a LiveData change, a new view model, or a full invalidate.
        // After setViewModel the flags are 0x4, and 0x4 & 0xd = 0x4, so this block runs; after
        // setActivity alone, 0x2 & 0xd = 0 and it is skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.uiStateLiveData
                    viewModelUiStateLiveData = viewModel.getUiStateLiveData();
                }
                // Registers slot 0 with the current LiveData, which may be null. Later value
                // changes reach onFieldChange with localFieldId 0 and set bit 0x1.
                updateLiveDataRegistration(0, viewModelUiStateLiveData);


                // The value is cast to String; a LiveData holding any other type throws
                // ClassCastException here.
                if (viewModelUiStateLiveData != null) {
                    // read the value of viewModel.uiStateLiveData
                    viewModelUiStateLiveDataGetValue = (java.lang.String) viewModelUiStateLiveData.getValue();
                }
        }
        // Listeners and fixed texts are set only on a full invalidate. The listeners need no
        // refresh because each click looks up mActivity.
        if ((dirtyFlags & 0x8L) != 0) {
            this.counterIncrementInputView1.setOnClickListener(mCallback4);
            this.counterIncrementInputView2.setOnClickListener(mCallback5);
            this.counterIncrementInputView3.setOnClickListener(mCallback6);
            this.counterIncrementInputView4.setOnClickListener(mCallback7);
            this.keepScreenOnView.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView10.setOnClickListener(mCallback9);
            ViewUtils.setLanguageText(this.mboundView11, stringUtilsDataBindingLanguage);
            this.mboundView12.setOnClickListener(mCallback10);
            this.mboundView13.setOnClickListener(mCallback11);
            this.mboundView14.setOnClickListener(mCallback12);
            this.mboundView15.setOnClickListener(mCallback13);
            this.mboundView16.setOnClickListener(mCallback14);
            this.mboundView17.setOnClickListener(mCallback15);
            this.mboundView8.setOnClickListener(mCallback8);
            // Built from the root view's context with the "ver " prefix. No flag other than 0x8
            // refreshes it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionView, "ver " + AppUtils.getAppVersion(getRoot().getContext()));
            this.vibrateView.setOnClickListener(mCallback3);
        }
        // Uses the same mask as the read above, so subtitleView is updated exactly when the value
        // was re-read. The value is null when the view model or its LiveData is missing.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewUtils.setTextOrHide(this.subtitleView, viewModelUiStateLiveDataGetValue);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Every case reads mActivity at click time and does nothing when it is null. Cases 4–7
        // come from counterIncrementInputView1–4 and all call
        // onClickEditCounterIncrementInputView; only the clicked view passed along tells them
        // apart.
        switch(sourceId) {
            case 14: {
                // activity
                com.meldatro.apps.multicounter.ui.setting.SettingActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 14 is set on mboundView16.
                    activity.onClickBlog(callbackArg_0);
                }
                break;
            }
            case 12: {
                // activity
                com.meldatro.apps.multicounter.ui.setting.SettingActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 12 is set on mboundView14.
                    activity.onClickShare(callbackArg_0);
                }
                break;
            }
            case 10: {
                // activity
                com.meldatro.apps.multicounter.ui.setting.SettingActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 10 is set on mboundView12.
                    activity.onClickMoreApps(callbackArg_0);
                }
                break;
            }
            case 7: {
                // activity
                com.meldatro.apps.multicounter.ui.setting.SettingActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 7 is set on counterIncrementInputView4.
                    activity.onClickEditCounterIncrementInputView(callbackArg_0);
                }
                break;
            }
            case 5: {
                // activity
                com.meldatro.apps.multicounter.ui.setting.SettingActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 5 is set on counterIncrementInputView2.
                    activity.onClickEditCounterIncrementInputView(callbackArg_0);
                }
                break;
            }
            case 3: {
                // activity
                com.meldatro.apps.multicounter.ui.setting.SettingActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 3 is set on vibrateView.
                    activity.onClickVibrate(callbackArg_0);
                }
                break;
            }
            case 1: {
                // activity
                com.meldatro.apps.multicounter.ui.setting.SettingActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 1 is set on mboundView1.
                    activity.onClickRemoveAds(callbackArg_0);
                }
                break;
            }
            case 15: {
                // activity
                com.meldatro.apps.multicounter.ui.setting.SettingActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 15 is set on mboundView17.
                    activity.onClickPrivacyPolicy(callbackArg_0);
                }
                break;
            }
            case 13: {
                // activity
                com.meldatro.apps.multicounter.ui.setting.SettingActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 13 is set on mboundView15.
                    activity.onClickSendEmail(callbackArg_0);
                }
                break;
            }
            case 11: {
                // activity
                com.meldatro.apps.multicounter.ui.setting.SettingActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 11 is set on mboundView13.
                    activity.onClickRating(callbackArg_0);
                }
                break;
            }
            case 9: {
                // activity
                com.meldatro.apps.multicounter.ui.setting.SettingActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 9 is set on mboundView10, the row that also contains the language name
                    // shown in mboundView11.
                    activity.onClickLanguage(callbackArg_0);
                }
                break;
            }
            case 8: {
                // activity
                com.meldatro.apps.multicounter.ui.setting.SettingActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 8 is set on mboundView8.
                    activity.onClickTheme(callbackArg_0);
                }
                break;
            }
            case 6: {
                // activity
                com.meldatro.apps.multicounter.ui.setting.SettingActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 6 is set on counterIncrementInputView3.
                    activity.onClickEditCounterIncrementInputView(callbackArg_0);
                }
                break;
            }
            case 4: {
                // activity
                com.meldatro.apps.multicounter.ui.setting.SettingActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 4 is set on counterIncrementInputView1.
                    activity.onClickEditCounterIncrementInputView(callbackArg_0);
                }
                break;
            }
            case 2: {
                // activity
                com.meldatro.apps.multicounter.ui.setting.SettingActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Id 2 is set on keepScreenOnView.
                    activity.onClickKeepScreenOn(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.uiStateLiveData
        flag 1 (0x2L): activity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}

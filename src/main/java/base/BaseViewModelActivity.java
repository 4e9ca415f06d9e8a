/*
 * onCreate registers ActivityTracker, inflates layoutId as the content and gets the view model,
 * then hands both variables to the binding. It then calls onCreateContent, forces the pending
 * bindings and calls onPostCreateContent. The binding and the view model stay null until onCreate
 * reaches them.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.counter.notify.ActivityTracker;
import com.google.android.gms.ads.MobileAds;
import com.meldatro.apps.multicounter.BR;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import language.LanguageHelper;

/**
 * An activity whose content is the data-bound layout layoutId, with a view model of class
 * viewModelClass; the binding gets this activity and the view model as its variables.
 */
public abstract class BaseViewModelActivity<B extends ViewDataBinding, VM extends ViewModel> extends AppCompatActivity {

    /** The hooks an activity fills: onCreateContent runs after the binding exists, onPostCreateContent after it is bound. */
    public interface ActivityListener {
        void onCreateContent(Bundle savedInstanceState);

        void onPostCreateContent(Bundle savedInstanceState);
    }

    private final int layoutId;
    private final KClass<VM> viewModelClass;
    private B binding;
    private VM viewModel;

    public BaseViewModelActivity(int layoutId, KClass<VM> viewModelClass) {
        this.layoutId = layoutId;
        this.viewModelClass = viewModelClass;
    }

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LanguageHelper before anything uses it.
        super.attachBaseContext(LanguageHelper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so the tracker sees this activity's own resume; repeat
        // calls return early.
        ActivityTracker.register(getApplication());
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, layoutId);
        // Scoped to this activity, so the same view model comes back after a configuration change.
        viewModel = new ViewModelProvider(this).get(JvmClassMappingKt.getJavaClass(viewModelClass));
        // With a lifecycle owner set, LiveData read by the layout updates the views.
        binding.setLifecycleOwner(this);
        // setVariable ignores BR ids that the layout does not declare.
        binding.setVariable(BR.activity, this);
        binding.setVariable(BR.viewModel, viewModel);
        onCreateContent(savedInstanceState);
        // Binds now rather than on the next frame, so onPostCreateContent sees bound views.
        binding.executePendingBindings();
        onPostCreateContent(savedInstanceState);
    }

    public abstract void onCreateContent(Bundle savedInstanceState);

    public abstract void onPostCreateContent(Bundle savedInstanceState);

    /** Starts the ads SDK. */
    public void initApplication(Activity activity) {
        MobileAds.initialize(activity.getApplicationContext());
    }
}

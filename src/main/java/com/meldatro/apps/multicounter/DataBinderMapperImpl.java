/*
 * At construction, registers a constructor for each data-bound layout under both its resource id
 * and its layout tag. The data-binding library asks it for a binding by id, or turns a tag back
 * into an id. getDataBinder looks up the id and calls the stored constructor with the component
 * and root view, while getLayoutId reads the tag map. Layouts with several roots and BR ids other
 * than _all are not mapped, so those lookups return null.
 */
package com.meldatro.apps.multicounter;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Maps each data-bound layout of the app to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id; SparseArray avoids boxing the int keys.
     */
    private final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> bindings = new SparseArray<>();
    /**
     * Keyed by the tag string add builds, e.g. "layout/main_fragment_0" for main_fragment, and
     * mapping back to the same resource id.
     */
    private final Map<String, Integer> layoutIds = new HashMap<>();

    public DataBinderMapperImpl() {
        add(R.layout.activity_main, "activity_main", databinding.ActivityMainBinding::new);
        add(R.layout.remove_ads_layout, "remove_ads_layout", databinding.RemoveAdsBinding::new);
        add(R.layout.activity_setting, "activity_setting", app.binding.SettingActivityBindingImpl::new);
        add(R.layout.activity_webview, "activity_webview", app.binding.WebViewActivityBindingImpl::new);
        add(R.layout.main_fragment, "main_fragment", app.binding.MainBindingImpl::new);
        add(R.layout.counter_input_fragment, "counter_input_fragment", app.binding.CounterInputFragmentBindingImpl::new);
        add(R.layout.counter_history_fragment, "counter_history_fragment", app.binding.CounterHistoryFragmentBindingImpl::new);
        add(R.layout.item_counter, "item_counter", app.binding.ItemCounterBindingImpl::new);
        add(R.layout.counter_item, "counter_item", app.binding.CounterItemBinding::new);
        add(R.layout.chart_item, "chart_item", app.binding.ChartBinding::new);
        add(R.layout.result_item, "result_item", app.binding.ResultBinding::new);
        add(R.layout.summary_item, "summary_item", app.binding.SummaryBinding::new);
        add(R.layout.layout_scroll_arrow, "layout_scroll_arrow", app.binding.ImageBindingImpl::new);
        add(R.layout.input_form, "input_form", app.binding.InputBindingImpl::new);
        add(R.layout.radio_form, "radio_form", app.binding.RadioFormBindingImpl::new);
        add(R.layout.native_ad, "native_ad", app.binding.NativeAdBindingImpl::new);
    }

    private void add(int layoutId, String name, BiFunction<DataBindingComponent, View, ViewDataBinding> binding) {
        bindings.put(layoutId, binding);
        // A view whose tag has any other form finds no id here.
        layoutIds.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        BiFunction<DataBindingComponent, View, ViewDataBinding> binding = bindings.get(layoutId);
        // An unregistered id yields null rather than an exception.
        return binding == null ? null : binding.apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = layoutIds.get(tag);
        // 0 marks an unknown tag; Android resource ids are never 0.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only _all has a name; every other id gives null.
        return localId == BR._all ? "_all" : null;
    }
}

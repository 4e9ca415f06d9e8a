/*
 * On construction it adds the app's own mapper, so every layout lookup is passed to it.
 */
package androidx.databinding;

/** Looked up by DataBindingUtil (the data binding compiler would generate it): the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.meldatro.apps.multicounter.DataBinderMapperImpl());
    }
}

package androidx.databinding;

/** The data binding compiler would generate it; the app's bindings need no adapter instances. */
public interface DataBindingComponent {
}

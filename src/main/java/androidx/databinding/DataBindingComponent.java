package androidx.databinding;

/**
 * Normally generated into the app by the data-binding compiler. It would hold getters for
 * instance binding adapters; the app's adapters (ui/view/ViewBindingAdaptor) are all static, so
 * it declares none.
 */
public interface DataBindingComponent {
}

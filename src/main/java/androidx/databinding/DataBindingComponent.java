package androidx.databinding;

/**
 * The component that instance binding adapters would be reached through. This app's adapters are
 * all static, so it declares none.
 */
public interface DataBindingComponent {
}

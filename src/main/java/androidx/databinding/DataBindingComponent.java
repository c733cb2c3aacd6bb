package androidx.databinding;

/**
 * The data binding runtime refers to this interface but does not ship it; the app provides it.
 * It is empty because the app has no instance binding adapters.
 */
public interface DataBindingComponent {
}

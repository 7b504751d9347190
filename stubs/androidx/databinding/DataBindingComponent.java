/*
 * Stand-in for androidx.databinding:databinding-runtime (DataBindingComponent), which is not
 * served. The app has no binding adapters with instance methods, so its component is always null.
 */
package androidx.databinding;

public interface DataBindingComponent {
}

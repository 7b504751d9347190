/*
 * Stand-in for androidx.databinding's InverseBindingListener (databinding-common/-runtime are
 * not served): told when a two-way bound view attribute changed, so the binding can write the
 * new value back to its source.
 */
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}

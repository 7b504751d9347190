/*
 * Builds one named parameter for the writer: a null value, or a value that converts to null, is
 * skipped, so the writer only ever gets a non-null string under the fixed name.
 */
package unnamed;

import java.util.Objects;

// Converts a named value to a string and hands it to the writer; kind 0 and kind 1 use different writer calls
public final class NamedParameterHandler
        extends xk1 {

    public final String name;
    public final i10 valueConverter;
    public final boolean multiValued;
    public final int kind;

    public NamedParameterHandler(String key, boolean multiValued, int kind) {
        super(0);
        this.kind = kind;
        // A null key fails here at construction with "name == null", not later when the writer is
        // called.
        this.name = Objects.requireNonNull(key, "name == null");
        this.valueConverter = um.v;
        this.multiValued = multiValued;
    }

    @Override
    public final void a(mv writer, Object value) {
        // Any kind other than 0 takes the second branch, not only kind 1.
        if (kind == 0) {
            if (value == null) return;
            String stringValue = (String) valueConverter.k(value);
            if (stringValue == null) return;
            writer.a(name, stringValue, multiValued);
        } else {
            if (value == null) return;
            String stringValue = (String) valueConverter.k(value);
            if (stringValue == null) return;
            writer.d(name, stringValue, multiValued);
        }
    }
}

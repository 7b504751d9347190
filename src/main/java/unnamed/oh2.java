package unnamed;

import java.util.Objects;

// Converts a named value to a string and hands it to the writer; kind 0 and kind 1 use different writer calls
public final class oh2
        extends xk1 {

    public final String p;
    public final i10 q;
    public final boolean r;
    public final int o;

    public oh2(String key, boolean multiValued, int kind) {
        super(0);
        this.o = kind;
        // A null key fails here at construction rather than when a value is written.
        this.p = Objects.requireNonNull(key, "name == null");
        this.q = um.v;
        this.r = multiValued;
    }

    @Override
    public final void a(mv writer, Object value) {
        // Either kind writes nothing when the value or its converted string is null.
        if (o == 0) {
            if (value == null) return;
            String str = (String) q.k(value);
            if (str == null) return;
            writer.a(p, str, r);
        } else {
            if (value == null) return;
            String str = (String) q.k(value);
            if (str == null) return;
            writer.d(p, str, r);
        }
    }
}

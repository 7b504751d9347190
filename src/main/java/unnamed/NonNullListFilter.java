/*
 * Returns a new ArrayList holding the input list's non-null elements in their original order, and
 * leaves the input list untouched.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NonNullListFilter implements ValueTransformer {
    public static final NonNullListFilter INSTANCE = new NonNullListFilter();

    @Override
    public final Object apply(Object input) {
        // Input that is not a List fails this cast, and a null input throws when iteration starts.
        List<?> list = (List) input;
        ArrayList result = new ArrayList();
        for (Object next : list) {
            if (next != null) {
                result.add(next);
            }
        }
        return result;
    }
}

/*
 * Shared static constants: a UTF-8 charset, a TaggedValue built from 0, and the SharedDefaults
 * singleton instance.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class ConstantsHolder {
    public static final Charset        UTF8_CHARSET    = Charset.forName("UTF-8");
    public static final TaggedValue    zeroValue       = new TaggedValue(0);
    public static final SharedDefaults defaultInstance = SharedDefaults.INSTANCE;
}

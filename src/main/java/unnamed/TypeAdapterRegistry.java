/*
 * Keeps two class-keyed handler maps: encoders added through registerHandler, and built-in
 * handlers for String, Boolean and Date. Each put into one map removes that class from the other,
 * so each class has at most one handler. registerHandler returns this, so calls can be chained.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry implements TypeAdapterFactory {
    /**
     * These static handlers are shared, so every registry starts with the same handler objects.
     */
    public static final NullHandler NULL_HANDLER;
    public static final PrimitiveHandler STRING_HANDLER;
    public static final PrimitiveHandler BOOLEAN_HANDLER;
    public static final DateHandler DATE_HANDLER;

    public final HashMap handlers;
    public final NullHandler nullHandler;
    public final HashMap primitiveHandlers;
    public boolean lenient;

    static {
        NULL_HANDLER = new NullHandler(0);
        STRING_HANDLER = new PrimitiveHandler(0);
        BOOLEAN_HANDLER = new PrimitiveHandler(1);
        DATE_HANDLER = new DateHandler();
    }

    {
        handlers = new HashMap();
        this.primitiveHandlers = new HashMap();
        this.nullHandler = NULL_HANDLER;
        this.lenient = false;
        this.primitiveHandlers.put(String.class, STRING_HANDLER);
        this.handlers.remove(String.class);
        this.primitiveHandlers.put(Boolean.class, BOOLEAN_HANDLER);
        this.handlers.remove(Boolean.class);
        this.primitiveHandlers.put(Date.class, DATE_HANDLER);
        this.handlers.remove(Date.class);
    }

    /**
     * Replaces any built-in handler for cls; for example, registering Date.class drops
     * DATE_HANDLER from primitiveHandlers.
     */
    public final TypeAdapterFactory registerHandler(Class cls, Encoder encoder) {
        this.handlers.put(cls, encoder);
        this.primitiveHandlers.remove(cls);
        return this;
    }
}

/*
 * Writes a SessionEvent as six named fields: the timestamp as a long, then type, app, device, log
 * and rollouts as nested objects, in that order. The keys are created once in the static
 * initializer by name alone, with no tags, and the singleton INSTANCE is shared.
 */
package unnamed;

import java.io.IOException;

public final class EventEncoder implements Encoder {
    public static final EventEncoder INSTANCE = new EventEncoder();

    public static final FieldKey TIMESTAMP;

    public static final FieldKey TYPE;

    public static final FieldKey APP;

    public static final FieldKey DEVICE;

    public static final FieldKey LOG;

    public static final FieldKey ROLLOUTS;

    static {
        TIMESTAMP = FieldKey.of("timestamp");
        TYPE = FieldKey.of("type");
        APP = FieldKey.of("app");
        DEVICE = FieldKey.of("device");
        LOG = FieldKey.of("log");
        ROLLOUTS = FieldKey.of("rollouts");
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        SessionEvent sessionEvent = (SessionEvent) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // Any SessionEvent that is not a SessionEventImpl makes this cast throw ClassCastException
        // before anything is written.
        SessionEventImpl sessionEventImpl = (SessionEventImpl) sessionEvent;
        encoderContext.addLong(TIMESTAMP, sessionEventImpl.timestamp);
        encoderContext.addObject(TYPE, sessionEventImpl.type);
        encoderContext.addObject(APP, sessionEventImpl.app);
        encoderContext.addObject(DEVICE, sessionEventImpl.device);
        encoderContext.addObject(LOG, sessionEventImpl.log);
        encoderContext.addObject(ROLLOUTS, sessionEventImpl.rollouts);
    }
}

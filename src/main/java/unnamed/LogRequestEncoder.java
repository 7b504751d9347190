package unnamed;

import java.io.IOException;
import java.util.List;

public final class LogRequestEncoder implements Encoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldKey logRequestDescriptor;
    
    /**
     * Writes the request list as a single field named "logRequest". obj must be a
     * LogBatchRequestImpl, and obj2 an EncoderContext.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogBatchRequest request = (LogBatchRequest) obj;
        List logRequests = ((LogBatchRequestImpl) request).logRequests;
        ((EncoderContext) obj2).add(logRequestDescriptor, logRequests);
    }
    
    static {
        logRequestDescriptor = FieldKey.of("logRequest");
    }
    
}

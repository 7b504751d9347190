package unnamed;

import java.io.IOException;
import java.util.List;

public final class LogRequestEncoder implements Encoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldKey logRequestDescriptor;
    
    /**
     * Writes the request list as a single field named "logRequest". value must be a
     * LogBatchRequestImpl, and context an EncoderContext.
     */
    @Override
    public final void encode(Object value, Object context) throws IOException {
        LogBatchRequest request = (LogBatchRequest) value;
        List logRequests = ((LogBatchRequestImpl) request).logRequests;
        ((EncoderContext) context).add(logRequestDescriptor, logRequests);
    }
    
    static {
        logRequestDescriptor = FieldKey.of("logRequest");
    }
    
}

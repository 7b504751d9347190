/*
 * Edits a LogBatch held as the builder's message: each getter casts the message to LogBatch and
 * reads from it, while addItem checks mutability first and then appends the built LogItem.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class LogBatchBuilder extends ProtoMessageBuilder {
    public final void addItem(LogItemBuilder itemBuilder) {
        ensureMutable();
        LogBatch.appendItem((LogBatch) this.message, (LogItem) itemBuilder.build());
    }

    public final long getTimeMillis() {
        LogBatch batch = (LogBatch) this.message;
        return batch.getTimeMillis();
    }

    public final LogItem getItem(int i) {
        LogBatch batch = (LogBatch) this.message;
        return batch.getItem(i);
    }

    public final long getUpdatedAt() {
        LogBatch batch = (LogBatch) this.message;
        return batch.getUpdatedAt();
    }

    public final String getName() {
        LogBatch batch = (LogBatch) this.message;
        return batch.getName();
    }

    public final List getItemsList() {
        // Callers receive a read-only view; adding items goes through addItem.
        return Collections.unmodifiableList(((LogBatch) this.message).getItemsList());
    }

    public LogBatchBuilder(ProtoMessage protoMessage) {
        super(protoMessage);
    }

}

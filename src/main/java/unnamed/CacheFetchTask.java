/*
 * A Runnable that holds four untyped slots and a kind code, and does one of three jobs when run.
 * Kind 0 fetches a cache entry through a binder service and completes a ResultFuture. Kind 1
 * reports an attribution error and then answers a click-URL callback. Any other kind dispatches a
 * load event. Each job casts the slots to the types it expects, so whoever builds the task must
 * pass objects that match the kind.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;

public final class CacheFetchTask implements Runnable {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Arguments go into the slots in order. Their roles depend on kind, not on the parameter
     * names: for kind 0 the slots hold the value holder, the connection, the request and the
     * future.
     */
    public CacheFetchTask(Object self, Object widthRatio, Object targetW, Object targetH, int flags) {
        this.kind = flags;
        this.primary = self;
        this.secondary = widthRatio;
        this.tertiary = targetW;
        this.quaternary = targetH;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ValueHolder holder = (ValueHolder) this.primary;
                final CacheServiceConnection connection = (CacheServiceConnection) this.secondary;
                final ResultFuture future = (ResultFuture) this.quaternary;
                try {
                    final BinderProxy service = (CacheServiceProxy) connection.getService();
                    final boolean extended = connection.hasExtendedApi();
                    CacheRequest request = (CacheRequest) this.tertiary;
                    CacheEntry entry;
                    // The transaction code is 2 when the connection reports the extended API and 1
                    // otherwise. Writing the request and parsing the reply are the same in both
                    // branches.
                    if (extended) {
                        final Parcel data = service.obtainRequest();
                        ParcelUtils.writeParcelable(data, request);
                        final Parcel reply = service.transact(data, 2);
                        entry = (CacheEntry) ParcelUtils.readParcelable(reply, CacheEntry.CREATOR);
                        reply.recycle();
                    } else {
                        final Parcel data = service.obtainRequest();
                        ParcelUtils.writeParcelable(data, request);
                        final Parcel reply = service.transact(data, 1);
                        entry = (CacheEntry) ParcelUtils.readParcelable(reply, CacheEntry.CREATOR);
                        reply.recycle();
                    }
                    // An entry without contents fails the future and releases the holder's client.
                    // This path returns without throwing, so the catch below does not release the
                    // client a second time.
                    if (!entry.hasContents()) {
                        future.setException(new RuntimeException("No entry contents."));
                        CacheClient.release((CacheClient) holder.client);
                        return;
                    }
                    final CacheInputStream stream = new CacheInputStream(holder, entry.getContents());
                    // Reading one byte checks that the stream is not already at its end. A result
                    // of -1 throws an IOException, which the catch below turns into a failed
                    // future and a client release. unread then puts the byte back, so whoever uses
                    // the CacheResult sees the stream from its first byte.
                    int read = stream.read();
                    if (read == -1) {
                        throw new IOException("Unable to read from cache.");
                    }
                    stream.unread(read);
                    future.set(new CacheResult(stream, entry.isFresh(), entry.isPartial(), entry.getContentLength(), entry.isCacheHit()));
                    return;
                } catch (final IOException | RemoteException error) {
                    DebugLog.error("Unable to obtain a cache service instance.", error);
                    future.setException(error);
                    CacheClient.release((CacheClient) holder.client);
                    return;
                }
            }
            case 1: {
                final ResultHolder resultHolder = (ResultHolder) this.primary;
                // A new error reporter is built from the owner's context and stored on the owner.
                // It then reports slot two's Throwable under a fixed tag. After that the callback
                // gets slot four's string and a null second argument.
                AttributionReporter reporter = (AttributionReporter) resultHolder.owner;
                reporter.errorReporter = ErrorReporterFactory.create(reporter.context);
                ((AttributionReporter) resultHolder.owner).errorReporter.report("AttributionReporting.registerSourceAndPingClickUrl", (Throwable) this.secondary);
                ((ClickUrlCallback) this.tertiary).onResult((String) this.quaternary, null);
                break;
            }
            default: {
                // Any kind other than 0 or 1 lands here, and slots two to four go to the static
                // EventDispatcher.dispatch.
                final EventDispatcher dispatcher = ((EventTarget) this.primary).dispatcher;
                EventDispatcher.dispatch((LoadEvent) this.secondary, (EventDetails) this.tertiary, (EventPayload) this.quaternary);
                break;
            }
        }
    }
}

/*
 * Wraps one task request so that a later request with an equal key can take over its pending
 * result, at most once. The constructor asks the loader for a value, then builds the stored future
 * from that value, a transform object and an Exception.class handler, all using the request's own
 * executor. claim hands the future to one matching caller, and the discarded and consumed flags
 * block any further claims.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CachedTaskRequest {

    public final f86 request;

    public boolean discarded = false;

    public boolean consumed = false;

    public final pm6 future;

    public CachedTaskRequest(va6 value, zc5 loader, f86 taskRequest) {
        this.request = taskRequest;
        bw5 context = taskRequest.b;
        yq1 loaded = ((d86) ((v86) loader.w)).a(context, taskRequest.a, null);
        fv4 transform = new fv4(this, loader, value, taskRequest, 9);
        Executor executor = taskRequest.e;
        this.future = xa5.W(xa5.b0(loaded, transform, executor), Exception.class, new jv4(this, 10, loader), executor);
    }

    // Hands out the pending result once, and only for a request with an equal key.
    public final synchronized pm6 claim(f86 other) {
        // A null key on either side never matches. consumed is set before the future is returned,
        // so a second caller with an equal key gets null.
        if (!this.discarded && !this.consumed) {
            hb6 key = this.request.g;
            if (key != null) {
                hb6 otherKey = other.g;
                if (otherKey != null && key.equals(otherKey)) {
                    this.consumed = true;
                    return this.future;
                }
            }
        }
        return null;
    }

    public final synchronized void addCallback(f16 callback) {
        f86 taskRequest = this.request;
        // Locks the same monitor as claim, and passes the request's executor both to the derived
        // future and to the callback registration.
        xa5.f0(xa5.b0(this.future, tb6.a, taskRequest.e), callback, this.request.e);
    }
}

/*
 * Coroutine body that writes one value into a CacheMap under a key, or removes the key when the
 * value is null, and then notifies the owner with the map. invoke makes a fresh instance through
 * create, binding the map passed to it as cache. It then runs that instance at once and returns
 * Unit.
 */
package unnamed;

public final class CacheSetContinuation extends SuspendLambda implements Function2 {
    public final Object value;
    public final CacheKey key;
    public final CacheOwner owner;
    public Object cache;

    public CacheSetContinuation(CacheKey key, CacheOwner owner, Object value, Continuation completion) {
        super(2, completion);
        this.value = value;
        this.key = key;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object cache, Object completion) {
        CacheSetContinuation continuation = (CacheSetContinuation) create((CacheMap) cache, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object cache, Continuation completion) {
        // Key, owner and value are copied into the new instance and only the copy gets the map, so
        // this instance stays unbound and can be reused.
        CacheSetContinuation continuation = new CacheSetContinuation(this.key, this.owner, this.value, completion);
        continuation.cache = cache;
        return continuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried by the resumed result is rethrown here, before the map is touched.
        ArgumentChecks.throwOnFailure(result);
        CacheMap cacheMap = (CacheMap) this.cache;
        CacheKey key = this.key;
        Object value = this.value;
        if (value != null) {
            cacheMap.put(key, value);
        } else {
            // A null value means deletion: removeOldEntry runs first, then the key is taken out of
            // the backing map directly rather than through put.
            cacheMap.removeOldEntry();
            cacheMap.map.remove(key);
        }
        // Runs after both branches, so removals trigger the change callback just as writes do.
        CacheOwner.notifyChanged(this.owner, cacheMap);
        return Unit.INSTANCE;
    }
}

package unnamed;

/**
 * Coroutine body that writes one entry into the cache map and then notifies the owner.
 */
public final class CacheSetContinuation extends SuspendLambda implements Function2 {
    public final Object value;
    public final CacheKey key;
    public final CacheOwner owner;
    public Object cache;

    public CacheSetContinuation(CacheKey key, CacheOwner owner, Object obj, Continuation completion) {
        super(2, completion);
        this.value = obj;
        this.key = key;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs on a fresh copy from create, so the cache field of this instance is
        // never reused across calls.
        CacheSetContinuation cacheSetContinuation = (CacheSetContinuation) create((CacheMap) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cacheSetContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        CacheSetContinuation cacheSetContinuation = new CacheSetContinuation(this.key, this.owner, this.value, completion);
        cacheSetContinuation.cache = obj;
        return cacheSetContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArgumentChecks.throwOnFailure(obj);
        CacheMap cacheMap = (CacheMap) this.cache;
        CacheKey key = this.key;
        Object obj2 = this.value;
        // A null value deletes the key instead of storing null.
        if (obj2 != null) {
            cacheMap.put(key, obj2);
        } else {
            cacheMap.removeOldEntry();
            cacheMap.map.remove(key);
        }
        // The owner is notified after both a put and a removal.
        CacheOwner.notifyChanged(this.owner, cacheMap);
        return Unit.INSTANCE;
    }
}

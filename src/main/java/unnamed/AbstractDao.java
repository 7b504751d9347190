/*
 * Serves three separate jobs, chosen by the constructor: sharing one compiled SQL statement over a
 * FeedTransaction, mapping primitive classes to KeyTypeFactory objects to build cryptographic
 * primitives, and caching MenuItem wrappers for a Context. The same three Object fields hold
 * different types in each job, and each method casts them to the types it expects. A method
 * therefore works only on an instance built by the matching constructor. Subclasses supply the
 * abstract table-like accessors that copyValues reads, plus the SQL text and key details.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;

import java.lang.reflect.Array;
import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.spec.SecretKeySpec;

public abstract class AbstractDao {

    /**
     * Holds a FeedTransaction, a Class or a Context, depending on the constructor.
     */
    public Object database;
    public Object statementPool;
    public Object state;

    /**
     * The flag starts false, so the first acquireStatement call claims the pooled statement.
     */
    public AbstractDao(FeedTransaction database) {
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
        this.state = new AtomicBoolean(false);
        this.statementPool = ImageBinder.lazy(new DeferredCall(3, this));
    }

    /**
     * Builds an unmodifiable map from primitive class to factory and keeps the first factory's
     * class in statementPool. A second factory with the same primitive class throws
     * IllegalArgumentException, and an empty array fails at factories[0].
     */
    public AbstractDao(Class cls, KeyTypeFactory... factories) {
        this.database = cls;
        HashMap hashMap = new HashMap();
        for (int i = 0; i < factories.length; i++) {
            KeyTypeFactory keyTypeFactory = factories[i];
            if (hashMap.containsKey(keyTypeFactory.primitiveClass)) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive ".concat(String.valueOf(keyTypeFactory.primitiveClass.getCanonicalName())));
            }
            hashMap.put(keyTypeFactory.primitiveClass, keyTypeFactory);
        }
        this.statementPool = factories[0].primitiveClass;
        this.state = Collections.unmodifiableMap(hashMap);
    }

    /**
     * Matches by reference, then by equal size plus containsAll, so {1,2} and {2,1} are equal. A
     * NullPointerException or ClassCastException from the other set counts as not equal.
     */
    public static boolean setEquals(Set set, Object other) {
        if (set == other) {
            return true;
        }
        if (!(other instanceof Set)) {
            return false;
        }
        Set otherSet = (Set) other;
        try {
            if (set.size() != otherSet.size() || !set.containsAll(otherSet)) {
                return false;
            }
            return true;
        } catch (NullPointerException | ClassCastException unused) {
            return false;
        }
    }

    /**
     * Removes keys through the key-set iterator, which writes through to the map. It returns true
     * only if at least one key went. An empty collection clears the map.
     */
    public static boolean retainKeys(Map map, Collection collection) {
        int size = map.size();
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        return size != map.size();
    }

    public abstract void reset();

    public abstract int count();

    public abstract EventSet getTable();

    public abstract Object getValueAt(int index, int offset);

    public abstract ItemFactory getFactory();

    public abstract int size();

    public abstract int indexOf(Object key);

    public abstract int lastIndexOf(Object value);

    public abstract void put(Object key, Object value);

    public abstract void removeAt(int index);

    public abstract Object setAt(int index, Object value);

    public abstract String getSql();

    public abstract String getTypeUrl();

    public abstract int getVersion();

    public abstract KeyMessage deriveKey(ByteStringDefault byteStringDefault);

    public abstract void validateKey(KeyMessage keyMessage) throws GeneralSecurityException;

    public AbstractDao() {
    }

    public AbstractDao(Context context) {
        this.database = context;
    }

    /**
     * compareAndSet lets one caller hold the shared statement at a time. Any concurrent caller
     * gets a freshly compiled statement instead. The holder must hand it back through
     * releaseStatement.
     */
    public final SupportSQLiteStatement acquireStatement() {
        ((FeedTransaction) this.database).assertNotMainThread();
        return ((AtomicBoolean) this.state).compareAndSet(false, true) ? (SupportSQLiteStatement) ((StatementProvider) this.statementPool).get() : compileStatement();
    }

    /**
     * Each call compiles a new statement from getSql on the writable database. It first asserts
     * that it is off the main thread and outside a suspending transaction.
     */
    public final SupportSQLiteStatement compileStatement() {
        String sql = getSql();
        FeedTransaction roomManager = (FeedTransaction) this.database;
        Intrinsics.checkNotNullParameter(sql, "sql");
        roomManager.assertNotMainThread();
        roomManager.assertNotSuspendingTransaction();
        return roomManager.getOpenHelper().getWritableDatabase().compileStatement(sql);
    }

    /**
     * Items that are not SupportMenuItem pass through unchanged. Others get one wrapper per item,
     * cached in an ArrayMap created on first use, so repeated calls return the same wrapper.
     */
    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof SupportMenuItem)) {
            return menuItem;
        }
        SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
        if (((ArrayMap) this.state) == null) {
            this.state = new ArrayMap();
        }
        MenuItem wrapper = (MenuItem) ((ArrayMap) this.state).getOrDefault(supportMenuItem, null);
        if (wrapper == null) {
            wrapper = new MenuItemWrapper((Context) this.database, supportMenuItem);
            ((ArrayMap) this.state).put(supportMenuItem, wrapper);
        }
        return wrapper;
    }

    /**
     * Only the pooled statement clears the in-use flag. Statements from compileStatement are
     * ignored here.
     */
    public final void releaseStatement(SupportSQLiteStatement statement) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        if (statement == ((SupportSQLiteStatement) ((StatementProvider) this.statementPool).get())) {
            ((AtomicBoolean) this.state).set(false);
        }
    }

    /**
     * Works like Collection.toArray for one column. With 3 rows and an out array of length 5, it
     * fills indices 0 to 2 and nulls index 3. With length 2, it allocates a length-3 array of the
     * same component type.
     */
    public final Object[] copyValues(int column, Object[] out) {
        int rows = size();
        if (out.length < rows) {
            out = (Object[]) Array.newInstance(out.getClass().getComponentType(), rows);
        }
        for (int i = 0; i < rows; i++) {
            out[i] = getValueAt(i, column);
        }
        if (out.length > rows) {
            out[rows] = null;
        }
        return out;
    }

    /**
     * Looks up the factory registered for cls; an unregistered class raises
     * IllegalArgumentException. The factory's variant picks the key type, and keyMessage is cast
     * to that type, so a mismatched key fails with ClassCastException.
     */
    public final Object createPrimitive(KeyMessage keyMessage, Class cls) {
        try {
            KeyTypeFactory keyTypeFactory = (KeyTypeFactory) ((Map) this.state).get(cls);
            if (keyTypeFactory == null) {
                String message = StringUtil.concat("Requested primitive class ", cls.getCanonicalName(), " not supported.");
                throw new IllegalArgumentException(message);
            }
            switch (((KeyTypeInfo) keyTypeFactory).variant) {
                case 0: {
                    EncryptThenMacKey encryptThenMacKey = (EncryptThenMacKey) keyMessage;

                    // Builds the cipher and the MAC through their own key managers. The tag size
                    // comes from the MAC key's parameters.
                    CipherPrimitive cipher = (CipherPrimitive) new CipherKeyManager(0).createPrimitive(encryptThenMacKey.getCipherKey(), CipherPrimitive.class);
                    MacPrimitive mac = (MacPrimitive) new MacKeyManager().createPrimitive(encryptThenMacKey.getMacKey(), MacPrimitive.class);
                    int tagSize = encryptThenMacKey.getMacKey().getParams().getTagSize();
                    return new EncryptThenMac(cipher, mac, tagSize);
                }
                case 1: {
                    EaxKey eaxKey = (EaxKey) keyMessage;
                    // Read for its class initialization only
                    Object compatibility = EaxCipher.COMPATIBILITY;

                    byte[] keyBytes = eaxKey.getKeyValue().toByteArray();
                    int ivSize = eaxKey.getParams().getIvSize();
                    return new EaxCipher(ivSize, keyBytes);
                }
                case 2: {
                    GcmKey gcmKey = (GcmKey) keyMessage;
                    // Read for its class initialization only
                    Object compatibility = GcmCipher.COMPATIBILITY;

                    byte[] keyBytes = gcmKey.getKeyValue().toByteArray();
                    int ivSize = gcmKey.getParams().getIvSize();
                    return new GcmCipher(ivSize, keyBytes);
                }
                case 3: {
                    GcmSivKey gcmSivKey = (GcmSivKey) keyMessage;

                    byte[] keyBytes = gcmSivKey.getKeyValue().toByteArray();
                    return new GcmSivCipher(keyBytes);
                }
                case 4: {
                    SivKey sivKey = (SivKey) keyMessage;
                    // Read for its class initialization only
                    Object compatibility = SivCipher.COMPATIBILITY;

                    byte[] keyBytes = sivKey.getKeyValue().toByteArray();
                    return new SivCipher(keyBytes);
                }
                case 5: {
                    ChaChaKey chaChaKey = (ChaChaKey) keyMessage;

                    byte[] keyBytes = chaChaKey.getKeyValue().toByteArray();
                    // Cases 5 and 8 both build ChaChaCipher and differ only in the first
                    // constructor argument.
                    return new ChaChaCipher(0, keyBytes);
                }
                case 6: {
                    KmsKey kmsKey = (KmsKey) keyMessage;
                    KmsClientRegistry.getClient(kmsKey.getParams().getKeyUri());
                    throw null;
                }
                case 7: {
                    KmsEnvelopeKey kmsEnvelopeKey = (KmsEnvelopeKey) keyMessage;
                    KmsClientRegistry.getClient(kmsEnvelopeKey.getParams().getKeyUri());
                    throw null;
                }
                case 8: {
                    XChaChaKey xChaChaKey = (XChaChaKey) keyMessage;

                    byte[] keyBytes = xChaChaKey.getKeyValue().toByteArray();
                    return new ChaChaCipher(1, keyBytes);
                }
                case 9: {
                    CmacKey cmacKey = (CmacKey) keyMessage;

                    byte[] keyBytes = cmacKey.getKeyValue().toByteArray();
                    CmacPrf cmacPrf = new CmacPrf(keyBytes);
                    int tagSize = cmacKey.getParams().getTagSize();
                    // Pairs the CMAC PRF with the tag size from the key parameters.
                    return new PrfMac(cmacPrf, tagSize);
                }
                default: {
                    HmacKey hmacKey = (HmacKey) keyMessage;
                    HashType hashType = hmacKey.getParams().getHash();

                    byte[] keyBytes = hmacKey.getKeyValue().toByteArray();
                    // The key spec uses the generic "HMAC" name. The concrete algorithm name goes
                    // to HmacPrf below.
                    SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "HMAC");
                    int tagSize = hmacKey.getParams().getTagSize();
                    // Maps the hash ordinal to an algorithm, for example ordinal 3 to HMACSHA256.
                    // Ordinal 0 and any ordinal above 5 throw "unknown hash".
                    switch (hashType.ordinal()) {
                        case 1:
                            HmacPrf sha1Prf = new HmacPrf("HMACSHA1", secretKeySpec);
                            return new PrfMac(sha1Prf, tagSize);
                        case 2:
                            HmacPrf sha384Prf = new HmacPrf("HMACSHA384", secretKeySpec);
                            return new PrfMac(sha384Prf, tagSize);
                        case 3:
                            HmacPrf sha256Prf = new HmacPrf("HMACSHA256", secretKeySpec);
                            return new PrfMac(sha256Prf, tagSize);
                        case 4:
                            HmacPrf sha512Prf = new HmacPrf("HMACSHA512", secretKeySpec);
                            return new PrfMac(sha512Prf, tagSize);
                        case 5:
                            HmacPrf sha224Prf = new HmacPrf("HMACSHA224", secretKeySpec);
                            return new PrfMac(sha224Prf, tagSize);
                        default:
                            throw new GeneralSecurityException("unknown hash");
                    }
                }
            }
        } catch (Throwable t) {
            // Rethrows every Throwable unchanged, including the checked GeneralSecurityException,
            // without wrapping it.
            throw rethrow(t);
        }
    }

    /**
     * Type erasure lets a checked exception leave without being declared. The RuntimeException
     * return type only lets callers write "throw", since the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }
}

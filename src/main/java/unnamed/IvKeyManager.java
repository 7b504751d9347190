/*
 * Builds and checks keys from a key format. A new key gets the format's params, a fresh block of
 * random bytes of the format's key size, and a reset version. Validation checks the key size first
 * and then accepts only IV sizes from 12 to 16 inclusive.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class IvKeyManager extends BaseKeyManager {
    /**
     * host is not kept; only KeyFormatProto.class reaches the base class.
     */
    public IvKeyManager(KeyManagerHost host) {
        super(KeyFormatProto.class);
    }

    public static final KeyProto buildKey(KeyFormatProto keyFormat) {
        ProtoBuilder builder = KeyProto.newBuilder();
        IvParams params = keyFormat.params();
        builder.copyOnWrite();
        KeyProto.setParams((KeyProto) builder.instance, params);
        // Each call draws new random bytes sized by keyFormat.keySize(), and the slice spans the
        // whole array, from offset 0 to its length.
        byte[] keyBytes = RandomBytes.generate(keyFormat.keySize());
        ByteSlice keyValue = ByteData.copyFrom(keyBytes, 0, keyBytes.length);
        builder.copyOnWrite();
        KeyProto.setKeyValue((KeyProto) builder.instance, keyValue);
        builder.copyOnWrite();
        KeyProto.resetVersion((KeyProto) builder.instance);
        return (KeyProto) builder.build();
    }

    @Override
    public final ProtoMessage createKeyFromFormat(ProtoMessage keyMessage) {
        return buildKey((KeyFormatProto) keyMessage);
    }

    @Override
    public final ProtoMessage parseKeyProto(ByteData byteData) {
        // The bytes are parsed as a KeyFormatProto with the empty registry.
        return KeyFormatProto.parseFrom(byteData, ParseRegistry.EMPTY);
    }

    @Override
    public final void validateKeyFormat(ProtoMessage keyMessage)
            throws GeneralSecurityException {
        KeyFormatProto keyFormat = (KeyFormatProto) keyMessage;
        KeySizeValidator.validate(keyFormat.keySize());
        IvParams params = keyFormat.params();
        // Because the key size is checked first, a bad key size fails before the IV check. For the
        // IV, 12 and 16 pass, while 11 or 17 throw.
        if (params.ivSize() < 12 || params.ivSize() > 16) {
            throw new GeneralSecurityException("invalid IV size");
        }
    }
}

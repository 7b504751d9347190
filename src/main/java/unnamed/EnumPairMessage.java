/*
 * A protobuf-lite style message with two enum-valued ints, whose behaviour is served through
 * dynamicMethod. The static block builds and registers the default instance before any call, and
 * the parser is made lazily once and then shared. Both getters report a resolved number of 0 as 1.
 */
package unnamed;

public final class EnumPairMessage extends ProtoMessage {
    private static final EnumPairMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private int valueA;
    private int valueB;

    static {
        EnumPairMessage defaultInstance = new EnumPairMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(EnumPairMessage.class, defaultInstance);
    }

    public static EnumPairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getValueB() {
        int number = this.valueB;
        int number2 = FlagHelper.resolveNumber(number);
        // For example, a stored number that FlagHelper.resolveNumber turns into 0 is reported as
        // 1; any other result passes through unchanged.
        return number2 == 0 ? 1 : number2;
    }

    public final int getValueA() {
        int number = this.valueA;
        int number2 = FlagHelper.resolveNumber(number);
        return number2 == 0 ? 1 : number2;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The request number is looked up at index methodToInvoke - 1, so it must be at least 1.
        // An index outside the table throws, and an unlisted entry throws
        // UnsupportedOperationException.
        switch (DispatchTable.methodIndex[methodToInvoke - 1]) {
            case 1:
                return new EnumPairMessage();
            case 2:
                return new ProtoBuilder(4, (Object) null);
            case 3:
                Object[] objects = new Object[5];
                objects[0] = "";
                objects[1] = "";
                objects[2] = EnumVerifier.INSTANCE;
                objects[3] = "";
                objects[4] = EnumVerifier.INSTANCE;
                return new StructuredMessageInfo(EnumPairMessage.DEFAULT_INSTANCE, "", objects);
            case 4:
                return EnumPairMessage.DEFAULT_INSTANCE;
            case 5:
                MessageParser res = EnumPairMessage.PARSER;
                // Double-checked locking on the volatile field, so concurrent first callers build
                // only one LazyParser.
                if (res == null) {
                    synchronized (EnumPairMessage.class) {
                        res = EnumPairMessage.PARSER;
                        if (res == null) {
                            res = new LazyParser();
                            EnumPairMessage.PARSER = res;
                        }
                    }
                }
                return res;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}

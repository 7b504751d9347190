package unnamed;

public final class StickerConfig extends ProtoMessage {
    private static final StickerConfig DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private int valueA;
    private int valueB;

    static {
        StickerConfig defaultInstance = new StickerConfig();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(StickerConfig.class, defaultInstance);
    }

    public static StickerConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getValueB() {
        int number = this.valueB;
        int number2 = FlagHelper.resolveNumber(number);
        return number2 == 0 ? 1 : number2;
    }

    public final int getValueA() {
        int number = this.valueA;
        int number2 = FlagHelper.resolveNumber(number);
        return number2 == 0 ? 1 : number2;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (DispatchTable.methodIndex[methodToInvoke - 1]) {
            case 1:
                return new StickerConfig();
            case 2:
                return new ProtoBuilder(4, (Object) null);
            case 3:
                Object[] objects = new Object[5];
                objects[0] = "";
                objects[1] = "";
                objects[2] = EnumVerifier.INSTANCE;
                objects[3] = "";
                objects[4] = EnumVerifier.INSTANCE;
                return new StructuredMessageInfo(StickerConfig.DEFAULT_INSTANCE, "", objects);
            case 4:
                return StickerConfig.DEFAULT_INSTANCE;
            case 5:
                MessageParser res = StickerConfig.PARSER;
                if (res == null) {
                    synchronized (StickerConfig.class) {
                        res = StickerConfig.PARSER;
                        if (res == null) {
                            res = new LazyParser();
                            StickerConfig.PARSER = res;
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

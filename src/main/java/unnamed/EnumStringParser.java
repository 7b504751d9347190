package unnamed;

public final class EnumStringParser {
    private EnumStringParser() {
    }

    public EnumStringParser(ConstructorMarker constructorMarker) {
        this();
    }

    /**
     * Returns the first Option whose text matches str, or null when none match.
     */
    public final Option fromString(String str) {
        for (Option option : Option.values()) {
            if (StringUtils.equal(option.text, str)) {
                return option;
            }
        }
        return null;
    }
}

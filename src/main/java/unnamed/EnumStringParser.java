package unnamed;

public final class EnumStringParser {
    private EnumStringParser() {
    }

    public EnumStringParser(ConstructorMarker constructorMarker) {
        this();
    }

    /**
     * Returns the first Option whose text matches value, or null when none match.
     */
    public final Option fromString(String value) {
        for (Option option : Option.values()) {
            if (StringUtils.equal(option.text, value)) {
                return option;
            }
        }
        return null;
    }
}

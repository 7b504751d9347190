/*
 * Reads a JSON number through a NumberStrategy, set here to the lazily parsed policy, and writes
 * numbers back unchanged. A JSON null reads as null and any other token fails.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

public final class NumberTypeAdapter extends ValueAdapter {
    public final NumberStrategy strategy;
    /**
     * A shared factory built around one instance of this adapter.
     */
    public static final AdapterFactory NUMBER_FACTORY = new AdapterFactory(0, new NumberTypeAdapter());

    public NumberTypeAdapter() {
        LazilyParsedNumberPolicy toNumberPolicy = NumberPolicy.LAZILY_PARSED_NUMBER;
        this.strategy = toNumberPolicy;
    }

    @Override
    public final Object read(JsonReader2 jsonReader) {
        Number number;
        int token = jsonReader.peek();
        int ordinal = FieldDescriptors.ordinalOf(token);
        // Tokens with ordinal 5 or 6 go to the strategy, and 8 is consumed as null. Anything else
        // throws with the reader's current path.
        if (ordinal != 5 && ordinal != 6) {
            if (ordinal == 8) {
                jsonReader.nextNull();
                number = null;
                return number;
            }
            throw new JsonSyntaxException("Expecting number, got: " + FieldDescriptors.nameOf(token) + "; at path " + jsonReader.getPath(false));
        }
        number = this.strategy.readNumber(jsonReader);
        return number;
    }

    @Override
    public final void write(JsonWriter2 jsonWriter, Object value) {
        jsonWriter.value((Number) value);
    }
}

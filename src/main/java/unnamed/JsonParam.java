/*
 * Reads one typed value from a JSONObject by key and falls back to a default whose boxed class
 * must match the type code.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonParam extends Param {
    public final int type;

    public JsonParam(String key, Object defaultValue, int type) {
        super(1, key, defaultValue);
        this.type = type;
    }

    @Override
    public final Object readFrom(JSONObject jsonObject) {
        // Type codes are 0 boolean, 1 int, 2 long and 3 float (read as a double, then narrowed);
        // any other code reads a string. A mismatched default throws ClassCastException, for
        // example type 1 with a Long default.
        int i = this.type;
        String key = this.key;
        Object defaultValue = this.defaultValue;
        switch (i) {
            case 0:
                return jsonObject.optBoolean(key, ((Boolean) defaultValue).booleanValue());
            case 1:
                return jsonObject.optInt(key, ((Integer) defaultValue).intValue());
            case 2:
                return jsonObject.optLong(key, ((Long) defaultValue).longValue());
            case 3:
                return (float) jsonObject.optDouble(key, ((Float) defaultValue).floatValue());
            default:
                return jsonObject.optString(key, (String)defaultValue);
        }
    }

    /**
     * This constructor passes the given kind to Param and fixes type 0, so readFrom yields
     * booleans; the other constructor always passes kind 1.
     */
    public JsonParam(int kind, String key, Boolean defaultValue) {
        super(kind, key, defaultValue);
        this.type = 0;
    }
}

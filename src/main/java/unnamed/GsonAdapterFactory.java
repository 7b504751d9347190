package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Implementations build an adapter for the given type token, using the shared context passed in.
 */
public interface GsonAdapterFactory {

    /**
     * Creates a type adapter for the given type.
     */
    GsonTypeAdapter create(GsonContext gson, TypeToken typeToken);
}

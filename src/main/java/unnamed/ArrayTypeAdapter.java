/*
 * Converts between JSON arrays and Java arrays of one component type, handing each element to a
 * TypeAdapterDelegate built from the Gson instance, the given adapter and that component class.
 * read buffers the elements in a list because the length is known only when the array ends, then
 * copies them into an array of the component type. write walks any array reflectively.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;

public final class ArrayTypeAdapter extends TypeAdapter {
    public final Class componentType;
    public final TypeAdapterDelegate elementAdapter;

    public static final ArrayFactory FACTORY = new ArrayFactory(0);

    public ArrayTypeAdapter(final Gson gson, TypeAdapter writer, final Class componentType) {
        this.elementAdapter = new TypeAdapterDelegate(gson, writer, componentType);
        this.componentType = componentType;
    }

    @Override
    public final Object read(final JsonReader2 reader) {
        // When peek returns 9, the value is consumed with nextNull and read yields null instead of
        // an array.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }

        final ArrayList list = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(elementAdapter.read(reader));
        }
        reader.endArray();

        int size = list.size();
        Class componentType = this.componentType;
        // toArray cannot fill a primitive array, so each boxed element is stored with Array.set,
        // which unboxes it: [1,2] with component type int gives int[]{1, 2}.
        if (componentType.isPrimitive()) {
            Object array = Array.newInstance(componentType, size);
            for (int i = 0; i < size; i++) {
                Array.set(array, i, list.get(i));
            }
            return array;
        }
        return list.toArray((Object[]) Array.newInstance(componentType, size));
    }

    @Override
    public final void write(final JsonWriter2 writer, final Object value) {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginArray();
        int length = Array.getLength(value);
        for (int i = 0; i < length; ++i) {
            Object element = Array.get(value, i);
            this.elementAdapter.write(writer, element);
        }
        writer.endArray();
    }
}

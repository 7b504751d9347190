/*
 * Gson type adapter with two behaviours chosen by mode. Its three untyped fields mean different
 * things in each mode. In mode 0, reads go straight to the wrapped adapter, while writes may
 * switch to the adapter for the value's runtime class. In mode 1, the constructor fills three maps
 * once from an enum's constants; write emits each constant's JSON name, and read looks a string up
 * first among names and alternates, then among toString values.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.security.AccessController;
import java.util.HashMap;
import java.util.Map;

/**
 * In mode 0 wraps an adapter and picks the adapter of the runtime type when writing;
 * in mode 1 maps enum constants to and from their names.
 */
public final class TypeAdapterDelegate extends TypeAdapter {

    /**
     * Simple delegation.
     *
     * @param context the gson context
     * @param adapter the delegate
     * @param declaredType the declared type
     */
    public TypeAdapterDelegate(Gson context, TypeAdapter adapter, Type declaredType) {
        // In mode 0, context holds the Gson used for runtime lookups, delegate holds the adapter
        // for the declared type, and typeOrNames holds the declared Type.
        this.mode = 0;
        this.context = context;
        this.delegate = adapter;
        this.typeOrNames = declaredType;
    }

    /**
     * Creates a new adapter for this enum
     *
     * @param clazz the clazz
     */
    public TypeAdapterDelegate( Class clazz ) {
        // In mode 1, context maps serialized names and alternates to constants, delegate maps
        // toString values to constants, and typeOrNames maps each constant back to its serialized
        // name.
        this.mode = 1;
        this.context = new HashMap<String,Object>();
        this.delegate = new HashMap<String,Object>();
        this.typeOrNames = new HashMap<Object,String>();
        Map<String, ? super Enum> nonTransient = (Map<String, ? super Enum>) this.context;
        Map<String, ? super Enum> transients = (Map<String, ? super Enum>) delegate;
        Map<? super Enum, String> names = (Map<? super Enum, String>) typeOrNames;
        try {
            for (Field field : (Field[]) AccessController.doPrivileged( new EnumFieldsAction( clazz ) ) ) {
                Object value = field.get(null);
                Enum<?> constant = (Enum<?>) value;
                String name = constant.name();
                String transientName = constant.toString();
                JsonKey jk = field.getAnnotation( JsonKey.class );
                if( jk == null ) {
                    nonTransient.put(name, constant);
                } else {
                    // With a JsonKey annotation, the annotated value replaces name() both as a
                    // read key and as the written name, and each alternate is accepted on read
                    // only. If a key is already present, the later constant overwrites it.
                    name = jk.value();
                    nonTransient.put(name, constant);
                    for ( String alt : jk.alternate() ) {
                        nonTransient.put(alt, constant);
                    }
                }
                // The toString values go into a separate map that read consults only after the
                // name map misses, so a name match wins over a toString match for the same string.
                transients.put(transientName, constant);
                names.put(constant, name);
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final void write(JsonWriter2 out, Object value) {
        switch( this.mode ) {
            case 0:
                TypeAdapter adapter = (TypeAdapter) delegate;
                Type type = (Type) typeOrNames;
                Type runtime = type;
                // Only a declared Class or TypeVariable is replaced by the value's class. Any
                // other declared Type, or a null value, keeps the declared adapter.
                if ( value != null && (type instanceof Class || type instanceof TypeVariable)) {
                    runtime = value.getClass();
                }
                // For example, with a declared type Animal and a Dog value, runtime is Dog and the
                // Dog adapter is looked up. With an Animal value, runtime equals type and the
                // declared adapter is used without any lookup.
                if (runtime != type) {
                    TypeAdapter runtimeAdapter = ((Gson) context).getAdapter(TypeToken.get(runtime));
                    if (!(runtimeAdapter instanceof ReflectiveAdapter)) {
                        // A non-reflective adapter for the runtime type is used as is
                        adapter = runtimeAdapter;
                    } else {
                        // Unwrap the declared adapter to see whether it is reflective as well
                        TypeAdapter delegate = adapter;
                        // Follows the chain of pending adapters to the adapter they stand for. A
                        // null target means a cyclic dependency is still unresolved, and a target
                        // equal to the current adapter ends the walk.
                        while (delegate instanceof DelegatingAdapter) {
                            TypeAdapter delegate2 = ((PendingTypeAdapter) delegate).target;
                            if (delegate2 == null) {
                                throw new IllegalStateException(
                                        "Adapter for type with cyclic dependency has been used"
                                                + " before dependency has been resolved");
                            }
                            if (delegate2 == delegate) {
                                break;
                            }
                            delegate = delegate2;
                        }
                        // If the unwrapped declared adapter is not reflective, it is kept, so a
                        // custom declared adapter wins over a reflective runtime one.
                        if (delegate instanceof ReflectiveAdapter) {
                            // Both are reflective, so use the type adapter for runtime type
                            adapter = runtimeAdapter;
                        }
                    }
                }
                adapter.write(out, value);
                break;
            default:
                Enum constant = (Enum) value;
                // A null constant writes JSON null, and any other constant writes the name stored
                // for it in typeOrNames.
                out.value(constant == null ? null : (String) ((Map) typeOrNames).get(constant));
        }
    }

    @Override
    public final Object read(JsonReader2 in) {
        Enum ret;
        switch( this.mode ) {
            case 0:
                TypeAdapter adapter = (TypeAdapter)delegate;
                return adapter.read(in);
            default:
                // 9 is the null token
                if (in.peek() == 9) {
                    in.nextNull();
                    ret = null;
                } else {
                    String key = in.nextString();
                    // A string found in neither map yields null rather than an error.
                    ret = (Enum) ((Map) context).get(key);
                    if( ret == null ) {
                        ret = (Enum) ((Map) delegate).get(key);
                    }
                }
                return ret;
        }
    }

    /**
     * Set to 0 for delegation and 1 for enum mapping; write and read take the enum path for any
     * value other than 0.
     */
    public final int mode;

    public final Object context;

    public final Object delegate;

    public final Object typeOrNames;
}

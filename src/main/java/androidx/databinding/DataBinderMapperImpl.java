package androidx.databinding;

/**
 * The app's top-level mapper, as data binding generates it into the app: merges the app module's
 * mapper with the mappers of the libraries it depends on. DataBindingUtil finds it by name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new es.garterio.stickereditor.DataBinderMapperImpl());
    }
}

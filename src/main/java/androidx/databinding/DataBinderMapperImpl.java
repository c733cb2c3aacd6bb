package androidx.databinding;

/**
 * DataBindingUtil creates this class by name; it hands lookups on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Must stay a no-argument constructor, since the class is created by name.
     */
    DataBinderMapperImpl() {
        addMapper(new com.cytario.space.fast.DataBinderMapperImpl());
    }
}

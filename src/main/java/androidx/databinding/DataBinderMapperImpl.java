package androidx.databinding;

/**
 * The app's entry mapper, normally generated into the app by the data-binding compiler.
 * DataBindingUtil's static initializer instantiates it; the app's mapper brings in its
 * dependencies (the adapters library and com.support.component).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lanmenix.smartdrive.DataBinderMapperImpl());
    }
}

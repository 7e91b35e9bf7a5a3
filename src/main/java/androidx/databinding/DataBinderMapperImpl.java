package androidx.databinding;

/**
 * DataBindingUtil creates this mapper; the app's mapper brings in the base adapters one through
 * collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers the app's mapper so its layouts resolve through DataBindingUtil.
    addMapper(new com.zenletia.arduinocar.DataBinderMapperImpl());
  }
}

package androidx.databinding;

/**
 * The app's merged mapper, as the data-binding compiler makes it: DataBindingUtil builds it and
 * asks it for each layout's binding. The app's own mapper is added by name, the way the runtime
 * loads a feature's mapper, so it is found when a layout is first looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.valtemex.hsing");
  }
}

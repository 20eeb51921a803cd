package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads, which a Gradle build generates: it hands the app's
 * data-binding layouts to the app's own mapper, which lists the others.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixrodor.DataBinderMapperImpl());
  }
}

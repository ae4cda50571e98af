/*
 * Combines three modules' binding mappers into the one mapper the data binding library loads.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.is.android.DataBinderMapperImpl());
    addMapper(new com.calberio.ridesharing.DataBinderMapperImpl());
    addMapper(new com.calberio.authentication.DataBinderMapperImpl());
  }
}

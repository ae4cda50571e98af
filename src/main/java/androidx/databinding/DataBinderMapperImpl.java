package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calberio.core.DataBinderMapperImpl());
    addMapper(new com.calberio.bicollector.DataBinderMapperImpl());
    addMapper(new com.calberio.repository.searchplace.DataBinderMapperImpl());
    addMapper(new com.calberio.ridesharing.DataBinderMapperImpl());
    addMapper(new com.calberio.authentication.DataBinderMapperImpl());
  }
}

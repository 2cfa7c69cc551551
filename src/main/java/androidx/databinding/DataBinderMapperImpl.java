/*
 * Merges data binding lookups across mappers. The constructor registers one app mapper and then,
 * recursively, every mapper it declares as a dependency, keeping one per class. Each lookup asks
 * the mappers in that order and returns the first non-null binding or name, or the first non-zero
 * layout id.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's merged mapper: asks com.dortevan.reuters.DataBinderMapperImpl and the mappers it
 * depends on, in turn, for the binding of a layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Registration order is lookup order: the app mapper first, then its dependencies depth-first.
   */
  private final List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>();

  DataBinderMapperImpl() {
    addMapper(new com.dortevan.reuters.DataBinderMapperImpl());
  }

  private void addMapper(DataBinderMapper mapper) {
    for (DataBinderMapper existing : mappers) {
      // Classes compare by identity, so a mapper reached by two paths, or through a cycle, is
      // added once and its dependencies are not walked again, which also ends the recursion.
      if (existing.getClass() == mapper.getClass()) {
        return;
      }
    }
    mappers.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      addMapper(dependency);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    for (DataBinderMapper mapper : mappers) {
      ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    for (DataBinderMapper mapper : mappers) {
      ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (DataBinderMapper mapper : mappers) {
      int layoutId = mapper.getLayoutId(tag);
      // Zero means this mapper knows no layout for the tag, so the search moves on; zero comes
      // back only when no mapper knows it.
      if (layoutId != 0) {
        return layoutId;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    for (DataBinderMapper mapper : mappers) {
      String name = mapper.convertBrIdToString(id);
      if (name != null) {
        return name;
      }
    }
    return null;
  }
}

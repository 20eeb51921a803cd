/*
 * Resolves data-binding classes for two layouts and lists three further mappers to consult.
 * getDataBinder turns a layout resource id into a local code through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag, then builds the matching binding. getLayoutId goes the other way,
 * from tag to layout id, through InnerLayoutIdLookup. All tables are filled once in static
 * initializers and only read afterwards.
 */
package com.ixrodor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrodor.databinding.ItemVersionBindingImpl;
import com.ixrodor.databinding.MoreItemDisabledBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMVERSION = 1;

  private static final int LAYOUT_MOREITEMDISABLED = 2;

  /**
   * Values are the local codes 1 and 2, because SparseIntArray.get returns 0 for an absent key and
   * the check below treats 0 as unknown.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixrodor.app.R.layout.item_version, LAYOUT_ITEMVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixrodor.app.R.layout.more_item_disabled, LAYOUT_MOREITEMDISABLED);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id not in the table gives 0, and the method then returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag must match exactly. An item_version root tagged layout/item_version_0 yields
      // ItemVersionBindingImpl, while any other tag throws IllegalArgumentException quoting it.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMVERSION: {
          if ("layout/item_version_0".equals(tag)) {
            return new ItemVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_version is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREITEMDISABLED: {
          if ("layout/more_item_disabled_0".equals(tag)) {
            return new MoreItemDisabledBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_item_disabled is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Both layouts have a single root, so there is no merged layout to bind.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one missing from the map, yields 0 rather than an exception.
    Integer id = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only local id 0 is registered, so every other id returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list, in this fixed order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanlelio.pdfviewer.DataBinderMapperImpl());
    result.add(new com.ixrodor.ivy.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested class, its static table is built only when first used, on the first
   * convertBrIdToString call.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/item_version_0", com.ixrodor.app.R.layout.item_version);
      sKeys.put("layout/more_item_disabled_0", com.ixrodor.app.R.layout.more_item_disabled);
    }
  }
}

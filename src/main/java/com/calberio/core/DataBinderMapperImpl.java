/*
 * Maps this module's layouts to their data binding classes in both directions. getDataBinder turns
 * a resource layout id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the
 * root view's tag and builds the matching binding. getLayoutId turns a tag back into a resource
 * id, and convertBrIdToString names variable ids. The static tables are filled once at class
 * initialisation and only read afterwards, and collectDependencies hands the library the mappers
 * of the other modules so that they can be consulted too.
 */
package com.calberio.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.core.R;
import com.calberio.core.databinding.BottomSheetDetailModularBindingImpl;
import com.calberio.core.databinding.BottomSheetMenuItemBindingImpl;
import com.calberio.core.databinding.CoreFragmentBindingImpl;
import com.calberio.core.databinding.DetailInfoBlockFullwidthBindingImpl;
import com.calberio.core.databinding.DetailInfoBlockLayoutBindingImpl;
import com.calberio.core.databinding.DetailInfoHorizontalBlockLayoutBindingImpl;
import com.calberio.core.databinding.DetailInfoImagesBlockLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants must be positive, because getDataBinder reads 0, SparseIntArray's default for
   * a missing key, as "not a layout of this module". Each value needs a matching switch case.
   */
  private static final int LAYOUT_BOTTOMSHEETDETAILMODULAR = 1;

  private static final int LAYOUT_BOTTOMSHEETMENUITEM = 2;

  private static final int LAYOUT_COREFRAGMENT = 3;

  private static final int LAYOUT_DETAILINFOBLOCKFULLWIDTH = 4;

  private static final int LAYOUT_DETAILINFOBLOCKLAYOUT = 5;

  private static final int LAYOUT_DETAILINFOHORIZONTALBLOCKLAYOUT = 6;

  private static final int LAYOUT_DETAILINFOIMAGESBLOCKLAYOUT = 7;

  private static final int LAYOUT_HOMEBOTTOMSHEETITEMNETWORKPLANSSHORTCUT = 9;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants. The constructor argument only sets
   * the initial capacity, so the array grows past it as entries are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_detail_modular, LAYOUT_BOTTOMSHEETDETAILMODULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_menu_item, LAYOUT_BOTTOMSHEETMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.core_fragment, LAYOUT_COREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_info_block_fullwidth, LAYOUT_DETAILINFOBLOCKFULLWIDTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_info_block_layout, LAYOUT_DETAILINFOBLOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_info_horizontal_block_layout, LAYOUT_DETAILINFOHORIZONTALBLOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_info_images_block_layout, LAYOUT_DETAILINFOIMAGESBLOCKLAYOUT);
    // The home bottom sheet's network plans shortcut, which the app module's mapper does not name
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_network_plans_shortcut, LAYOUT_HOMEBOTTOMSHEETITEMNETWORKPLANSSHORTCUT);
  }

  /**
   * Example: R.layout.core_fragment maps to 3, the tag must equal "layout/core_fragment_0", and
   * the result is a CoreFragmentBindingImpl. An id that is not in the table maps to 0 and the
   * method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only thing that identifies the layout a root view came from. Without it no
      // binding can be chosen, so the method fails at once instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMSHEETDETAILMODULAR: {
          // The tag must match exactly. Any other tag throws rather than building a binding class
          // whose expected views may be absent.
          if ("layout/bottom_sheet_detail_modular_0".equals(tag)) {
            return new BottomSheetDetailModularBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_detail_modular is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMENUITEM: {
          if ("layout/bottom_sheet_menu_item_0".equals(tag)) {
            return new BottomSheetMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COREFRAGMENT: {
          if ("layout/core_fragment_0".equals(tag)) {
            return new CoreFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for core_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILINFOBLOCKFULLWIDTH: {
          if ("layout/detail_info_block_fullwidth_0".equals(tag)) {
            return new DetailInfoBlockFullwidthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_info_block_fullwidth is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILINFOBLOCKLAYOUT: {
          if ("layout/detail_info_block_layout_0".equals(tag)) {
            return new DetailInfoBlockLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_info_block_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILINFOHORIZONTALBLOCKLAYOUT: {
          if ("layout/detail_info_horizontal_block_layout_0".equals(tag)) {
            return new DetailInfoHorizontalBlockLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_info_horizontal_block_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILINFOIMAGESBLOCKLAYOUT: {
          if ("layout/detail_info_images_block_layout_0".equals(tag)) {
            return new DetailInfoImagesBlockLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_info_images_block_layout is invalid. Received: " + tag);
        }
        // This case uses the same tag check as the others, but the binding class it constructs is
        // in a different package from the rest.
        case  LAYOUT_HOMEBOTTOMSHEETITEMNETWORKPLANSSHORTCUT: {
          if ("layout/home_bottom_sheet_item_network_plans_shortcut_0".equals(tag)) {
            return new com.is.android.databinding.HomeBottomSheetItemNetworkPlansShortcutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_bottom_sheet_item_network_plans_shortcut is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case above
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // No case here builds a binding for multiple roots. For a known layout, the tag of the first
    // view is checked and null is still returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the inverse of the table above. Example: "layout/core_fragment_0" gives
    // R.layout.core_fragment, while an unknown tag gives 0, the same as null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: 14 gives "title", while 2 to 13 have no entry here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calberio.log.DataBinderMapperImpl());
    result.add(new com.calberio.model.authentication.DataBinderMapperImpl());
    result.add(new com.calberio.model.core.DataBinderMapperImpl());
    result.add(new com.calberio.repository.core.DataBinderMapperImpl());
    result.add(new com.calberio.sdk.DataBinderMapperImpl());
    result.add(new com.calberio.sdktagmanager.DataBinderMapperImpl());
    result.add(new com.calberio.tagmanager.DataBinderMapperImpl());
    result.add(new com.is.android.sharedextensions.DataBinderMapperImpl());
    result.add(new com.ncapdevi.fragnav.DataBinderMapperImpl());
    return result;
  }

  /**
   * Only the ids of this module's variables have names. Any other id makes convertBrIdToString
   * return null.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(14, "title");
      sKeys.put(15, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are exactly the tags getDataBinder accepts. When a layout is added,
     * INTERNAL_LAYOUT_ID_LOOKUP, a LAYOUT_ constant, a switch case and this table must all be
     * updated together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/bottom_sheet_detail_modular_0", R.layout.bottom_sheet_detail_modular);
      sKeys.put("layout/bottom_sheet_menu_item_0", R.layout.bottom_sheet_menu_item);
      sKeys.put("layout/core_fragment_0", R.layout.core_fragment);
      sKeys.put("layout/detail_info_block_fullwidth_0", R.layout.detail_info_block_fullwidth);
      sKeys.put("layout/detail_info_block_layout_0", R.layout.detail_info_block_layout);
      sKeys.put("layout/detail_info_horizontal_block_layout_0", R.layout.detail_info_horizontal_block_layout);
      sKeys.put("layout/detail_info_images_block_layout_0", R.layout.detail_info_images_block_layout);
      sKeys.put("layout/home_bottom_sheet_item_network_plans_shortcut_0", R.layout.home_bottom_sheet_item_network_plans_shortcut);
    }
  }

}

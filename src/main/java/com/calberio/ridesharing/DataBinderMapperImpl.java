/*
 * Links this module's four layouts to their generated binding classes for the data-binding
 * library. A layout resource id is first turned into a small local id. The root view's tag is then
 * checked against the expected "layout/<name>_0" string before the matching binding class is
 * built. getLayoutId maps that same tag string back to the resource id, convertBrIdToString maps
 * the ids in BR back to names, and collectDependencies lists the 16 mappers of the modules it
 * depends on.
 */
package com.calberio.ridesharing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.ridesharing.databinding.NotificationListItemLayoutBindingImpl;
import com.calberio.ridesharing.databinding.NotificationsFragmentBindingImpl;
import com.calberio.ridesharing.databinding.RidesharingUserProfileHeaderViewBindingImpl;
import com.calberio.ridesharing.databinding.RidesharingUserProfileViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means a
   * layout from outside this module.
   */
  private static final int LAYOUT_NOTIFICATIONLISTITEMLAYOUT = 1;

  private static final int LAYOUT_NOTIFICATIONSFRAGMENT = 2;

  private static final int LAYOUT_RIDESHARINGUSERPROFILEHEADERVIEW = 3;

  private static final int LAYOUT_RIDESHARINGUSERPROFILEVIEW = 4;

  /**
   * Maps R.layout resource ids to the local ids above; it has exactly four entries, which is its
   * initial capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_list_item_layout, LAYOUT_NOTIFICATIONLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_fragment, LAYOUT_NOTIFICATIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ridesharing_user_profile_header_view, LAYOUT_RIDESHARINGUSERPROFILEHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ridesharing_user_profile_view, LAYOUT_RIDESHARINGUSERPROFILEVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Non-positive means the layout is not one of the four, and the method returns null without
    // looking at the view.
    if(localizedLayoutId > 0) {
      // A root inflated for a binding carries the layout tag; an untagged view here cannot be
      // matched to a layout variant.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NOTIFICATIONLISTITEMLAYOUT: {
          // The tag must match exactly, including the "_0" suffix, or the case throws instead of
          // returning a binding for the wrong view tree.
          if ("layout/notification_list_item_layout_0".equals(tag)) {
            return new NotificationListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSFRAGMENT: {
          if ("layout/notifications_fragment_0".equals(tag)) {
            return new NotificationsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notifications_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDESHARINGUSERPROFILEHEADERVIEW: {
          if ("layout/ridesharing_user_profile_header_view_0".equals(tag)) {
            return new RidesharingUserProfileHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ridesharing_user_profile_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDESHARINGUSERPROFILEVIEW: {
          if ("layout/ridesharing_user_profile_view_0".equals(tag)) {
            return new RidesharingUserProfileViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ridesharing_user_profile_view is invalid. Received: " + tag);
        }
      }
    }
    // Returned for any layout id not in the lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below; a null or empty array returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For the four known layouts this overload checks only the first view's tag and still returns
    // null; no binding is built here from several root views.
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
    // For example, "layout/notifications_fragment_0" gives R.layout.notifications_fragment, and an
    // unknown tag gives 0 through the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 15 are registered, the same pairs as in BR; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized to exactly the 16 mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calberio.authentication.DataBinderMapperImpl());
    result.add(new com.calberio.core.DataBinderMapperImpl());
    result.add(new com.calberio.log.DataBinderMapperImpl());
    result.add(new com.calberio.model.authentication.DataBinderMapperImpl());
    result.add(new com.calberio.model.core.DataBinderMapperImpl());
    result.add(new com.calberio.model.ridesharing.DataBinderMapperImpl());
    result.add(new com.calberio.repository.authentication.DataBinderMapperImpl());
    result.add(new com.calberio.repository.ridesharing.DataBinderMapperImpl());
    result.add(new com.calberio.sdk.DataBinderMapperImpl());
    result.add(new com.calberio.sdktagmanager.DataBinderMapperImpl());
    result.add(new com.calberio.tagmanager.DataBinderMapperImpl());
    result.add(new com.is.android.DataBinderMapperImpl());
    result.add(new com.is.android.favorites.DataBinderMapperImpl());
    result.add(new com.is.android.sharedextensions.DataBinderMapperImpl());
    result.add(new com.ncapdevi.fragnav.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds the reverse of the tag check in getDataBinder: each accepted tag string is mapped to
     * its layout resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/notification_list_item_layout_0", R.layout.notification_list_item_layout);
      sKeys.put("layout/notifications_fragment_0", R.layout.notifications_fragment);
      sKeys.put("layout/ridesharing_user_profile_header_view_0", R.layout.ridesharing_user_profile_header_view);
      sKeys.put("layout/ridesharing_user_profile_view_0", R.layout.ridesharing_user_profile_view);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "fields");
      sKeys.put(3, "handler");
      sKeys.put(4, "hideWhenWebLogin");
      sKeys.put(5, "item");
      sKeys.put(6, "line");
      sKeys.put(7, "listener");
      sKeys.put(8, "liveService");
      sKeys.put(9, "mapViewModel");
      sKeys.put(10, "mustHide");
      sKeys.put(11, "schedule");
      sKeys.put(12, "section");
      sKeys.put(13, "text");
      sKeys.put(14, "title");
      sKeys.put(15, "viewModel");
    }
  }
}

/*
 * Turns the root view of an inflated layout into its generated binding object for the nineteen
 * layouts of this module, and answers the reverse lookups that a data binding mapper is asked for.
 * A layout resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a small local number,
 * which picks a switch case; that case checks the root view's tag string before building the
 * binding. getLayoutId goes the other way, from tag string to resource id, and convertBrIdToString
 * turns a numeric id into a name. collectDependencies returns the mappers of other modules, so a
 * caller can try them for ids this class does not hold. All tables are static and filled once,
 * when their class is first loaded.
 */
package com.calberio.authentication;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.authentication.databinding.AuthenticationChangePasswordFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationChangePhoneFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationChangePhoneValidationFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationCreateEmailFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationCreatePasswordFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationCreatePhoneFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationCreateProfileFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationCreateWebFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationEditProfileBindingImpl;
import com.calberio.authentication.databinding.AuthenticationForgetPasswordFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationLoginFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationMainBindingImpl;
import com.calberio.authentication.databinding.AuthenticationPasswordChangedFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationProfileFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationResetPasswordFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationUserDocumentFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationValidationCodeFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationWaitingViewBindingImpl;
import com.calberio.authentication.databinding.UserPhotoNameViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 19 without gaps, because 0 is what the lookup table returns for an
   * unknown resource id and so must never name a layout.
   */
  private static final int LAYOUT_AUTHENTICATIONCHANGEPASSWORDFRAGMENT = 1;

  private static final int LAYOUT_AUTHENTICATIONCHANGEPHONEFRAGMENT = 2;

  private static final int LAYOUT_AUTHENTICATIONCHANGEPHONEVALIDATIONFRAGMENT = 3;

  private static final int LAYOUT_AUTHENTICATIONCREATEEMAILFRAGMENT = 4;

  private static final int LAYOUT_AUTHENTICATIONCREATEPASSWORDFRAGMENT = 5;

  private static final int LAYOUT_AUTHENTICATIONCREATEPHONEFRAGMENT = 6;

  private static final int LAYOUT_AUTHENTICATIONCREATEPROFILEFRAGMENT = 7;

  private static final int LAYOUT_AUTHENTICATIONCREATEWEBFRAGMENT = 8;

  private static final int LAYOUT_AUTHENTICATIONEDITPROFILE = 9;

  private static final int LAYOUT_AUTHENTICATIONFORGETPASSWORDFRAGMENT = 10;

  private static final int LAYOUT_AUTHENTICATIONLOGINFRAGMENT = 11;

  private static final int LAYOUT_AUTHENTICATIONMAIN = 12;

  private static final int LAYOUT_AUTHENTICATIONPASSWORDCHANGEDFRAGMENT = 13;

  private static final int LAYOUT_AUTHENTICATIONPROFILEFRAGMENT = 14;

  private static final int LAYOUT_AUTHENTICATIONRESETPASSWORDFRAGMENT = 15;

  private static final int LAYOUT_AUTHENTICATIONUSERDOCUMENTFRAGMENT = 16;

  private static final int LAYOUT_AUTHENTICATIONVALIDATIONCODEFRAGMENT = 17;

  private static final int LAYOUT_AUTHENTICATIONWAITINGVIEW = 18;

  private static final int LAYOUT_USERPHOTONAMEVIEW = 19;

  /**
   * Maps each layout resource id to its local number; the capacity of 19 matches the nineteen
   * entries put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Filled once when the class loads, before any getDataBinder call can read it; a layout left
    // out here would make getDataBinder return null for it even though a case exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_change_password_fragment, LAYOUT_AUTHENTICATIONCHANGEPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_change_phone_fragment, LAYOUT_AUTHENTICATIONCHANGEPHONEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_change_phone_validation_fragment, LAYOUT_AUTHENTICATIONCHANGEPHONEVALIDATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_create_email_fragment, LAYOUT_AUTHENTICATIONCREATEEMAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_create_password_fragment, LAYOUT_AUTHENTICATIONCREATEPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_create_phone_fragment, LAYOUT_AUTHENTICATIONCREATEPHONEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_create_profile_fragment, LAYOUT_AUTHENTICATIONCREATEPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_create_web_fragment, LAYOUT_AUTHENTICATIONCREATEWEBFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_edit_profile, LAYOUT_AUTHENTICATIONEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_forget_password_fragment, LAYOUT_AUTHENTICATIONFORGETPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_login_fragment, LAYOUT_AUTHENTICATIONLOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_main, LAYOUT_AUTHENTICATIONMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_password_changed_fragment, LAYOUT_AUTHENTICATIONPASSWORDCHANGEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_profile_fragment, LAYOUT_AUTHENTICATIONPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_reset_password_fragment, LAYOUT_AUTHENTICATIONRESETPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_user_document_fragment, LAYOUT_AUTHENTICATIONUSERDOCUMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_validation_code_fragment, LAYOUT_AUTHENTICATIONVALIDATIONCODEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_waiting_view, LAYOUT_AUTHENTICATIONWAITINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_photo_name_view, LAYOUT_USERPHOTONAMEVIEW);
  }

  /**
   * Builds the binding for a single root view: the resource id picks the case, and the view's tag
   * must be the exact string for that layout ending in _0. For example,
   * R.layout.authentication_main gives local number 12, so the tag must be
   * layout/authentication_main_0; any other tag throws IllegalArgumentException naming the
   * received tag. A resource id that is not in the table returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an absent key, which is why the test below asks for a value
    // above zero.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an unrelated view without a tag just yields
      // null, while a known layout whose root has no tag fails with RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the whole tag with equals, so a tag with another suffix or another
      // layout name is rejected instead of being bound to the wrong class.
      switch(localizedLayoutId) {
        case  LAYOUT_AUTHENTICATIONCHANGEPASSWORDFRAGMENT: {
          if("layout/authentication_change_password_fragment_0".equals(tag)) {
            return new AuthenticationChangePasswordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_change_password_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONCHANGEPHONEFRAGMENT: {
          if("layout/authentication_change_phone_fragment_0".equals(tag)) {
            return new AuthenticationChangePhoneFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_change_phone_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONCHANGEPHONEVALIDATIONFRAGMENT: {
          if("layout/authentication_change_phone_validation_fragment_0".equals(tag)) {
            return new AuthenticationChangePhoneValidationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_change_phone_validation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONCREATEEMAILFRAGMENT: {
          if("layout/authentication_create_email_fragment_0".equals(tag)) {
            return new AuthenticationCreateEmailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_create_email_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONCREATEPASSWORDFRAGMENT: {
          if("layout/authentication_create_password_fragment_0".equals(tag)) {
            return new AuthenticationCreatePasswordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_create_password_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONCREATEPHONEFRAGMENT: {
          if("layout/authentication_create_phone_fragment_0".equals(tag)) {
            return new AuthenticationCreatePhoneFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_create_phone_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONCREATEPROFILEFRAGMENT: {
          if("layout/authentication_create_profile_fragment_0".equals(tag)) {
            return new AuthenticationCreateProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_create_profile_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONCREATEWEBFRAGMENT: {
          if("layout/authentication_create_web_fragment_0".equals(tag)) {
            return new AuthenticationCreateWebFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_create_web_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONEDITPROFILE: {
          if("layout/authentication_edit_profile_0".equals(tag)) {
            return new AuthenticationEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONFORGETPASSWORDFRAGMENT: {
          if("layout/authentication_forget_password_fragment_0".equals(tag)) {
            return new AuthenticationForgetPasswordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_forget_password_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONLOGINFRAGMENT: {
          if("layout/authentication_login_fragment_0".equals(tag)) {
            return new AuthenticationLoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONMAIN: {
          if("layout/authentication_main_0".equals(tag)) {
            return new AuthenticationMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_main is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONPASSWORDCHANGEDFRAGMENT: {
          if("layout/authentication_password_changed_fragment_0".equals(tag)) {
            return new AuthenticationPasswordChangedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_password_changed_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONPROFILEFRAGMENT: {
          if("layout/authentication_profile_fragment_0".equals(tag)) {
            return new AuthenticationProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_profile_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONRESETPASSWORDFRAGMENT: {
          if("layout/authentication_reset_password_fragment_0".equals(tag)) {
            return new AuthenticationResetPasswordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_reset_password_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONUSERDOCUMENTFRAGMENT: {
          if("layout/authentication_user_document_fragment_0".equals(tag)) {
            return new AuthenticationUserDocumentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_user_document_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONVALIDATIONCODEFRAGMENT: {
          if("layout/authentication_validation_code_fragment_0".equals(tag)) {
            return new AuthenticationValidationCodeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_validation_code_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONWAITINGVIEW: {
          if("layout/authentication_waiting_view_0".equals(tag)) {
            return new AuthenticationWaitingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_waiting_view is invalid. Received: " + tag);
        }
        // The layout name here has no authentication_ prefix, so the tag must be
        // layout/user_photo_name_view_0 exactly.
        case  LAYOUT_USERPHOTONAMEVIEW: {
          if("layout/user_photo_name_view_0".equals(tag)) {
            return new UserPhotoNameViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_photo_name_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in the table; each known id either returns a
    // binding or throws inside its case.
    return null;
  }

  /**
   * Variant for a layout whose root is given as several views, where only the first view's tag is
   * checked. A null or empty array returns null at once, before the table is read, so views[0] is
   * never indexed out of range.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so every call that passes the tag check returns null; a known
      // layout id whose first view has no tag throws instead.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag such as
   * layout/authentication_login_fragment_0 into the matching layout resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, so callers must treat 0 as not found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so a missing key gives 0 and cannot cause a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup; an id with no entry gives null, since SparseArray.get
   * returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call holding one fresh instance of each of thirteen other mappers,
   * so a caller can consult them for layouts and ids this mapper does not hold.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 13 equals the number of add calls below, so the list never has to
    // grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    // The first entry is the data binding library's base adapters mapper; the rest belong to other
    // modules and are added in the order written here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calberio.core.DataBinderMapperImpl());
    result.add(new com.calberio.log.DataBinderMapperImpl());
    result.add(new com.calberio.model.authentication.DataBinderMapperImpl());
    result.add(new com.calberio.model.core.DataBinderMapperImpl());
    result.add(new com.calberio.repository.authentication.DataBinderMapperImpl());
    result.add(new com.calberio.sdk.DataBinderMapperImpl());
    result.add(new com.calberio.sdktagmanager.DataBinderMapperImpl());
    result.add(new com.calberio.tagmanager.DataBinderMapperImpl());
    result.add(new com.is.android.DataBinderMapperImpl());
    result.add(new com.is.android.favorites.DataBinderMapperImpl());
    result.add(new com.is.android.sharedextensions.DataBinderMapperImpl());
    result.add(new com.ncapdevi.fragnav.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table read only by convertBrIdToString; as a nested class it is loaded, and its
   * table filled, on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 14 matches the fourteen puts below, which cover ids 0 to 13.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Names are found by exact id, so for example convertBrIdToString(5) returns item and
      // convertBrIdToString(14) returns null.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "fields");
      sKeys.put(3, "handler");
      sKeys.put(4, "hideWhenWebLogin");
      sKeys.put(5, "item");
      sKeys.put(6, "listener");
      sKeys.put(7, "liveService");
      sKeys.put(8, "mapViewModel");
      sKeys.put(9, "mustHide");
      sKeys.put(10, "schedule");
      sKeys.put(11, "text");
      sKeys.put(12, "title");
      sKeys.put(13, "viewModel");
    }
  }

  /**
   * String-keyed table read by getLayoutId, holding the same nineteen layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP under the same tag strings that getDataBinder accepts; as a nested
   * class it is loaded only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 19 rounds up to a table of 32 buckets with a resize threshold of 24,
     * so the nineteen entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Keys must stay identical to the strings compared in getDataBinder, or a tag accepted there
      // would map to 0 here.
      sKeys.put("layout/authentication_change_password_fragment_0", R.layout.authentication_change_password_fragment);
      sKeys.put("layout/authentication_change_phone_fragment_0", R.layout.authentication_change_phone_fragment);
      sKeys.put("layout/authentication_change_phone_validation_fragment_0", R.layout.authentication_change_phone_validation_fragment);
      sKeys.put("layout/authentication_create_email_fragment_0", R.layout.authentication_create_email_fragment);
      sKeys.put("layout/authentication_create_password_fragment_0", R.layout.authentication_create_password_fragment);
      sKeys.put("layout/authentication_create_phone_fragment_0", R.layout.authentication_create_phone_fragment);
      sKeys.put("layout/authentication_create_profile_fragment_0", R.layout.authentication_create_profile_fragment);
      sKeys.put("layout/authentication_create_web_fragment_0", R.layout.authentication_create_web_fragment);
      sKeys.put("layout/authentication_edit_profile_0", R.layout.authentication_edit_profile);
      sKeys.put("layout/authentication_forget_password_fragment_0", R.layout.authentication_forget_password_fragment);
      sKeys.put("layout/authentication_login_fragment_0", R.layout.authentication_login_fragment);
      sKeys.put("layout/authentication_main_0", R.layout.authentication_main);
      sKeys.put("layout/authentication_password_changed_fragment_0", R.layout.authentication_password_changed_fragment);
      sKeys.put("layout/authentication_profile_fragment_0", R.layout.authentication_profile_fragment);
      sKeys.put("layout/authentication_reset_password_fragment_0", R.layout.authentication_reset_password_fragment);
      sKeys.put("layout/authentication_user_document_fragment_0", R.layout.authentication_user_document_fragment);
      sKeys.put("layout/authentication_validation_code_fragment_0", R.layout.authentication_validation_code_fragment);
      sKeys.put("layout/authentication_waiting_view_0", R.layout.authentication_waiting_view);
      sKeys.put("layout/user_photo_name_view_0", R.layout.user_photo_name_view);
    }
  }
}

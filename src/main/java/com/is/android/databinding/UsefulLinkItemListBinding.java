/*
 * Declares the title view of a useful-link list item and the UsefulLink it shows. The static
 * inflate and bind methods create a binding for useful_link_item_list, or attach one to a view
 * already inflated from it, using the default binding component unless one is given. Subclasses
 * implement setData to store mData and schedule the rebind that copies the link's title into the
 * view.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.is.android.R;

/** The views of useful_link_item_list: the link's title. */
public abstract class UsefulLinkItemListBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Read when bindings run; a null link sets the title text to null.
   */
  @Bindable
  protected com.is.android.views.usefullinks.UsefulLink mData;

  /**
   * title is taken already cast from the mapped bindings array; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected UsefulLinkItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setData(@Nullable com.is.android.views.usefullinks.UsefulLink data);

  @Nullable
  public com.is.android.views.usefullinks.UsefulLink getData() {
    return mData;
  }

  @NonNull
  public static UsefulLinkItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsefulLinkItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates useful_link_item_list into root, attaching it only when attachToRoot is true, and
    // returns the binding for the new views.
    return ViewDataBinding.<UsefulLinkItemListBinding>inflateInternal(inflater, R.layout.useful_link_item_list, root, attachToRoot, component);
  }

  public static UsefulLinkItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsefulLinkItemListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the result is cast to this type.
    return (UsefulLinkItemListBinding)bind(component, view, R.layout.useful_link_item_list);
  }
}

/*
 * Declares the RecyclerView of the useful_link_list_fragment layout and static methods that
 * inflate that layout, or bind a view already inflated from it, with the default binding component
 * unless one is passed. The layout declares no variables, so the binding only gives typed access
 * to the list.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.is.android.R;

/** The views of useful_link_list_fragment: the list of links. */
public abstract class UsefulLinkListFragmentBinding extends ViewDataBinding {
  /**
   * Found through its view id rather than set from a variable; nothing in the binding fills its
   * adapter or data.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected UsefulLinkListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static UsefulLinkListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsefulLinkListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates useful_link_list_fragment into root, attaching it only when attachToRoot is true,
    // and returns the binding holding the RecyclerView.
    return ViewDataBinding.<UsefulLinkListFragmentBinding>inflateInternal(inflater, R.layout.useful_link_list_fragment, root, attachToRoot, component);
  }

  public static UsefulLinkListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsefulLinkListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; the result is cast to this type.
    return (UsefulLinkListFragmentBinding)bind(component, view, R.layout.useful_link_list_fragment);
  }
}

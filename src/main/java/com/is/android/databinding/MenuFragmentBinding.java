/*
 * Gives typed entry points for the menu_fragment layout. inflate builds the view tree and its
 * binding in one step, and bind attaches a binding to a view already inflated from that layout.
 * Both use the default DataBindingComponent.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.is.android.R;

public abstract class MenuFragmentBinding extends ViewDataBinding {
  protected MenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<MenuFragmentBinding>inflateInternal(inflater, R.layout.menu_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MenuFragmentBinding bind(@NonNull View view) {
    // The layout id lets the base class pick the binding for this layout, and the cast narrows the
    // result to this type.
    return (MenuFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.menu_fragment);
  }
}

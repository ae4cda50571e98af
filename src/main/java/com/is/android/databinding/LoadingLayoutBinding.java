/*
 * Supplies the data binding type for loading_layout, a layout with no variables or exposed views.
 * inflate and bind hand the layout id and the default component to ViewDataBinding, which returns
 * the concrete subclass.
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

public abstract class LoadingLayoutBinding extends ViewDataBinding {
  /**
   * _localFieldCount is 0 for this layout.
   */
  protected LoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LoadingLayoutBinding>inflateInternal(inflater, R.layout.loading_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LoadingLayoutBinding bind(@NonNull View view) {
    // Binds a view inflated earlier from this layout.
    return (LoadingLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.loading_layout);
  }
}

/*
 * Provides static entry points that inflate the user_update_activity layout, or bind a view
 * already inflated from it, through the default binding component. The binding exposes no views or
 * variables.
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

public abstract class UserUpdateActivityBinding extends ViewDataBinding {
  protected UserUpdateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UserUpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<UserUpdateActivityBinding>inflateInternal(inflater, R.layout.user_update_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static UserUpdateActivityBinding bind(@NonNull View view) {
    // No overload takes a component, so binding always goes through the default one.
    return (UserUpdateActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_update_activity);
  }
}

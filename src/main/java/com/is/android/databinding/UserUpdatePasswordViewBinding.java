/*
 * Offers typed ways to inflate the user_update_password_view layout or bind a view already
 * inflated from it, both using the default binding component.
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

public abstract class UserUpdatePasswordViewBinding extends ViewDataBinding {
  /**
   * Hands the number of observed local fields to ViewDataBinding; the implementation passes zero.
   */
  protected UserUpdatePasswordViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UserUpdatePasswordViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout into root, adding it there only when attachToRoot is true, and returns
    // the binding.
    return ViewDataBinding.<UserUpdatePasswordViewBinding>inflateInternal(inflater, R.layout.user_update_password_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static UserUpdatePasswordViewBinding bind(@NonNull View view) {
    // Gets the binding of an existing view inflated from this layout and casts it to this type.
    return (UserUpdatePasswordViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_update_password_view);
  }
}

/*
 * Offers static entry points that inflate the user_preferences_view layout, or bind a view already
 * inflated from it, through the default binding component. The binding exposes no views or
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

public abstract class UserPreferencesViewBinding extends ViewDataBinding {
  protected UserPreferencesViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UserPreferencesViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<UserPreferencesViewBinding>inflateInternal(inflater, R.layout.user_preferences_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static UserPreferencesViewBinding bind(@NonNull View view) {
    // Lacks a component overload, so the default component is always used.
    return (UserPreferencesViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_preferences_view);
  }
}

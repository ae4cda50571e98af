/*
 * Gives typed inflate and bind methods for the password_changed_fragment layout. inflate creates
 * the views and the binding together, while bind wraps a view already inflated from the same
 * layout. Both route through ViewDataBinding with the default DataBindingComponent.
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

public abstract class PasswordChangedFragmentBinding extends ViewDataBinding {
  protected PasswordChangedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PasswordChangedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PasswordChangedFragmentBinding>inflateInternal(inflater, R.layout.password_changed_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PasswordChangedFragmentBinding bind(@NonNull View view) {
    // Passing the layout id lets the base class choose the binding for this layout, and the result
    // is cast to this type.
    return (PasswordChangedFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.password_changed_fragment);
  }
}

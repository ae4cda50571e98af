/*
 * Exposes typed inflate and bind methods for the reset_password_fragment layout. inflate builds
 * the view tree and its binding at once, and bind attaches a binding to a view already inflated
 * from this layout. Both use the default DataBindingComponent through ViewDataBinding.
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

public abstract class ResetPasswordFragmentBinding extends ViewDataBinding {
  protected ResetPasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ResetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ResetPasswordFragmentBinding>inflateInternal(inflater, R.layout.reset_password_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ResetPasswordFragmentBinding bind(@NonNull View view) {
    // Passing the layout id lets the base class pick the matching binding, which the cast then
    // returns as this type.
    return (ResetPasswordFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.reset_password_fragment);
  }
}

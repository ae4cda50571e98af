/*
 * Binds the core_fragment layout to an optional ViewModel. The static inflate and bind methods
 * obtain an instance through ViewDataBinding, either for a new view tree or for one already
 * inflated. A subclass implements setViewModel, and getViewModel reads back the field it stores.
 */
package com.calberio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.calberio.core.R;

public abstract class CoreFragmentBinding extends ViewDataBinding {
  /**
   * Holds the model last passed to setViewModel, and is null until the first call.
   */
  @Bindable
  protected ViewModel mViewModel;

  protected CoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ViewModel viewModel);

  @Nullable
  public ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates core_fragment with root's layout parameters, and attaches the view to root only
    // when attachToRoot is true.
    return ViewDataBinding.<CoreFragmentBinding>inflateInternal(inflater, R.layout.core_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the returned root view is detached and takes no layout parameters from a
    // container.
    return ViewDataBinding.<CoreFragmentBinding>inflateInternal(inflater, R.layout.core_fragment, null, false, component);
  }

  public static CoreFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoreFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a core_fragment layout.
    return (CoreFragmentBinding)bind(component, view, R.layout.core_fragment);
  }
}

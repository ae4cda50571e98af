/*
 * Abstract data binding for features_settings_fragment that exposes no views or variables. inflate
 * and bind both create the concrete binding for that layout ID through DataBindingUtil's default
 * component.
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

public abstract class FeaturesSettingsFragmentBinding extends ViewDataBinding {
  protected FeaturesSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FeaturesSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FeaturesSettingsFragmentBinding>inflateInternal(inflater, R.layout.features_settings_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FeaturesSettingsFragmentBinding bind(@NonNull View view) {
    // view must be the root of a features_settings_fragment layout, since that layout ID decides
    // the binding class the result is cast from.
    return (FeaturesSettingsFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.features_settings_fragment);
  }
}

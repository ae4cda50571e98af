/*
 * Provides the data binding type for journey_settings_fragment, which exposes no views or
 * variables. inflate and bind hand the layout id and the default component to ViewDataBinding,
 * which picks the concrete subclass.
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

public abstract class JourneySettingsFragmentBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 observed fields.
   */
  protected JourneySettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static JourneySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<JourneySettingsFragmentBinding>inflateInternal(inflater, R.layout.journey_settings_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static JourneySettingsFragmentBinding bind(@NonNull View view) {
    // Binds a view inflated earlier from this layout.
    return (JourneySettingsFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.journey_settings_fragment);
  }
}

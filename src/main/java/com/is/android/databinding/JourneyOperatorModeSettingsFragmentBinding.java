/*
 * Gives callers a data binding for journey_operator_mode_settings_fragment, a layout with no
 * variables and no exposed child views. Both inflate and bind pass that layout id and the default
 * component to ViewDataBinding, which returns the concrete subclass.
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

public abstract class JourneyOperatorModeSettingsFragmentBinding extends ViewDataBinding {
  /**
   * _localFieldCount counts the observed fields; the subclass passes 0.
   */
  protected JourneyOperatorModeSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static JourneyOperatorModeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<JourneyOperatorModeSettingsFragmentBinding>inflateInternal(inflater, R.layout.journey_operator_mode_settings_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static JourneyOperatorModeSettingsFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return (JourneyOperatorModeSettingsFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.journey_operator_mode_settings_fragment);
  }
}

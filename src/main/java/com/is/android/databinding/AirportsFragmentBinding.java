/*
 * Abstract data binding for the airports_fragment layout that exposes neither views nor variables.
 * Both factories go through DataBindingUtil's default component, so the concrete binding class is
 * picked from the layout ID R.layout.airports_fragment.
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

public abstract class AirportsFragmentBinding extends ViewDataBinding {
  protected AirportsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AirportsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<AirportsFragmentBinding>inflateInternal(inflater, R.layout.airports_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AirportsFragmentBinding bind(@NonNull View view) {
    // The cast relies on view being the root of an inflated airports_fragment layout, because the
    // layout ID passed in decides which binding gets built.
    return (AirportsFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.airports_fragment);
  }
}

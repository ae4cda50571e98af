/*
 * Abstract binding type for the flights_detail_fragment layout, with no exposed views or
 * variables. The static inflate creates the views and the binding together, optionally attaching
 * them to root. bind wraps a view already inflated from this layout. Both pass the default
 * DataBindingComponent.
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

public abstract class FlightsDetailFragmentBinding extends ViewDataBinding {
  protected FlightsDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlightsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FlightsDetailFragmentBinding>inflateInternal(inflater, R.layout.flights_detail_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FlightsDetailFragmentBinding bind(@NonNull View view) {
    // The layout id selects which binding class the library builds.
    return (FlightsDetailFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flights_detail_fragment);
  }
}

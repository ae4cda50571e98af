/*
 * Supplies typed inflate and bind methods for the roadmap_fragment layout. inflate builds a fresh
 * view tree and binding, and bind wraps a view already inflated from this layout. Both use the
 * default DataBindingComponent.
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

public abstract class RoadmapFragmentBinding extends ViewDataBinding {
  protected RoadmapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RoadmapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RoadmapFragmentBinding>inflateInternal(inflater, R.layout.roadmap_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RoadmapFragmentBinding bind(@NonNull View view) {
    // The layout id tells the base class which binding to build, and the cast returns it as this
    // type.
    return (RoadmapFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.roadmap_fragment);
  }
}

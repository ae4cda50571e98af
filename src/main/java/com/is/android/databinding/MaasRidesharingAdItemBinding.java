/*
 * Supplies the data binding type for maas_ridesharing_ad_item, a layout with no variables and no
 * exposed child views. inflate and bind both pass its layout id and the default component to
 * ViewDataBinding, which returns the matching concrete subclass.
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

public abstract class MaasRidesharingAdItemBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 observed fields.
   */
  protected MaasRidesharingAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MaasRidesharingAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<MaasRidesharingAdItemBinding>inflateInternal(inflater, R.layout.maas_ridesharing_ad_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MaasRidesharingAdItemBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return (MaasRidesharingAdItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.maas_ridesharing_ad_item);
  }
}

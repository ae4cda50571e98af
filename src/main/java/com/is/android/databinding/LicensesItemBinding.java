/*
 * Supplies the data binding type for licenses_item, which exposes no views and no variables.
 * inflate and bind give the layout id and the default component to ViewDataBinding, which returns
 * the concrete subclass.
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

public abstract class LicensesItemBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 observed fields.
   */
  protected LicensesItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LicensesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LicensesItemBinding>inflateInternal(inflater, R.layout.licenses_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LicensesItemBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return (LicensesItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.licenses_item);
  }
}

/*
 * Provides static entry points that inflate the user_document_fragment layout, or bind a view
 * already inflated from it, through the default binding component. No views or variables are
 * exposed.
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

public abstract class UserDocumentFragmentBinding extends ViewDataBinding {
  protected UserDocumentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UserDocumentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<UserDocumentFragmentBinding>inflateInternal(inflater, R.layout.user_document_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static UserDocumentFragmentBinding bind(@NonNull View view) {
    // There is no overload with a component, so binding always uses the default one.
    return (UserDocumentFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_document_fragment);
  }
}

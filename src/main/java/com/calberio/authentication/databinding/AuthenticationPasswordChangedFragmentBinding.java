/*
 * Base binding for the password-changed screen. The constructor keeps the log-in button in a
 * public final field, and the two static inflate methods build a binding from
 * authentication_password_changed_fragment with the default binding component. No variable is
 * bound.
 */
package com.calberio.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calberio.authentication.R;

/**
 * Holds the views of authentication_password_changed_fragment: the way back to log in.
 */
public abstract class AuthenticationPasswordChangedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button login;


  protected AuthenticationPasswordChangedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button login) {
    super(_bindingComponent, _root, _localFieldCount);
    this.login = login;
  }

  @NonNull
  public static AuthenticationPasswordChangedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AuthenticationPasswordChangedFragmentBinding>inflateInternal(inflater, R.layout.authentication_password_changed_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthenticationPasswordChangedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<AuthenticationPasswordChangedFragmentBinding>inflateInternal(inflater, R.layout.authentication_password_changed_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }
}

/*
 * Base binding for the login screen. The constructor stores the login button, the forgot-password
 * text, the error text and the user-name and password layouts in public final fields, and the
 * @Bindable mViewModel holds the LoginViewModel. The subclass implements setViewModel to record
 * the change and rebind, and getViewModel returns the field as last set.
 */
package com.calberio.authentication.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds authentication_login_fragment: user name and password to the login form, the error text, and log in.
 */
public abstract class AuthenticationLoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnLogin;

  /**
   * The bindings of this screen attach nothing to forgotPassword, so any click handling for it
   * must be set elsewhere.
   */
  @NonNull
  public final android.widget.TextView forgotPassword;

  @NonNull
  public final android.widget.TextView loginError;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout passwordLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout usernameLayout;

  @Bindable
  protected com.calberio.authentication.ui.login.LoginViewModel mViewModel;

  protected AuthenticationLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnLogin, android.widget.TextView forgotPassword, android.widget.TextView loginError, com.google.android.material.textfield.TextInputLayout passwordLayout, com.google.android.material.textfield.TextInputLayout usernameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.forgotPassword = forgotPassword;
    this.loginError = loginError;
    this.passwordLayout = passwordLayout;
    this.usernameLayout = usernameLayout;
  }

  public abstract void setViewModel(@Nullable com.calberio.authentication.ui.login.LoginViewModel viewModel);

  @Nullable
  public com.calberio.authentication.ui.login.LoginViewModel getViewModel() {
    return mViewModel;
  }
}

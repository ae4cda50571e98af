/*
 * Base binding for the new-password screen. The constructor stores the reset button, error text,
 * password layout, help text and scroll container in public final fields, and the @Bindable
 * mViewModel holds the ResetPasswordViewModel. Subclasses implement setViewModel so the change is
 * recorded and rebound, and getViewModel reads the field back.
 */
package com.calberio.authentication.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds authentication_reset_password_fragment: the new password and its reset, and the help text.
 */
public abstract class AuthenticationResetPasswordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnReset;

  @NonNull
  public final android.widget.TextView loginError;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout passwordLayout;

  /**
   * resetHelp and rootScrollView get fields but no bindings on this screen, so code that fills the
   * help text or scrolls the form must use these fields.
   */
  @NonNull
  public final android.widget.TextView resetHelp;

  @NonNull
  public final android.widget.ScrollView rootScrollView;

  @Bindable
  protected com.calberio.authentication.ui.password.ResetPasswordViewModel mViewModel;

  protected AuthenticationResetPasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnReset, android.widget.TextView loginError, com.google.android.material.textfield.TextInputLayout passwordLayout, android.widget.TextView resetHelp, android.widget.ScrollView rootScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReset = btnReset;
    this.loginError = loginError;
    this.passwordLayout = passwordLayout;
    this.resetHelp = resetHelp;
    this.rootScrollView = rootScrollView;
  }

  public abstract void setViewModel(@Nullable com.calberio.authentication.ui.password.ResetPasswordViewModel viewModel);

  @Nullable
  public com.calberio.authentication.ui.password.ResetPasswordViewModel getViewModel() {
    return mViewModel;
  }
}

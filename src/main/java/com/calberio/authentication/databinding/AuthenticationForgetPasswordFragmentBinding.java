/*
 * Base binding for the password-reset-link screen. The constructor stores the send button, the
 * e-mail input layout and the error text, and the @Bindable mViewModel holds the
 * ResetPasswordLinkViewModel. The subclass implements setViewModel so the change is recorded and
 * bound, and getViewModel only reads the field back.
 */
package com.calberio.authentication.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds authentication_forget_password_fragment: the e-mail that the reset link goes to, and sending it.
 */
public abstract class AuthenticationForgetPasswordFragmentBinding extends ViewDataBinding {
  /**
   * Only these three views are exposed, and the subclass uses all three in its bindings.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnNext;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout emailInputLayout;

  @NonNull
  public final android.widget.TextView loginError;

  @Bindable
  protected com.calberio.authentication.ui.password.linkreset.ResetPasswordLinkViewModel mViewModel;

  protected AuthenticationForgetPasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnNext, com.google.android.material.textfield.TextInputLayout emailInputLayout, android.widget.TextView loginError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.emailInputLayout = emailInputLayout;
    this.loginError = loginError;
  }

  public abstract void setViewModel(@Nullable com.calberio.authentication.ui.password.linkreset.ResetPasswordLinkViewModel viewModel);

  @Nullable
  public com.calberio.authentication.ui.password.linkreset.ResetPasswordLinkViewModel getViewModel() {
    return mViewModel;
  }
}

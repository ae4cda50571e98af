/*
 * Gives typed access to the validation-code screen's two buttons, its code input layout and its
 * error text. It also holds the RegistrationViewModel they are bound to. The subclass implements
 * setViewModel, which stores the model in mViewModel and schedules a rebind; getViewModel reads
 * that field back.
 */
package com.calberio.authentication.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds authentication_validation_code_fragment: its field to the registration form's code, the error text, and next.
 */
public abstract class AuthenticationValidationCodeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnNext;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnResend;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout codeInputLayout;

  @NonNull
  public final android.widget.TextView loginError;

  /**
   * Stays null until setViewModel runs. The subclass binds nothing while it is null.
   */
  @Bindable
  protected com.calberio.authentication.ui.register.RegistrationViewModel mViewModel;

  protected AuthenticationValidationCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnNext, com.google.android.material.button.MaterialButton btnResend, com.google.android.material.textfield.TextInputLayout codeInputLayout, android.widget.TextView loginError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnResend = btnResend;
    this.codeInputLayout = codeInputLayout;
    this.loginError = loginError;
  }

  public abstract void setViewModel(@Nullable com.calberio.authentication.ui.register.RegistrationViewModel viewModel);

  @Nullable
  public com.calberio.authentication.ui.register.RegistrationViewModel getViewModel() {
    return mViewModel;
  }
}

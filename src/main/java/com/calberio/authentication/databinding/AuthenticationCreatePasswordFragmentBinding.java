/*
 * Abstract binding base for the registration password step. It exposes next, the error text and
 * the password input layout as fields set once in the constructor, and one bindable registration
 * view model. The subclass implements setViewModel to store the model and request a rebind.
 */
package com.calberio.authentication.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds authentication_create_password_fragment: its field to the registration form's password, the error text, and next.
 */
public abstract class AuthenticationCreatePasswordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnNext;

  @NonNull
  public final android.widget.TextView loginError;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout passwordInputLayout;

  /**
   * Null until setViewModel; the subclass skips all binding while it is null.
   */
  @Bindable
  protected com.calberio.authentication.ui.register.RegistrationViewModel mViewModel;

  /**
   * Views arrive in the order the subclass casts them from its bindings array.
   */
  protected AuthenticationCreatePasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnNext, android.widget.TextView loginError, com.google.android.material.textfield.TextInputLayout passwordInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.loginError = loginError;
    this.passwordInputLayout = passwordInputLayout;
  }

  public abstract void setViewModel(@Nullable com.calberio.authentication.ui.register.RegistrationViewModel viewModel);

  /**
   * Reads the field back; null before any setViewModel.
   */
  @Nullable
  public com.calberio.authentication.ui.register.RegistrationViewModel getViewModel() {
    return mViewModel;
  }
}

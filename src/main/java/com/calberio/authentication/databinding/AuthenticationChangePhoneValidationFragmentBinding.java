/*
 * Abstract binding base for the phone validation screen. It holds the next button, code input
 * layout and error text, plus a bindable view model of the same type the change-phone screen uses.
 * The subclass supplies the views and implements setViewModel to store the model and request a
 * rebind.
 */
package com.calberio.authentication.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds authentication_change_phone_validation_fragment: the code sent to the new phone, and its check.
 */
public abstract class AuthenticationChangePhoneValidationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnNext;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout codeInputLayout;

  @NonNull
  public final android.widget.TextView loginError;

  /**
   * Read by the subclass on each bind pass; while null, the code field, error and next button are
   * left unbound.
   */
  @Bindable
  protected com.calberio.authentication.ui.profile.phone.UpdatePhoneViewModel mViewModel;

  protected AuthenticationChangePhoneValidationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnNext, com.google.android.material.textfield.TextInputLayout codeInputLayout, android.widget.TextView loginError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.codeInputLayout = codeInputLayout;
    this.loginError = loginError;
  }

  public abstract void setViewModel(@Nullable com.calberio.authentication.ui.profile.phone.UpdatePhoneViewModel viewModel);

  @Nullable
  public com.calberio.authentication.ui.profile.phone.UpdatePhoneViewModel getViewModel() {
    return mViewModel;
  }
}

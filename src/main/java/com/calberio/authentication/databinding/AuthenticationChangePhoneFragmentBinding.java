/*
 * Abstract binding base for the change-phone screen. It keeps the next button, error text and
 * phone input layout as public fields, plus one bindable view model. The subclass finds the views,
 * passes them to the constructor and implements setViewModel, which also triggers a rebind.
 */
package com.calberio.authentication.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds authentication_change_phone_fragment: the new phone, and sending it a code.
 */
public abstract class AuthenticationChangePhoneFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnNext;

  @NonNull
  public final android.widget.TextView loginError;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout phoneInputLayout;

  /**
   * Null until set; while null, the subclass binds nothing to the three views.
   */
  @Bindable
  protected com.calberio.authentication.ui.profile.phone.UpdatePhoneViewModel mViewModel;

  protected AuthenticationChangePhoneFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnNext, android.widget.TextView loginError, com.google.android.material.textfield.TextInputLayout phoneInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.loginError = loginError;
    this.phoneInputLayout = phoneInputLayout;
  }

  public abstract void setViewModel(@Nullable com.calberio.authentication.ui.profile.phone.UpdatePhoneViewModel viewModel);

  /**
   * Returns the stored field, or null before setViewModel.
   */
  @Nullable
  public com.calberio.authentication.ui.profile.phone.UpdatePhoneViewModel getViewModel() {
    return mViewModel;
  }
}

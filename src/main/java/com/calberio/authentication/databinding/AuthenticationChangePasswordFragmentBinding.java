/*
 * Abstract binding base that holds the six views of the change-password screen and two bindable
 * variables, a view model and a handler. The generated subclass finds the views and passes them to
 * this constructor. It also implements both setters, so setting a variable schedules a rebind. The
 * getters here only read back the stored fields.
 */
package com.calberio.authentication.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds authentication_change_password_fragment: current, new and confirmed passwords, save, and the handler's cancel.
 */
public abstract class AuthenticationChangePasswordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnCancel;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnSave;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout confirmPasswordLayout;

  @NonNull
  public final android.widget.TextView loginError;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout newPasswordLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout oldPasswordLayout;

  /**
   * Stored by the subclass's setViewModel and null until then; while null, no form field, error
   * text or save listener is bound.
   */
  @Bindable
  protected com.calberio.authentication.ui.profile.password.UpdatePasswordViewModel mViewModel;

  /**
   * Stored by setHandler; it supplies only the cancel button's listener.
   */
  @Bindable
  protected com.calberio.authentication.ui.profile.password.ChangePasswordHandler mHandler;

  /**
   * The subclass passes the views in the order of its id table. The local field count goes to the
   * base binding, which uses it to size its observed-field tracking.
   */
  protected AuthenticationChangePasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnCancel, com.google.android.material.button.MaterialButton btnSave, com.google.android.material.textfield.TextInputLayout confirmPasswordLayout, android.widget.TextView loginError, com.google.android.material.textfield.TextInputLayout newPasswordLayout, com.google.android.material.textfield.TextInputLayout oldPasswordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.loginError = loginError;
    this.newPasswordLayout = newPasswordLayout;
    this.oldPasswordLayout = oldPasswordLayout;
  }

  /**
   * Implemented in the subclass, which also raises a change notification and requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.calberio.authentication.ui.profile.password.UpdatePasswordViewModel viewModel);

  @Nullable
  public com.calberio.authentication.ui.profile.password.UpdatePasswordViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setHandler(@Nullable com.calberio.authentication.ui.profile.password.ChangePasswordHandler handler);

  @Nullable
  public com.calberio.authentication.ui.profile.password.ChangePasswordHandler getHandler() {
    return mHandler;
  }
}

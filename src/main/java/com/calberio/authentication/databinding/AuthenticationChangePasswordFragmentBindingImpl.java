/*
 * Concrete binding for the change-password screen. The constructor maps the inflated layout into a
 * seven-slot array, root first, and hands the six id'd views to the base class. Each setter stores
 * its variable, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then reads and
 * clears the flags under the lock and reruns only the groups whose bits are set. Bit 0x1 is the
 * view model, 0x2 the handler and 0x4 invalidate-all, so mask 0x5 guards the form and save wiring
 * and mask 0x6 guards cancel.
 */
package com.calberio.authentication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.authentication.BR;
import com.calberio.authentication.R;

public class AuthenticationChangePasswordFragmentBindingImpl extends AuthenticationChangePasswordFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take 1 to
   * 6.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btnCancel, 1);
    sViewsWithIds.put(R.id.btnSave, 2);
    sViewsWithIds.put(R.id.confirmPasswordLayout, 3);
    sViewsWithIds.put(R.id.loginError, 4);
    sViewsWithIds.put(R.id.newPasswordLayout, 5);
    sViewsWithIds.put(R.id.oldPasswordLayout, 6);
  }

  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  /**
   * Starts with all bits set, though the constructor's invalidateAll replaces it with 0x4.
   */
  private long mDirtyFlags = -1L;

  public AuthenticationChangePasswordFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private AuthenticationChangePasswordFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // After mapping, the root's tag is cleared and setRootTag ties the root view to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the invalidate-all bit is set, yet both groups rebind, because 0x4 & 0x5 and 0x4 &
      // 0x6 are both nonzero.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns false for a variable id this layout does not declare; a value of the wrong type for a
   * known id fails the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.calberio.authentication.ui.profile.password.UpdatePasswordViewModel) variable);
    }
    else if (BR.handler == variableId) {
      setHandler((com.calberio.authentication.ui.profile.password.ChangePasswordHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.calberio.authentication.ui.profile.password.UpdatePasswordViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setHandler(@Nullable com.calberio.authentication.ui.profile.password.ChangePasswordHandler Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means a setter called during this pass leaves its bit
      // for the next pass rather than losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.calberio.authentication.ui.profile.password.UpdatePasswordViewModel viewModel = mViewModel;
    // Example: after setHandler alone the flags are 0x2, and 0x2 & 0x5 is 0, so the form is not
    // rebound. With a null view model nothing here runs, yet the flags are already cleared.
    if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
      com.calberio.authentication.ui.common.FormBindingAdapters.bindForm(this.oldPasswordLayout, viewModel.getForm().getOldPassword());
      com.calberio.authentication.ui.common.FormBindingAdapters.bindForm(this.newPasswordLayout, viewModel.getForm().getNewPassword());
      com.calberio.authentication.ui.common.FormBindingAdapters.bindForm(this.confirmPasswordLayout, viewModel.getForm().getConfirmPassword());
      com.calberio.authentication.ui.common.FormBindingAdapters.bindError(this.loginError, viewModel.getErrorMessage(), getLifecycleOwner());
      // The lambda captures this pass's view model, so save keeps calling it until a later pass
      // rebinds.
      this.btnSave.setOnClickListener(v -> viewModel.change());
    }
    com.calberio.authentication.ui.profile.password.ChangePasswordHandler handler = mHandler;
    if ((dirtyFlags & 0x6L) != 0 && handler != null) {
      this.btnCancel.setOnClickListener(handler.getCancel());
    }
  }

  /**
   * No observable fields are registered, since the local field count passed up is 0, so this never
   * asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

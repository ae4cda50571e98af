/*
 * Concrete binding for the change-phone screen. The constructor maps the layout into four slots,
 * root first, passes the three views up and calls invalidateAll. With only one variable, bit 0x1
 * marks the view model and 0x2 the invalidate-all state. executeBindings takes and clears both
 * under the lock. When either is set and a view model is present, it binds the phone field and
 * error text and points next at requestCode.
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

public class AuthenticationChangePhoneFragmentBindingImpl extends AuthenticationChangePhoneFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Index 0 is kept for the root ScrollView, so the ids take 1 to 3 to match the casts in the
   * private constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btnNext, 1);
    sViewsWithIds.put(R.id.loginError, 2);
    sViewsWithIds.put(R.id.phoneInputLayout, 3);
  }

  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  private long mDirtyFlags = -1L;

  public AuthenticationChangePhoneFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AuthenticationChangePhoneFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 & 0x3 is nonzero, so the next pass rebinds everything.
      mDirtyFlags = 0x2L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the viewModel id is accepted; any other id returns false and the value is ignored.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.calberio.authentication.ui.profile.phone.UpdatePhoneViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.calberio.authentication.ui.profile.phone.UpdatePhoneViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.calberio.authentication.ui.profile.phone.UpdatePhoneViewModel viewModel = mViewModel;
    // Example: setViewModel gives 0x1, and 0x1 & 0x3 = 1, so binding runs. A null view model skips
    // it while the flags are still cleared.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      com.calberio.authentication.ui.common.FormBindingAdapters.bindForm(this.phoneInputLayout, viewModel.getForm().getPhone());
      com.calberio.authentication.ui.common.FormBindingAdapters.bindError(this.loginError, viewModel.getErrorMessage(), getLifecycleOwner());
      // Captures this pass's view model, so clicks go to it until the next pass.
      this.btnNext.setOnClickListener(v -> viewModel.requestCode());
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

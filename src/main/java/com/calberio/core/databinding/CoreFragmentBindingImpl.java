/*
 * Concrete binding for core_fragment. It maps the single root FrameLayout and keeps the model
 * passed to setViewModel. No view reads that model, so a rebind only takes and clears the dirty
 * flags.
 */
package com.calberio.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.core.BR;

public class CoreFragmentBindingImpl extends CoreFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * All bits are set, so the binding counts as pending until the constructor's invalidateAll
   * narrows the flags to 0x1.
   */
  private long mDirtyFlags = -1L;

  public CoreFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There is one slot, the root view at index 0, with no includes and no extra ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private CoreFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Drops the binding tag the layout put on the root view; setRootTag then links the root to
    // this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This runs last, after every field is assigned, so the first scheduled executeBindings sees a
    // complete object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((androidx.lifecycle.ViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable androidx.lifecycle.ViewModel ViewModel) {
    // Only stores the value: no dirty bit is set and no rebind is requested, since executeBindings
    // reads no variable.
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing happen together under the lock, so hasPendingBindings reports false
      // once the snapshot is taken.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

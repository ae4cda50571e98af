/*
 * Concrete binding for the proposed trips layout, with one variable, data. mapBindings fills four
 * slots: slot 0 is the root LinearLayout, kept privately in mboundView0, and slots 1 to 3 are the
 * pager, tabs and button from sViewsWithIds. Dirty bit 0x1 marks a new data value and 0x2 marks a
 * full invalidation; setData and invalidateAll set these bits and request a rebind, and
 * executeBindings takes and clears them. No view reads data, so executing bindings changes no
 * view.
 */
package com.is.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.is.android.BR;
import com.is.android.R;

public class HomeBottomSheetItemProposedTripsBindingImpl extends HomeBottomSheetItemProposedTripsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewPager, 1);
    sViewsWithIds.put(R.id.tabLayout, 2);
    sViewsWithIds.put(R.id.ButtonProposeTrip, 3);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts at -1, which keeps every bit set until invalidateAll replaces it with 0x2 at the end of
   * the constructor.
   */
  private long mDirtyFlags = -1L;

  public HomeBottomSheetItemProposedTripsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private HomeBottomSheetItemProposedTripsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order differs from the slot order: the button in slot 3 comes first and the
    // pager in slot 1 comes last.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root layout.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
    // Only BR.data is accepted; any other id returns false and leaves mData unchanged. A value of
    // another class makes the cast throw ClassCastException, while null passes through.
    if (BR.data == variableId) {
      setData((com.is.android.views.home.bottomsheet.adapter.ProposedTrip) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.is.android.views.home.bottomsheet.adapter.ProposedTrip Data) {
    this.mData = Data;
    synchronized(this) {
      // Uses OR rather than assignment so that a pending 0x2 from invalidateAll is kept. After the
      // constructor, setData makes the flags 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners on this binding for the data property before the rebind is scheduled.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under one lock, so a setData that runs concurrently sets a
      // fresh bit that the next pass will see.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

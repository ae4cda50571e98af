/*
 * Implements the journey binding. setData sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings runs after a rebind request and, in one pass, writes the journey name, the
 * card's content description and the alert icon's visibility. The card root and the name TextView
 * are mapped from tags; the alert icon, flow layout and options button are mapped by id.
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

public class HomeBottomSheetItemJourneyBindingImpl extends HomeBottomSheetItemJourneyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The alert icon goes to slot 2, the flow layout to 3 and the options button to 4 of the
    // five-slot array.
    sViewsWithIds.put(R.id.ivJourneyAlertDisruption, 2);
    sViewsWithIds.put(R.id.modesLinesFlowLayout, 3);
    sViewsWithIds.put(R.id.journeyOptions, 4);
  }

  // views
  @NonNull
  private final android.widget.TextView mboundView1;

  /**
   * Every bit is set at first. The constructor's invalidateAll replaces this with 0x2, which the
   * 0x3 mask still matches, so the first pass writes all three values.
   */
  private long mDirtyFlags = -1L;

  public HomeBottomSheetItemJourneyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private HomeBottomSheetItemJourneyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // ivJourneyAlertDisruption comes from slot 2 and journeyOptions from slot 4, as in
    // sViewsWithIds. Both are ImageViews, so a mismatch between them would not surface as a cast
    // error.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (com.is.android.components.layouts.modeline.ModesLinesFlowLayout) bindings[3]
        );
    this.itemContainer.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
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
    if (BR.data == variableId) {
      setData((com.is.android.views.home.bottomsheet.adapter.Journey) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.is.android.views.home.bottomsheet.adapter.Journey Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and reset happen under the lock, so a setData made during this pass sets its bit
      // again for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.is.android.views.home.bottomsheet.adapter.Journey data = mData;
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, data == null ? null : data.getName());
      // The description comes from getDescription(), and null data clears it.
      this.itemContainer.setContentDescription(data == null ? null : data.getDescription());
      // The icon is VISIBLE only when data is non-null and either it has an unseen notification or
      // its alerting is non-null with a non-null getOnceNotSeenIfAny(). For example,
      // getContainsUnSeenNotification() false with an alerting whose getOnceNotSeenIfAny() is null
      // gives GONE, as does null data.
      this.ivJourneyAlertDisruption.setVisibility(data != null && (data.getContainsUnSeenNotification() || (data.getAlerting() != null && data.getAlerting().getOnceNotSeenIfAny() != null)) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered; the local field count is 0.
    return false;
  }
}

/*
 * Binds a DetailViewInfo to the detail bottom sheet's five text views: title, type, address,
 * distance and description. setData stores the value, marks it dirty and requests a rebind.
 * executeBindings later reads the five strings, writes them and hides each view but the title when
 * its string is null. A dirty mask guarded by the instance lock records what changed: 0x1 for new
 * data, 0x2 for a full invalidation.
 */
package com.calberio.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.core.BR;
import com.calberio.core.R;

public class BottomSheetDetailModularBindingImpl extends BottomSheetDetailModularBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // These views have ids but no bound values; each number is the view's slot in the bindings
    // array given to the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardView, 6);
    sViewsWithIds.put(R.id.constraintLayout, 7);
    sViewsWithIds.put(R.id.guideline_start, 8);
    sViewsWithIds.put(R.id.guideline_end, 9);
    sViewsWithIds.put(R.id.icon, 10);
    sViewsWithIds.put(R.id.moreInfoButton, 11);
    sViewsWithIds.put(R.id.moreInfoClickZone, 12);
    sViewsWithIds.put(R.id.barrier, 13);
    sViewsWithIds.put(R.id.headerDivider, 14);
    sViewsWithIds.put(R.id.progress, 15);
    sViewsWithIds.put(R.id.flowLayoutBlocks, 16);
    sViewsWithIds.put(R.id.horizontalScrollView, 17);
    sViewsWithIds.put(R.id.flowLayoutLines, 18);
    sViewsWithIds.put(R.id.lineDetailRecycler, 19);
    sViewsWithIds.put(R.id.secondaryButtonsLayout, 20);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starting with every bit set makes a binding pending from construction; the constructor's
   * invalidateAll then narrows the mask to 0x2.
   */
  private long mDirtyFlags = -1L;

  public BottomSheetDetailModularBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 21 slots: slot 0 is the root LinearLayout, slots 1 to 5 are TextViews, and slots 6
    // to 20 are the views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private BottomSheetDetailModularBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.Barrier) bindings[13]
        , (com.google.android.material.card.MaterialCardView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (org.apmem.tools.layouts.FlowLayout) bindings[16]
        , (org.apmem.tools.layouts.FlowLayout) bindings[18]
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (android.view.View) bindings[14]
        , (android.widget.HorizontalScrollView) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (android.widget.ImageView) bindings[11]
        , (android.view.View) bindings[12]
        , (android.widget.ProgressBar) bindings[15]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Tags are cleared on the root and on each view that executeBindings writes to.
    this.mboundView0.setTag(null);
    this.address.setTag(null);
    this.description.setTag(null);
    this.distance.setTag(null);
    this.title.setTag(null);
    this.type.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass writes every view even if setData is never called;
    // with null data the texts become null and the four optional views are hidden.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2; executeBindings treats
      // both alike through the 0x3 mask.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, for data or for invalidation, means a rebind is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the id BR.data is handled; its value is cast to DetailViewInfo and passed to setData.
    // Any other id returns false and changes nothing.
    if (BR.data == variableId) {
      setData((com.calberio.core.ui.DetailViewInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.calberio.core.ui.DetailViewInfo Data) {
    // The views do not change here; the new value is only read when executeBindings runs after the
    // requested rebind.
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
      // The mask is copied and cleared in one locked step, so a change made during this pass sets
      // fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataTitle = null;
    java.lang.String dataType = null;
    java.lang.String dataAddress = null;
    java.lang.String dataDistance = null;
    java.lang.String dataDescription = null;
    int dataTypeJavaLangObjectNullViewGONEViewVISIBLE = 0;
    int dataAddressJavaLangObjectNullViewGONEViewVISIBLE = 0;
    int dataDistanceJavaLangObjectNullViewGONEViewVISIBLE = 0;
    int dataDescriptionJavaLangObjectNullViewGONEViewVISIBLE = 0;
    // Read once into a local, so the whole pass uses one value even if setData runs meanwhile.
    com.calberio.core.ui.DetailViewInfo data = mData;

    // 0x3 covers both the data bit and the invalidation bit, so either one refreshes every view.
    if ((dirtyFlags & 0x3L) != 0) {
      // With null data all five strings stay null, and the four optional views are hidden.
      if (data != null) {
        // read data.title
        dataTitle = data.getTitle();
        // read data.type
        dataType = data.getType();
        // read data.address
        dataAddress = data.getAddress();
        // read data.distance
        dataDistance = data.getDistance();
        // read data.description
        dataDescription = data.getDescription();
      }
      // read data.type == null ? View.GONE : View.VISIBLE
      dataTypeJavaLangObjectNullViewGONEViewVISIBLE = ((dataType) == (null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
      // read data.address == null ? View.GONE : View.VISIBLE
      dataAddressJavaLangObjectNullViewGONEViewVISIBLE = ((dataAddress) == (null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
      // read data.distance == null ? View.GONE : View.VISIBLE
      dataDistanceJavaLangObjectNullViewGONEViewVISIBLE = ((dataDistance) == (null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
      // read data.description == null ? View.GONE : View.VISIBLE
      dataDescriptionJavaLangObjectNullViewGONEViewVISIBLE = ((dataDescription) == (null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // Each optional view gets its text and then its visibility. For example, data with an
      // address and a null distance shows the address and removes the distance view from the
      // layout.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, dataAddress);
      this.address.setVisibility(dataAddressJavaLangObjectNullViewGONEViewVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, dataDescription);
      this.description.setVisibility(dataDescriptionJavaLangObjectNullViewGONEViewVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distance, dataDistance);
      this.distance.setVisibility(dataDistanceJavaLangObjectNullViewGONEViewVISIBLE);
      // No visibility is set for the title, so it stays shown, with empty text when the title is
      // null.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.type, dataType);
      this.type.setVisibility(dataTypeJavaLangObjectNullViewGONEViewVISIBLE);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so this always returns false and never causes a rebind.
    return false;
  }
}

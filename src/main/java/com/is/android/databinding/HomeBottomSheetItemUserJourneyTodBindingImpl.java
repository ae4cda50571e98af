/*
 * Fills the card from a UserJourneyTod: the title, a status text built from the trip status and
 * the optional vehicle, and the included live layout. setData and a change in the trip's live
 * LiveData each set a bit in mDirtyFlags (0x2 and 0x1, with 0x4 for invalidateAll) and request a
 * rebind. executeBindings then takes and clears the flags, re-registers the LiveData observer and
 * rewrites both texts. The included liveLayout binding is invalidated, checked for pending work
 * and given the lifecycle owner along with this one.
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

public class HomeBottomSheetItemUserJourneyTodBindingImpl extends HomeBottomSheetItemUserJourneyTodBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five binding slots. Slot 1, the LinearLayout, holds the include of
    // home_bottom_sheet_item_user_journey_live_tod, and that include's binding lands in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, new String[] {"home_bottom_sheet_item_user_journey_live_tod"}, new int[] {4}, new int[] {R.layout.home_bottom_sheet_item_user_journey_live_tod});
    sViewsWithIds = new SparseIntArray();
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;

  private long mDirtyFlags = -1L;

  public HomeBottomSheetItemUserJourneyTodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private HomeBottomSheetItemUserJourneyTodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        , (com.is.android.databinding.HomeBottomSheetItemUserJourneyLiveTodBinding) bindings[4]
        );
    this.itemContainer.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    // Makes liveLayout rebind as part of this binding's pass.
    setContainedBinding(this.liveLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 falls inside the 0x7 mask of executeBindings, so both texts are rewritten even when
      // data is null.
      mDirtyFlags = 0x4L;
    }
    liveLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (liveLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so its own LiveData observers follow the same
    // lifecycle.
    liveLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.data is accepted; any other id returns false.
    if (BR.data == variableId) {
      setData((com.is.android.views.home.bottomsheet.adapter.UserJourneyTod) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.is.android.views.home.bottomsheet.adapter.UserJourneyTod Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means that a change arriving mid-pass sets a
      // fresh bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.is.android.views.home.bottomsheet.adapter.UserJourneyTod data = mData;
    androidx.lifecycle.MutableLiveData<com.is.android.domain.usecases.TodLive> dataLive = null;
    java.lang.String statusText = null;
    if ((dirtyFlags & 0x7L) != 0) {
      if (data != null) {
        // read data.live, observed so that a new live state shows again
        dataLive = data.getLive();
      }
      // Registers dataLive in slot 0, or drops the old observer when it is null, so that a new
      // value in the LiveData calls onFieldChange. Switching data moves the observer to the new
      // trip's LiveData.
      updateLiveDataRegistration(0, dataLive);
      if (data != null) {
        java.lang.String status = getRoot().getContext().getString(statusLabel(data.getStatus()));
        // Without a vehicle the status label stands alone; with one, the label and the vehicle
        // both go into home_tod_status_vehicle.
        statusText = data.getVehicle() == null ? status : getRoot().getContext().getString(R.string.home_tod_status_vehicle, status, data.getVehicle());
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, data == null ? null : data.getTitle());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, statusText);
    }
    executeBindingsOn(liveLayout);
  }

  /**
   * Four statuses map to their own label; any other value falls to the canceled label.
   */
  private static int statusLabel(com.is.android.data.userjourney.model.TripStatus status) {
    switch (status) {
      case PENDING: return R.string.trips_status_pending;
      case CONFIRMED: return R.string.trips_status_confirmed;
      case ONGOING: return R.string.trips_status_ongoing;
      case DONE: return R.string.trips_status_done;
      default: return R.string.trips_status_canceled;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDataLive((androidx.lifecycle.MutableLiveData<com.is.android.domain.usecases.TodLive>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeDataLive(androidx.lifecycle.MutableLiveData<com.is.android.domain.usecases.TodLive> DataLive, int fieldId) {
    // BR._all is the id that a LiveData value change reports. Setting 0x1 and returning true makes
    // the base class request a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}

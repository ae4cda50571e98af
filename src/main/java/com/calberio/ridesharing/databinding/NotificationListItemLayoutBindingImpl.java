/*
 * Implements the notification row binding. It maps ten views by index, keeps a dirty bit mask, and
 * on each rebind copies fields of the current Notification into the text views, the bold setting
 * and the photo. setData sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings reads and
 * clears the mask under the object lock, then updates every view if either bit was set.
 */
package com.calberio.ridesharing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.ridesharing.BR;
import com.calberio.ridesharing.R;
import com.is.android.domain.notification.Notification;

public class NotificationListItemLayoutBindingImpl extends NotificationListItemLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views that have ids but no binding expression get slots 6 to 9, after the root at 0 and the
    // expression-bound views at 1 to 5.
    sViewsWithIds.put(R.id.trash, 6);
    sViewsWithIds.put(R.id.content, 7);
    sViewsWithIds.put(R.id.fromto, 8);
    sViewsWithIds.put(R.id.arrow, 9);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public NotificationListItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the total slot count, indexes 0 to 9, that mapBindings fills from the view tree.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private NotificationListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count is 0 because no observable object is watched; slot 4 is date, 1 from, 3
    // textView, 2 to and 5 userPhoto.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        );
    // Clears the binding tags placed on the inflated views, which are only needed while the views
    // are mapped.
    this.date.setTag(null);
    this.from.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textView.setTag(null);
    this.to.setTag(null);
    this.userPhoto.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 stands for a full invalidation; since executeBindings tests the mask 0x3, either
        // bit makes every view refresh.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the 0x2 from construction, counts as pending until executeBindings
      // clears the mask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the data property is accepted; any other id returns false and changes nothing.
    if (BR.data == variableId) {
      setData((com.is.android.domain.notification.Notification) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable Notification Data) {
    this.mData = Data;
    synchronized(this) {
      // Sets only the data bit; a full invalidation that is still pending stays set because the
      // bits are ORed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the mask inside the lock, so a setData call that arrives during binding
      // sets a bit again and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataFrom = null;
    com.is.android.domain.notification.Notification data = mData;
    java.lang.String dataImageUrl = null;
    java.lang.String dataMessage = null;
    boolean dataIsRead = false;
    java.lang.String dataDate = null;
    java.lang.String dataTo = null;

      if ((dirtyFlags & 0x3L) != 0) {

          // With null data every string stays null and dataIsRead stays false, so the text views
          // are cleared and the photo gets a null url.
          if (data != null) {
              // read data.from
              dataFrom = data.getFrom();
              // read data.imageUrl
              dataImageUrl = data.getImageUrl();
              // read data.message
              dataMessage = data.getMessage(getRoot().getContext());
              // read data.isRead
              dataIsRead = data.isRead();
              // read data.date
              dataDate = data.getDate(getRoot().getContext());
              // read data.to
              dataTo = data.getTo();
          }

          // read !data.isRead
          dataIsRead = !dataIsRead;
      }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, dataDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.from, dataFrom);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, dataMessage);
      com.calberio.ridesharing.ui.RidesharingDataBindingAdapters.setBold(this.textView, dataIsRead);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.to, dataTo);
      com.calberio.ridesharing.ui.RidesharingDataBindingAdapters.loadImage(this.userPhoto, dataImageUrl);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind.
    return false;
  }

}

/*
 * Fills the two text views of a settings row from a SettingsItem.Default. setVariable or setData
 * store the item and set dirty bit 0x1, and invalidateAll sets bit 0x2. Either bit makes the next
 * executeBindings read the label and value description and write them to the views. Flags are read
 * and cleared under the lock, and the view writes happen after it is released.
 */
package com.is.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.is.android.BR;

public class SettingsItemDefaultBindingImpl extends SettingsItemDefaultBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 0x1 means the data changed and 0x2 means a full refresh; the -1 lasts only until the
   * constructor's invalidateAll overwrites it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public SettingsItemDefaultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0, label at 1 and valueDescription at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SettingsItemDefaultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    this.label.setTag(null);
    this.valueDescription.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is dropped, but 0x2 alone already triggers
        // every write.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than BR.data returns false; a value of another type makes the cast throw
    // ClassCastException.
    if (BR.data == variableId) {
      setData((com.is.android.data.settings.SettingsItem.Default) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.is.android.data.settings.SettingsItem.Default Data) {
    this.mData = Data;
    synchronized(this) {
      // ORed so a pending full refresh (0x2) survives.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.is.android.data.settings.SettingsItem.Default data = mData;
    java.lang.String dataLabel = null;
    java.lang.String dataValueDescription = null;

      // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is non-zero, so the
      // views are written even before any data is set.
      if ((dirtyFlags & 0x3L) != 0) {

          // With null data both strings stay null, and setText(null) leaves each view empty.
          if (data != null) {
          // read data.label
          dataLabel = data.getLabel();
          // read data.valuedescription
          dataValueDescription = data.getValueDescription();
          }
      }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      this.label.setText(dataLabel);
      this.valueDescription.setText(dataValueDescription);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

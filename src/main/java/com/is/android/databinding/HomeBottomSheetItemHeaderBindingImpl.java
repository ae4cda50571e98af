/*
 * Implements the header binding. setData marks bit 0x1, invalidateAll marks 0x2, and
 * executeBindings resolves the header's title resource through the root's Context and writes it
 * into the TextView. The FrameLayout root and the title TextView are mapped from tags and the
 * background image by id. Nothing from data reaches the image.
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

public class HomeBottomSheetItemHeaderBindingImpl extends HomeBottomSheetItemHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only imgBackground is found by id, into slot 2 of the three-slot bindings array.
    sViewsWithIds.put(R.id.imgBackground, 2);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  /**
   * Every bit is set at first. The constructor's invalidateAll replaces this with 0x2, which the
   * 0x3 mask still matches, so the first pass writes the title.
   */
  private long mDirtyFlags = -1L;

  public HomeBottomSheetItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private HomeBottomSheetItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag by which the view was mapped, once it is held in a field.
    this.mboundView0.setTag(null);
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
      setData((com.calberio.core.feature.home.HomeItem.Header) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.calberio.core.feature.home.HomeItem.Header Data) {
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
      // The flags are copied and reset under the lock, so a setData made during this pass sets a
      // fresh bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataJavaLangObjectNullJavaLangObjectNullContextGetStringDataTitleRes = null;
    com.calberio.core.feature.home.HomeItem.Header data = mData;

    // Resolves the title only when a flag is set. getTitleRes must name an existing string
    // resource, or Context.getString throws Resources.NotFoundException. Null data gives null
    // text.
    if ((dirtyFlags & 0x3L) != 0) {
      // read data == null ? null : context.getString(data.titleRes)
      dataJavaLangObjectNullJavaLangObjectNullContextGetStringDataTitleRes = ((data == null) ? (null) : (getRoot().getContext().getString(data.getTitleRes())));
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // TextViewBindingAdapter.setText skips the update when the new text matches the current one,
      // so rebinding the same header leaves the TextView untouched.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataJavaLangObjectNullJavaLangObjectNullContextGetStringDataTitleRes);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are tracked.
    return false;
  }
}

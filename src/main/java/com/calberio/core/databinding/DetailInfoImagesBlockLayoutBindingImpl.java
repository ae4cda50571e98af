/*
 * Binds detail_info_images_block_layout. The title TextView shows a plain String, while the images
 * LinearLayout is only located and never written by this binding. setTitle stores the text, sets
 * dirty bit 0x1 and requests a rebind. executeBindings copies the stored title into the view
 * whenever the snapshot holds bit 0x1 or the full-invalidation bit 0x2.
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

public class DetailInfoImagesBlockLayoutBindingImpl extends DetailInfoImagesBlockLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // images carries no binding tag, so its id is mapped to slot 2 here, and mapBindings places
    // that view at bindings[2].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.images, 2);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * -1 marks every bit pending until invalidateAll narrows the flags to 0x2.
   */
  private long mDirtyFlags = -1L;

  public DetailInfoImagesBlockLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0, the tagged title at 1, and images at 2 by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DetailInfoImagesBlockLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // images is located by id rather than by a binding tag, so only the root and title have tags
    // to clear.
    this.title.setTag(null);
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
    // Returns false for any other id. A non-String value fails the cast.
    if (BR.title == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      // The OR keeps a pending 0x2, so the flags become 0x3 and a single pass follows.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen under one lock, so a setTitle during the pass is picked up by
      // the next rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // A null title leaves the view empty. The adapter calls setText only when the text differs
      // from what is shown.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

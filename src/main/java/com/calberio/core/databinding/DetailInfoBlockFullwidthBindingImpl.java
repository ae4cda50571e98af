/*
 * Fills the title and content views of detail_info_block_fullwidth from an InfoBlock.Default.
 * setData stores the block, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings later snapshots the bits. When either bit is set, it resolves the title,
 * content and content colour against the root view's context and applies them. Every access to the
 * flags is guarded by the object's lock.
 */
package com.calberio.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.core.BR;

public class DetailInfoBlockFullwidthBindingImpl extends DetailInfoBlockFullwidthBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Bit 0x1 means the data changed and 0x2 means a full invalidation. The value -1 marks
   * everything pending until the constructor runs invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public DetailInfoBlockFullwidthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are three slots, found from the layout's binding tags: the root LinearLayout at 0,
    // title at 1 and content at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DetailInfoBlockFullwidthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Drops the binding tags the layout set on these views; setRootTag then links the root view to
    // this binding.
    this.content.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // This runs last, so the first rebind sees every field assigned.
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
    // Returns false for any other id. A value of the wrong type fails the cast with a
    // ClassCastException.
    if (BR.data == variableId) {
      setData((com.calberio.core.ui.DetailViewInfo.InfoBlock.Default) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.calberio.core.ui.DetailViewInfo.InfoBlock.Default Data) {
    this.mData = Data;
    synchronized(this) {
      // The OR keeps a pending 0x2 from invalidateAll. For example, 0x2 | 0x1 = 0x3, which still
      // gives a single rebind pass.
      mDirtyFlags |= 0x1L;
    }
    // Informs the property-change callbacks registered on this binding that data changed.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are snapshotted and cleared under one lock. A setData arriving during this pass
      // therefore sets its bit after the clear and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.calberio.core.data.type.StringResource dataTitle = null;
    java.lang.String dataTitleGetStringContext = null;
    com.calberio.core.data.type.StringResource dataContent = null;
    java.lang.String dataContentGetStringContext = null;
    com.calberio.core.data.type.ColorResource dataContentColor = null;
    int dataContentColorGetColorContext = 0;
    com.calberio.core.ui.DetailViewInfo.InfoBlock.Default data = mData;

    // The mask 0x3 runs this block when the data changed (0x1) or everything was invalidated
    // (0x2).
    if ((dirtyFlags & 0x3L) != 0) {
      // With null data all three resources stay null, so both texts are set to null and the colour
      // stays 0.
      if (data != null) {
        // read data.title
        dataTitle = data.getTitle();
        // read data.content
        dataContent = data.getContent();
        // read data.contentColor
        dataContentColor = data.getContentColor();
      }
      if (dataTitle != null) {
        // read data.title.getString(context)
        dataTitleGetStringContext = dataTitle.getString(getRoot().getContext());
      }
      if (dataContent != null) {
        // read data.content.getString(context)
        dataContentGetStringContext = dataContent.getString(getRoot().getContext());
      }
      if (dataContentColor != null) {
        // read data.contentColor.getColor(context)
        dataContentColorGetColorContext = dataContentColor.getColor(getRoot().getContext());
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, dataContentGetStringContext);
      // Colour 0 is fully transparent, which is what the content text gets when the block or its
      // colour is null.
      this.content.setTextColor(dataContentColorGetColorContext);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitleGetStringContext);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

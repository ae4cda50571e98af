/*
 * Concrete binding of a menu row. setData stores a BottomSheetMenuItem and schedules a rebind.
 * executeBindings then sets the text from the item's text resource and shows the icon drawable
 * only when the item has an icon. A dirty mask guarded by the instance lock records what changed,
 * 0x1 for new data and 0x2 for a full invalidation, and each pass clears it.
 */
package com.calberio.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.core.BR;

public class BottomSheetMenuItemBindingImpl extends BottomSheetMenuItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view has an id without a bound value; all three views are bound.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starting with every bit set makes a binding pending from construction; invalidateAll in the
   * constructor narrows the mask to 0x2.
   */
  private long mDirtyFlags = -1L;

  public BottomSheetMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are three slots: the root LinearLayout, then the ImageView and the TextView passed to
    // the base class.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BottomSheetMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.icon.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass writes both views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // This assigns rather than ORs, replacing a pending 0x1 with 0x2; both pass the 0x3 test in
    // executeBindings.
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the id BR.data is handled; its value is cast to BottomSheetMenuItem and passed to
    // setData. Other ids return false.
    if (BR.data == variableId) {
      setData((com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem Data) {
    // The views do not change here; they are written only when executeBindings runs after the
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
      // Copying and clearing the mask in one locked step keeps changes made during this pass for a
      // later one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer dataIcon = null;
    boolean dataIconJavaLangObjectNull = false;
    int dataText = 0;
    android.graphics.drawable.Drawable dataIconJavaLangObjectNullJavaLangObjectNullContextGetDrawableDataIcon = null;
    int dataIconJavaLangObjectNullViewGONEViewVISIBLE = 0;
    // Read once into a local, so the whole pass uses one value even if setData runs meanwhile.
    com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem data = mData;

    // Either dirty bit refreshes both views.
    if ((dirtyFlags & 0x3L) != 0) {
      if (data != null) {
        // read data.icon
        dataIcon = data.getIcon();
        // read data.text
        dataText = data.getText();
      }
      // read data.icon == null
      dataIconJavaLangObjectNull = (dataIcon) == (null);
      // read data.icon == null ? null : context.getDrawable(data.icon)
      dataIconJavaLangObjectNullJavaLangObjectNullContextGetDrawableDataIcon = ((dataIconJavaLangObjectNull) ? (null) : (getRoot().getContext().getDrawable(androidx.databinding.ViewDataBinding.safeUnbox(dataIcon))));
      // read data.icon == null ? View.GONE : View.VISIBLE
      dataIconJavaLangObjectNullViewGONEViewVISIBLE = ((dataIconJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // A null icon id gives a null drawable and GONE. Otherwise the id is unboxed and loaded
      // through the root's context, so an item with an icon shows that drawable and the view
      // becomes VISIBLE.
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, dataIconJavaLangObjectNullJavaLangObjectNullContextGetDrawableDataIcon);
      this.icon.setVisibility(dataIconJavaLangObjectNullViewGONEViewVISIBLE);
      // dataText is an int, so this calls the resource-id overload of setText.
      this.text.setText(dataText);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so this always returns false and never causes a rebind.
    return false;
  }
}

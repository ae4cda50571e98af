/*
 * Concrete binding for the network plans shortcut layout; because the layout has no variables, it
 * only maps views and keeps a dirty flag. The constructor asks mapBindings for six slots: slot 0
 * is the root card and slots 1 to 5 are the views listed in sViewsWithIds, all cast into the
 * parent's fields. invalidateAll sets the flag and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is still set.
 */
package com.is.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.is.android.R;

public class HomeBottomSheetItemNetworkPlansShortcutBindingImpl extends HomeBottomSheetItemNetworkPlansShortcutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The numbers are slot indexes in the array that mapBindings returns. For example, the local
    // plans button lands in slot 3 and is passed as the third view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.generalPlansLayout, 1);
    sViewsWithIds.put(R.id.localPlansLayout, 2);
    sViewsWithIds.put(R.id.localPlansButton, 3);
    sViewsWithIds.put(R.id.regionalPlansLayout, 4);
    sViewsWithIds.put(R.id.regionalPlansButton, 5);
  }

  /**
   * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public HomeBottomSheetItemNetworkPlansShortcutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private HomeBottomSheetItemNetworkPlansShortcutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        , (android.widget.Button) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.Button) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        );
    // Clears the tag that mapBindings matched on for the root card.
    this.itemContainer.setTag(null);
    // Stores this binding on the root so it can be looked up again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // Returns false for any id, because the layout declares no variables.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag, since there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

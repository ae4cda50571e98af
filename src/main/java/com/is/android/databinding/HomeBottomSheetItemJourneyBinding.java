/*
 * Declares the data-bound saved road-map item: the card, a disruption alert icon, an options
 * button, a modes-and-lines flow layout, the bindable Journey, and inflate and bind factories over
 * home_bottom_sheet_item_journey. The subclass fills the name text, the card's content description
 * and the alert icon's visibility from the Journey. The options button and the flow layout are
 * left to outside code.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.is.android.R;

/** The views of home_bottom_sheet_item_journey: a saved road map. */
public abstract class HomeBottomSheetItemJourneyBinding extends ViewDataBinding {
  /**
   * Its content description comes from the bound Journey, so a value set directly is replaced on
   * the next pass that has a dirty bit.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView itemContainer;

  /**
   * Visibility is driven by the bound Journey, so setting it directly is overwritten by the next
   * executeBindings pass that finds a dirty bit.
   */
  @NonNull
  public final android.widget.ImageView ivJourneyAlertDisruption;

  @NonNull
  public final android.widget.ImageView journeyOptions;

  @NonNull
  public final com.is.android.components.layouts.modeline.ModesLinesFlowLayout modesLinesFlowLayout;

  /**
   * The Journey last given to setData. It is null until then, and getData returns it.
   */
  @Bindable
  protected com.is.android.views.home.bottomsheet.adapter.Journey mData;

  protected HomeBottomSheetItemJourneyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.card.MaterialCardView itemContainer, android.widget.ImageView ivJourneyAlertDisruption, android.widget.ImageView journeyOptions, com.is.android.components.layouts.modeline.ModesLinesFlowLayout modesLinesFlowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.ivJourneyAlertDisruption = ivJourneyAlertDisruption;
    this.journeyOptions = journeyOptions;
    this.modesLinesFlowLayout = modesLinesFlowLayout;
  }

  /**
   * The subclass stores the Journey and schedules a rebind instead of writing the views at once.
   */
  public abstract void setData(@Nullable com.is.android.views.home.bottomsheet.adapter.Journey data);

  @Nullable
  public com.is.android.views.home.bottomsheet.adapter.Journey getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBottomSheetItemJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates home_bottom_sheet_item_journey and returns the binding registered
    // for that layout id.
    return ViewDataBinding.<HomeBottomSheetItemJourneyBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_journey, root, attachToRoot, component);
  }

  public static HomeBottomSheetItemJourneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBottomSheetItemJourneyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this item's layout.
    return (HomeBottomSheetItemJourneyBinding)bind(component, view, R.layout.home_bottom_sheet_item_journey);
  }
}

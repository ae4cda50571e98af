/*
 * Abstract data binding for bike_station_available_item that keeps the seven views the layout
 * exposes and the BikeStationItem.Available currently bound, leaving setData to a subclass.
 * inflate and bind build the binding through DataBindingUtil's default component. The constructor
 * only stores the views it is given, and getData reads back the item field.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.is.android.R;
import com.is.android.data.serveractionsviews.bikestationdetail.BikeStationItem;

/** The views of bike_station_available_item: the bike's title, description and battery. */
public abstract class BikeStationAvailableItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionArrow;

  @NonNull
  public final ImageView batteryIcon;

  @NonNull
  public final TextView batteryValue;

  @NonNull
  public final TextView description;

  /**
   * A ConstraintLayout Barrier is a layout helper placed at the edge of the views it references;
   * it draws nothing itself.
   */
  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @Bindable
  protected BikeStationItem.Available mData;

  protected BikeStationAvailableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionArrow, ImageView batteryIcon, TextView batteryValue, TextView description,
      Barrier endBarrier, ConstraintLayout root, TextView title) {
    // _localFieldCount tells the base class how many observable fields the subclass listens to.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionArrow = actionArrow;
    this.batteryIcon = batteryIcon;
    this.batteryValue = batteryValue;
    this.description = description;
    this.endBarrier = endBarrier;
    this.root = root;
    this.title = title;
  }

  public abstract void setData(@Nullable BikeStationItem.Available data);

  @Nullable
  public BikeStationItem.Available getData() {
    // Returns null unless a subclass has assigned mData, since nothing in this class writes it.
    return mData;
  }

  @NonNull
  public static BikeStationAvailableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<BikeStationAvailableItemBinding>inflateInternal(inflater, R.layout.bike_station_available_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BikeStationAvailableItemBinding bind(@NonNull View view) {
    return (BikeStationAvailableItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bike_station_available_item);
  }
}

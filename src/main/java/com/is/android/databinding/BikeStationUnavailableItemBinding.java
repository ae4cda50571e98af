/*
 * Abstract data binding for bike_station_unavailable_item that holds the title, description and
 * error TextViews and the BikeStationItem.Unavailable being shown, with setData left to a
 * subclass. inflate and bind create the binding from that layout ID through DataBindingUtil's
 * default component. The constructor only stores the three views passed in.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.is.android.R;
import com.is.android.data.serveractionsviews.bikestationdetail.BikeStationItem;

/** The views of bike_station_unavailable_item: the bike's title, description and why it can't be taken. */
public abstract class BikeStationUnavailableItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView title;

  @Bindable
  protected BikeStationItem.Unavailable mData;

  protected BikeStationUnavailableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView error, TextView title) {
    // _localFieldCount is handed to the base class as the number of observable fields the subclass
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.error = error;
    this.title = title;
  }

  public abstract void setData(@Nullable BikeStationItem.Unavailable data);

  @Nullable
  public BikeStationItem.Unavailable getData() {
    // Null unless a subclass has assigned mData.
    return mData;
  }

  @NonNull
  public static BikeStationUnavailableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<BikeStationUnavailableItemBinding>inflateInternal(inflater, R.layout.bike_station_unavailable_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BikeStationUnavailableItemBinding bind(@NonNull View view) {
    return (BikeStationUnavailableItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bike_station_unavailable_item);
  }
}

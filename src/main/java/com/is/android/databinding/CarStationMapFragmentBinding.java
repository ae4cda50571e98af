/*
 * Holds typed references to the views of the car station map layout, whose root is a
 * CoordinatorLayout. inflate builds the layout and hands its root to bind, which looks up each
 * required child by id and builds the holder. A missing child makes bind throw a
 * NullPointerException naming the id, so no holder is built with a null field.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.is.android.R;

public final class CarStationMapFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView bottomSheet;

  /**
   * The same object as rootView; bind takes it from the root itself instead of looking it up by
   * id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MaterialCardView errorCardView;

  @NonNull
  public final MaterialCardView homeIndicator;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final RecyclerView recyclerView;

  private CarStationMapFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView bottomSheet, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull MaterialCardView errorCardView, @NonNull MaterialCardView homeIndicator,
      @NonNull FragmentContainerView map, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.coordinatorLayout = coordinatorLayout;
    this.errorCardView = errorCardView;
    this.homeIndicator = homeIndicator;
    this.map = map;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarStationMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarStationMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent but not attached, so the parent can supply layout params while
    // attachment stays the caller's choice. Passing attachToParent as true therefore needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.car_station_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarStationMapFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so breaking out of this block leaves the id of the
    // first missing view for the error message below.
    missingId: {
      id = R.id.bottom_sheet;
      MaterialCardView bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of any other type fails here with a
      // ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.errorCardView;
      MaterialCardView errorCardView = rootView.findViewById(id);
      if (errorCardView == null) {
        break missingId;
      }

      id = R.id.homeIndicator;
      MaterialCardView homeIndicator = rootView.findViewById(id);
      if (homeIndicator == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CarStationMapFragmentBinding((CoordinatorLayout) rootView, bottomSheet,
          coordinatorLayout, errorCardView, homeIndicator, map, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

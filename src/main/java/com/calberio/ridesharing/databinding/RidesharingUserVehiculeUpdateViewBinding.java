/*
 * Binds the vehicle editor layout, whose root is a RelativeLayout, to a chip group, a color label
 * and three text input layouts. inflate builds the tree unattached, optionally adds it to a
 * parent, and passes the top view to bind. bind looks the children up by id and throws a
 * NullPointerException naming the first absent one. Unlike the other children, the fields
 * reference is not found by id; it is the root itself. As a result, fields and getRoot return the
 * same object.
 */
package com.calberio.ridesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.calberio.ridesharing.R;

public final class RidesharingUserVehiculeUpdateViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Always the same object as rootView, since bind fills it from the root rather than by id
   * lookup.
   */
  @NonNull
  public final RelativeLayout fields;

  @NonNull
  public final TextView textVehicleColor;

  @NonNull
  public final TextInputLayout textinputlayoutVehicleBrand;

  @NonNull
  public final TextInputLayout textinputlayoutVehicleMake;

  @NonNull
  public final TextInputLayout textinputlayoutVehicleSeats;

  private RidesharingUserVehiculeUpdateViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull RelativeLayout fields,
      @NonNull TextView textVehicleColor, @NonNull TextInputLayout textinputlayoutVehicleBrand,
      @NonNull TextInputLayout textinputlayoutVehicleMake,
      @NonNull TextInputLayout textinputlayoutVehicleSeats) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.fields = fields;
    this.textVehicleColor = textVehicleColor;
    this.textinputlayoutVehicleBrand = textinputlayoutVehicleBrand;
    this.textinputlayoutVehicleMake = textinputlayoutVehicleMake;
    this.textinputlayoutVehicleSeats = textinputlayoutVehicleSeats;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidesharingUserVehiculeUpdateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidesharingUserVehiculeUpdateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the returned view is the layout's top view, not the parent, which bind's
    // casts depend on.
    View root = inflater.inflate(R.layout.ridesharing_user_vehicule_update_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidesharingUserVehiculeUpdateViewBinding bind(@NonNull View rootView) {
    // Tracks the id tried last, so the error path can report which one was missing.
    int id;
    missingId: {
      // chipGroup is the only lookup made before the root is cast. A missing chip group is
      // therefore reported even when the root is not a RelativeLayout.
      id = R.id.chipGroup;
      ChipGroup chipGroup = rootView.findViewById(id);
      if (chipGroup == null) {
        break missingId;
      }

      // The root view itself is the "fields" layout
      RelativeLayout fields = (RelativeLayout) rootView;

      // By now the root has already been cast for fields. A root of another type fails with
      // ClassCastException before this lookup and is never reported as a missing id.
      id = R.id.text_vehicle_color;
      TextView textVehicleColor = rootView.findViewById(id);
      if (textVehicleColor == null) {
        break missingId;
      }

      id = R.id.textinputlayout_vehicle_brand;
      TextInputLayout textinputlayoutVehicleBrand = rootView.findViewById(id);
      if (textinputlayoutVehicleBrand == null) {
        break missingId;
      }

      id = R.id.textinputlayout_vehicle_make;
      TextInputLayout textinputlayoutVehicleMake = rootView.findViewById(id);
      if (textinputlayoutVehicleMake == null) {
        break missingId;
      }

      id = R.id.textinputlayout_vehicle_seats;
      TextInputLayout textinputlayoutVehicleSeats = rootView.findViewById(id);
      if (textinputlayoutVehicleSeats == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as fields, so both fields point at the
      // same layout.
      return new RidesharingUserVehiculeUpdateViewBinding((RelativeLayout) rootView, chipGroup,
          fields, textVehicleColor, textinputlayoutVehicleBrand, textinputlayoutVehicleMake,
          textinputlayoutVehicleSeats);
    }
    // The id left from the failed lookup is turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

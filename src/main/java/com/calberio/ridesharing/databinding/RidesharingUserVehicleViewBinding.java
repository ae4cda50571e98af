/*
 * Binds the vehicle row layout, the same resource UserVehicleItem inflates directly, to eight
 * typed fields. inflate builds the view tree without attaching it, optionally adds it to a parent,
 * and passes the top view to bind. bind looks up four image views and four text views by id in a
 * fixed order. It returns a holder only when every one is present; otherwise it throws a
 * NullPointerException naming the first missing id. The holder keeps no state beyond these
 * references, and getRoot returns the ConstraintLayout the lookups started from.
 */
package com.calberio.ridesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calberio.ridesharing.R;

public final class RidesharingUserVehicleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePlaces;

  @NonNull
  public final ImageView imageVehicle;

  /**
   * UserVehicleItem tints this view's background, which it casts to GradientDrawable, so the
   * layout must give it that kind of background.
   */
  @NonNull
  public final ImageView ivVehicleColor;

  /**
   * UserVehicleItem shows or hides this view to mark the chosen vehicle.
   */
  @NonNull
  public final ImageView selectedCar;

  @NonNull
  public final TextView textAvailablePlaces;

  @NonNull
  public final TextView textVehicleBrand;

  @NonNull
  public final TextView textVehicleModel;

  @NonNull
  public final TextView tvVehicleColor;

  private RidesharingUserVehicleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePlaces, @NonNull ImageView imageVehicle,
      @NonNull ImageView ivVehicleColor, @NonNull ImageView selectedCar,
      @NonNull TextView textAvailablePlaces, @NonNull TextView textVehicleBrand,
      @NonNull TextView textVehicleModel, @NonNull TextView tvVehicleColor) {
    this.rootView = rootView;
    this.imagePlaces = imagePlaces;
    this.imageVehicle = imageVehicle;
    this.ivVehicleColor = ivVehicleColor;
    this.selectedCar = selectedCar;
    this.textAvailablePlaces = textAvailablePlaces;
    this.textVehicleBrand = textVehicleBrand;
    this.textVehicleModel = textVehicleModel;
    this.tvVehicleColor = tvVehicleColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidesharingUserVehicleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidesharingUserVehicleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here, so inflate returns the layout's own top view rather than the
    // parent, and bind can cast it.
    View root = inflater.inflate(R.layout.ridesharing_user_vehicle_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so callers asking for attachment
      // must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidesharingUserVehicleViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break happens it still holds the id that failed.
    int id;
    // Lookups run in a fixed order, and only the first miss is reported. For example, if both
    // image_places and tv_vehicle_color are absent, the message names image_places and the later
    // ids are never checked.
    missingId: {
      id = R.id.image_places;
      ImageView imagePlaces = rootView.findViewById(id);
      if (imagePlaces == null) {
        break missingId;
      }

      id = R.id.image_vehicle;
      ImageView imageVehicle = rootView.findViewById(id);
      if (imageVehicle == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_color;
      ImageView ivVehicleColor = rootView.findViewById(id);
      if (ivVehicleColor == null) {
        break missingId;
      }

      id = R.id.selected_car;
      ImageView selectedCar = rootView.findViewById(id);
      if (selectedCar == null) {
        break missingId;
      }

      id = R.id.text_available_places;
      TextView textAvailablePlaces = rootView.findViewById(id);
      if (textAvailablePlaces == null) {
        break missingId;
      }

      id = R.id.text_vehicle_brand;
      TextView textVehicleBrand = rootView.findViewById(id);
      if (textVehicleBrand == null) {
        break missingId;
      }

      id = R.id.text_vehicle_model;
      TextView textVehicleModel = rootView.findViewById(id);
      if (textVehicleModel == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_color;
      TextView tvVehicleColor = rootView.findViewById(id);
      if (tvVehicleColor == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException after all eight lookups succeed.
      return new RidesharingUserVehicleViewBinding((ConstraintLayout) rootView, imagePlaces,
          imageVehicle, ivVehicleColor, selectedCar, textAvailablePlaces, textVehicleBrand,
          textVehicleModel, tvVehicleColor);
    }
    // Converts the failing id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

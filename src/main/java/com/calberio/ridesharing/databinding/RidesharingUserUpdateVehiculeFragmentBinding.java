/*
 * Binds the vehicle-update fragment layout to typed fields. inflate turns the layout resource into
 * a view tree and hands its top view to bind. bind finds the delete button, the progress layout
 * and the vehicle editor by id, then wraps them with the root in one immutable holder. Callers
 * reach the widgets through the public final fields and the root through getRoot. If any id is
 * absent, binding stops with a NullPointerException that names the resource, so a mismatched
 * layout fails at bind time rather than on later use.
 */
package com.calberio.ridesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calberio.ridesharing.R;
import com.calberio.ridesharing.ui.profile.edit.UserVehiculeUpdateView;

public final class RidesharingUserUpdateVehiculeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDeleteVehicle;

  @NonNull
  public final ConstraintLayout progress;

  @NonNull
  public final UserVehiculeUpdateView vehicleView;

  private RidesharingUserUpdateVehiculeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDeleteVehicle, @NonNull ConstraintLayout progress,
      @NonNull UserVehiculeUpdateView vehicleView) {
    this.rootView = rootView;
    this.buttonDeleteVehicle = buttonDeleteVehicle;
    this.progress = progress;
    this.vehicleView = vehicleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RidesharingUserUpdateVehiculeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RidesharingUserUpdateVehiculeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps root as the layout's own top view, which
    // bind casts. Passing attachToParent through would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.ridesharing_user_update_vehicule_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RidesharingUserUpdateVehiculeFragmentBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so after a break it names exactly the view that was missing.
    int id;
    // Every failed lookup breaks to the one error path below; the return inside is reached only
    // when all three views are found.
    missingId: {
      id = R.id.button_delete_vehicle;
      Button buttonDeleteVehicle = rootView.findViewById(id);
      if (buttonDeleteVehicle == null) {
        break missingId;
      }

      id = R.id.progress;
      ConstraintLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.vehicleView;
      UserVehiculeUpdateView vehicleView = rootView.findViewById(id);
      if (vehicleView == null) {
        break missingId;
      }

      // The layout's top view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RidesharingUserUpdateVehiculeFragmentBinding((ConstraintLayout) rootView,
          buttonDeleteVehicle, progress, vehicleView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a LinearLayout row holding a description, a click-zone image and a title. inflate creates
 * the row, attaches it by hand when asked and hands the root to bind. bind finds the three
 * children by id in the order description, click zone, title. It builds the binding only if all
 * three are present, otherwise it throws NullPointerException naming the first missing id.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

/** The views of rocket_clickable_header_item: a section's title, description and the zone that opens its menu. */
public final class RocketClickableHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView moreInfoClickZone;

  @NonNull
  public final TextView title;

  private RocketClickableHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull ImageView moreInfoClickZone, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.moreInfoClickZone = moreInfoClickZone;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RocketClickableHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RocketClickableHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, because attachToRoot is false.
    View root = inflater.inflate(R.layout.rocket_clickable_header_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RocketClickableHeaderItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the throw below can name it.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.moreInfoClickZone;
      ImageView moreInfoClickZone = rootView.findViewById(id);
      if (moreInfoClickZone == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException.
      return new RocketClickableHeaderItemBinding((LinearLayout) rootView, description, moreInfoClickZone, title);
    }
    // Reached only through a break; getResourceName throws Resources.NotFoundException for an id
    // the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

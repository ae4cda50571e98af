/*
 * Wraps a card layout: it inflates or takes a root view, finds the container, three image views
 * and the title by id, and exposes them as fields. bind checks each lookup in a fixed order and
 * stops at the first missing view, throwing NullPointerException with that view's resource name.
 * The root is kept twice, once as the private value getRoot returns and once as the public
 * rootView field; bind passes the same CardView for both.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

/** The views of rocket_card_big_item: a mode's card; rootView is the card itself. */
public final class RocketCardBigItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView_;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconBackground;

  @NonNull
  public final ImageView iconDarkBackground;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView rootView;

  private RocketCardBigItemBinding(@NonNull CardView rootView_, @NonNull ConstraintLayout constraintContainer, @NonNull ImageView icon, @NonNull ImageView iconBackground, @NonNull ImageView iconDarkBackground, @NonNull TextView title, @NonNull CardView rootView) {
    this.rootView_ = rootView_;
    this.constraintContainer = constraintContainer;
    this.icon = icon;
    this.iconBackground = iconBackground;
    this.iconDarkBackground = iconDarkBackground;
    this.title = title;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static RocketCardBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the card gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RocketCardBigItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only lends layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.rocket_card_big_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RocketCardBigItemBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the missing view.
    int id;
    // Each failed lookup breaks out of this block to the throw below; only a pass in which every
    // view is found reaches the return.
    missingId: {
      id = R.id.constraintContainer;
      ConstraintLayout constraintContainer = rootView.findViewById(id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBackground;
      ImageView iconBackground = rootView.findViewById(id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.iconDarkBackground;
      ImageView iconDarkBackground = rootView.findViewById(id);
      if (iconDarkBackground == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // No lookup is needed because the root is the card itself; a root of another type throws
      // ClassCastException.
      CardView rootView_ = (CardView) rootView;

      return new RocketCardBigItemBinding((CardView) rootView, constraintContainer, icon, iconBackground, iconDarkBackground, title, rootView_);
    }
    // Example: if icon is absent, id is R.id.icon and the message ends with the name
    // getResourceName gives, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

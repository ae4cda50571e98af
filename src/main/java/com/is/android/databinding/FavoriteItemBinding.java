/*
 * View binding for favorite_item, whose root is a CardView. bind casts the root, looks up the
 * image, menu button, name and subtitle views by ID and stores them in final fields. inflate
 * inflates the layout unattached, adds it to the parent only when asked, and then calls bind.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

/** The view binding of favorite_item: a favourite place's card. */
public final class FavoriteItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same CardView object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageFav;

  @NonNull
  public final ImageButton menu;

  @NonNull
  public final TextView nameFav;

  @NonNull
  public final TextView subtitleText;

  private FavoriteItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView imageFav, @NonNull ImageButton menu, @NonNull TextView nameFav,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageFav = imageFav;
    this.menu = menu;
    this.nameFav = nameFav;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards means bind receives the inflated root
    // rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if rootView is not a CardView; each child field holds whatever
    // findViewById returns for its ID.
    CardView cardView = (CardView) rootView;
    return new FavoriteItemBinding(cardView, cardView, rootView.findViewById(R.id.imageFav),
        rootView.findViewById(R.id.menu), rootView.findViewById(R.id.nameFav),
        rootView.findViewById(R.id.subtitleText));
  }
}

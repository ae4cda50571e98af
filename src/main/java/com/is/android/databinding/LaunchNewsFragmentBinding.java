/*
 * Looks up the five child views of launch_news_fragment once and keeps them in final fields, so
 * callers reach them without further findViewById calls. Every inflate path inflates unattached,
 * adds the root to the parent itself when asked, and then hands the root to bind. bind looks the
 * ids up in turn and builds the binding only when all five are found; the root must be a
 * FrameLayout, since bind casts it.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

/** The views of launch_news_fragment: the news' image, title and text, its more-info button and the close button. */
public final class LaunchNewsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button several;

  @NonNull
  public final TextView title;

  private LaunchNewsFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageButton close, @NonNull TextView content, @NonNull ImageView image, @NonNull Button several, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.image = image;
    this.several = several;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchNewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchNewsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root by hand makes bind receive the layout's own root;
    // inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.launch_news_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchNewsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error names the first missing view.
    int id;
    // Any missing view breaks out of this block to the throw; the return inside runs only when all
    // five lookups succeed.
    missingId: {
      id = R.id.close;
      ImageButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.several;
      Button several = rootView.findViewById(id);
      if (several == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new LaunchNewsFragmentBinding((FrameLayout) rootView, close, content, image, several, title);
    }
    // For example, if several is absent, the message ends with that id's resource name as returned
    // by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

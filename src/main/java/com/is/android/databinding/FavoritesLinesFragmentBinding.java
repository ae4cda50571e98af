/*
 * Holds the seven child views of the favourite lines screen, whose root is a FrameLayout. These
 * are a list container, a refresh layout, a results list, a loading spinner, and an empty view
 * with title and description text. inflate builds the layout and hands the root to bind, which
 * finds each child by id. bind throws a NullPointerException naming the first child missing, so
 * every field of a built holder is non-null.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

public final class FavoritesLinesFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TextView noFavoritesDescription;

  @NonNull
  public final TextView noFavoritesTitle;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView resultsList;

  private FavoritesLinesFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull FrameLayout listContainer,
      @NonNull ProgressBar loadingSpinner, @NonNull TextView noFavoritesDescription,
      @NonNull TextView noFavoritesTitle, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView resultsList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listContainer = listContainer;
    this.loadingSpinner = loadingSpinner;
    this.noFavoritesDescription = noFavoritesDescription;
    this.noFavoritesTitle = noFavoritesTitle;
    this.refreshLayout = refreshLayout;
    this.resultsList = resultsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesLinesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesLinesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so the parent can supply layout params; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.favorites_lines_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesLinesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from emptyView to results_list, and each stores its id first, so
    // a break reports the first missing child only.
    missingId: {
      id = R.id.emptyView;
      RelativeLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = rootView.findViewById(id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = rootView.findViewById(id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.noFavoritesDescription;
      TextView noFavoritesDescription = rootView.findViewById(id);
      if (noFavoritesDescription == null) {
        break missingId;
      }

      id = R.id.noFavoritesTitle;
      TextView noFavoritesTitle = rootView.findViewById(id);
      if (noFavoritesTitle == null) {
        break missingId;
      }

      // The lookup result is cast by assignment, so a view of another class under this id fails
      // with a ClassCastException rather than the missing-view error.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.results_list;
      RecyclerView resultsList = rootView.findViewById(id);
      if (resultsList == null) {
        break missingId;
      }

      // The root is cast unchecked; a layout whose top view is not a FrameLayout fails here with a
      // ClassCastException.
      return new FavoritesLinesFragmentBinding((FrameLayout) rootView, emptyView, listContainer,
          loadingSpinner, noFavoritesDescription, noFavoritesTitle, refreshLayout, resultsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Abstract binding for the profile header layout. It exposes the rating bar, rating count, user
 * name and photo views, plus the bindable view model that a subclass sets. The inflate overloads
 * inflate that layout through ViewDataBinding with the default binding component; the one-argument
 * form uses no parent and does not attach.
 */
package com.calberio.ridesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calberio.ridesharing.R;
import com.calberio.ridesharing.ui.profile.display.RideSharingUserProfileViewModel;

public abstract class RidesharingUserProfileHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RatingBar ratingBar;

  @NonNull
  public final android.widget.TextView ratingCount;

  @NonNull
  public final android.widget.TextView userName;

  @NonNull
  public final android.widget.ImageView userPhoto;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null until it is set.
   */
  @Bindable
  protected RideSharingUserProfileViewModel mViewModel;

  protected RidesharingUserProfileHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RatingBar ratingBar, android.widget.TextView ratingCount, android.widget.TextView userName,
      android.widget.ImageView userPhoto) {
    // _localFieldCount is the number of observable fields that the subclass tracks; the shown
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingBar = ratingBar;
    this.ratingCount = ratingCount;
    this.userName = userName;
    this.userPhoto = userPhoto;
  }

  public abstract void setViewModel(@Nullable RideSharingUserProfileViewModel viewModel);

  @Nullable
  public RideSharingUserProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RidesharingUserProfileHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; root may be null, in which case nothing is
    // attached.
    return ViewDataBinding.<RidesharingUserProfileHeaderViewBinding>inflateInternal(inflater, R.layout.ridesharing_user_profile_header_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RidesharingUserProfileHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<RidesharingUserProfileHeaderViewBinding>inflateInternal(inflater, R.layout.ridesharing_user_profile_header_view, null, false, DataBindingUtil.getDefaultComponent());
  }
}

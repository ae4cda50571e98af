/*
 * Gives typed access to the user name text and the photo image of the user_photo_name_view layout.
 * It also holds the UserProfileViewModel they show. The view model is a bindable property, set
 * through the subclass's setViewModel and read by getViewModel. The static inflate methods build a
 * binding from the layout with the data binding library's default component.
 */
package com.calberio.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calberio.authentication.R;

/**
 * Binds user_photo_name_view: the user's photo and name.
 */
public abstract class UserPhotoNameViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView userName;

  @NonNull
  public final android.widget.ImageView userPhoto;

  /**
   * Stays null until set. The subclass binds nothing while it is null.
   */
  @Bindable
  protected com.calberio.authentication.ui.profile.display.UserProfileViewModel mViewModel;

  protected UserPhotoNameViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView userName, android.widget.ImageView userPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userName = userName;
    this.userPhoto = userPhoto;
  }

  public abstract void setViewModel(@Nullable com.calberio.authentication.ui.profile.display.UserProfileViewModel viewModel);

  @Nullable
  public com.calberio.authentication.ui.profile.display.UserProfileViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the parent only provides layout parameters.
   */
  @NonNull
  public static UserPhotoNameViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<UserPhotoNameViewBinding>inflateInternal(inflater, R.layout.user_photo_name_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * There is no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static UserPhotoNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<UserPhotoNameViewBinding>inflateInternal(inflater, R.layout.user_photo_name_view, null, false, DataBindingUtil.getDefaultComponent());
  }
}

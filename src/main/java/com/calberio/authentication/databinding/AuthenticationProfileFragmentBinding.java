/*
 * Holds typed references to the views of the authentication_profile_fragment layout and to the
 * bound UserProfileViewModel, and offers static factories that either inflate that layout or
 * attach to a view already inflated from it. The overloads without a component argument pass
 * DataBindingUtil's default binding component to their component-taking counterparts. Wiring the
 * views to the model, including setViewModel, is left to a subclass that ViewDataBinding returns
 * from inflateInternal and bind.
 */
package com.calberio.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.calberio.authentication.R;
import com.calberio.authentication.ui.profile.display.UserProfileViewModel;

public abstract class AuthenticationProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView contactInfo;

  @NonNull
  public final AppCompatImageView icEmail;

  @NonNull
  public final AppCompatImageView icPhone;

  @NonNull
  public final AppCompatImageButton ivProfileEdit;

  @NonNull
  public final TextView loginError;

  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final TextView titleInfoProfil;

  @NonNull
  public final AppCompatTextView txtItemEmail;

  @NonNull
  public final AppCompatTextView txtItemPhone;

  /**
   * Stored by the subclass's setViewModel and returned as-is by getViewModel, so it stays null
   * until a model is set.
   */
  @Bindable
  protected UserProfileViewModel mViewModel;

  /**
   * Only keeps the view references resolved by the subclass; _localFieldCount tells
   * ViewDataBinding how many observed LiveData slots to reserve.
   */
  protected AuthenticationProfileFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView contactInfo, AppCompatImageView icEmail,
      AppCompatImageView icPhone, AppCompatImageButton ivProfileEdit, TextView loginError,
      ScrollView rootScrollView, TextView titleInfoProfil, AppCompatTextView txtItemEmail,
      AppCompatTextView txtItemPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactInfo = contactInfo;
    this.icEmail = icEmail;
    this.icPhone = icPhone;
    this.ivProfileEdit = ivProfileEdit;
    this.loginError = loginError;
    this.rootScrollView = rootScrollView;
    this.titleInfoProfil = titleInfoProfil;
    this.txtItemEmail = txtItemEmail;
    this.txtItemPhone = txtItemPhone;
  }

  public abstract void setViewModel(@Nullable UserProfileViewModel viewModel);

  @Nullable
  public UserProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AuthenticationProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload, so both paths inflate the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthenticationProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the parent supplies layout parameters but the
    // view is not added to it.
    return ViewDataBinding.<AuthenticationProfileFragmentBinding>inflateInternal(inflater, R.layout.authentication_profile_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AuthenticationProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthenticationProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent and its root layout
    // parameters are not resolved against one.
    return ViewDataBinding.<AuthenticationProfileFragmentBinding>inflateInternal(inflater, R.layout.authentication_profile_fragment, null, false, component);
  }

  public static AuthenticationProfileFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthenticationProfileFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by the authentication_profile_fragment layout id, so the view must come
    // from that layout for the cast to hold.
    return (AuthenticationProfileFragmentBinding)bind(component, view, R.layout.authentication_profile_fragment);
  }
}

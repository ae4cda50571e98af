package com.calberio.ridesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calberio.ridesharing.R;
import com.calberio.ridesharing.ui.profile.display.RideSharingUserProfileViewModel;
import com.calberio.ridesharing.ui.profile.display.UserPreferencesSwitchView;

/**
 * Holds one final reference per view of ridesharing_user_profile_view, plus the bound view model.
 * The class is abstract because setViewModel has no body here, so a concrete subclass has to
 * supply how a new view model is pushed into the views.
 */
public abstract class RidesharingUserProfileViewBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageButton addVehiclesButton;

  @NonNull
  public final AppCompatTextView addressDetailTextView;

  @NonNull
  public final AppCompatImageView addressImageView;

  @NonNull
  public final AppCompatTextView addressTextView;

  @NonNull
  public final AppCompatImageView birthDateImageView;

  @NonNull
  public final AppCompatTextView birthDateTextView;

  @NonNull
  public final MaterialCardView communitiesCardView;

  @NonNull
  public final TextView communitiesTextView;

  @NonNull
  public final ImageView communityImageView;

  @NonNull
  public final TextView communityTextView;

  @NonNull
  public final MaterialCardView contactInfo;

  @NonNull
  public final MaterialCardView documentCardView;

  @NonNull
  public final AppCompatImageView documentImageView;

  @NonNull
  public final TextView documentTextView;

  @NonNull
  public final AppCompatTextView documentValueTextView;

  @NonNull
  public final AppCompatImageButton editCommunitiesButton;

  @NonNull
  public final AppCompatImageButton editDocumentButton;

  @NonNull
  public final AppCompatImageButton editPreferencesButton;

  @NonNull
  public final AppCompatImageView icEmail;

  @NonNull
  public final AppCompatImageView icPhone;

  @NonNull
  public final AppCompatImageButton ivProfileEdit;

  @NonNull
  public final TextView loginError;

  /**
   * The three preference switches are custom views rather than platform widgets. They are typed as
   * UserPreferencesSwitchView so callers get the custom view's own API without casting.
   */
  @NonNull
  public final UserPreferencesSwitchView preferenceEmail;

  @NonNull
  public final UserPreferencesSwitchView preferenceSmoking;

  @NonNull
  public final UserPreferencesSwitchView preferenceSms;

  @NonNull
  public final MaterialCardView preferencesCardView;

  @NonNull
  public final TextView preferencesTextView;

  /**
   * This is the root of the layout, so it has the same lifetime as the binding's root view.
   */
  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final TextView titleInfoProfil;

  @NonNull
  public final AppCompatTextView txtItemEmail;

  @NonNull
  public final AppCompatTextView txtItemPhone;

  @NonNull
  public final MaterialCardView vehiclesCardView;

  @NonNull
  public final LinearLayout vehiclesLinearLayout;

  @NonNull
  public final TextView vehiclesTextView;

  @Bindable
  protected RideSharingUserProfileViewModel mViewModel;

  /**
   * Each view argument is stored in the field of the same name. Adding a view to this binding
   * therefore means adding both a field and a constructor parameter, with the order kept in line
   * with the calling subclass.
   */
  protected RidesharingUserProfileViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton addVehiclesButton,
      AppCompatTextView addressDetailTextView, AppCompatImageView addressImageView,
      AppCompatTextView addressTextView, AppCompatImageView birthDateImageView,
      AppCompatTextView birthDateTextView, MaterialCardView communitiesCardView,
      TextView communitiesTextView, ImageView communityImageView, TextView communityTextView,
      MaterialCardView contactInfo, MaterialCardView documentCardView,
      AppCompatImageView documentImageView, TextView documentTextView,
      AppCompatTextView documentValueTextView, AppCompatImageButton editCommunitiesButton,
      AppCompatImageButton editDocumentButton, AppCompatImageButton editPreferencesButton,
      AppCompatImageView icEmail, AppCompatImageView icPhone, AppCompatImageButton ivProfileEdit,
      TextView loginError, UserPreferencesSwitchView preferenceEmail,
      UserPreferencesSwitchView preferenceSmoking, UserPreferencesSwitchView preferenceSms,
      MaterialCardView preferencesCardView, TextView preferencesTextView,
      ScrollView rootScrollView, TextView titleInfoProfil, AppCompatTextView txtItemEmail,
      AppCompatTextView txtItemPhone, MaterialCardView vehiclesCardView,
      LinearLayout vehiclesLinearLayout, TextView vehiclesTextView) {
    // _localFieldCount tells the base class how many observable locals this binding tracks. It
    // must be passed before any field is used.
    super(_bindingComponent, _root, _localFieldCount);
    this.addVehiclesButton = addVehiclesButton;
    this.addressDetailTextView = addressDetailTextView;
    this.addressImageView = addressImageView;
    this.addressTextView = addressTextView;
    this.birthDateImageView = birthDateImageView;
    this.birthDateTextView = birthDateTextView;
    this.communitiesCardView = communitiesCardView;
    this.communitiesTextView = communitiesTextView;
    this.communityImageView = communityImageView;
    this.communityTextView = communityTextView;
    this.contactInfo = contactInfo;
    this.documentCardView = documentCardView;
    this.documentImageView = documentImageView;
    this.documentTextView = documentTextView;
    this.documentValueTextView = documentValueTextView;
    this.editCommunitiesButton = editCommunitiesButton;
    this.editDocumentButton = editDocumentButton;
    this.editPreferencesButton = editPreferencesButton;
    this.icEmail = icEmail;
    this.icPhone = icPhone;
    this.ivProfileEdit = ivProfileEdit;
    this.loginError = loginError;
    this.preferenceEmail = preferenceEmail;
    this.preferenceSmoking = preferenceSmoking;
    this.preferenceSms = preferenceSms;
    this.preferencesCardView = preferencesCardView;
    this.preferencesTextView = preferencesTextView;
    this.rootScrollView = rootScrollView;
    this.titleInfoProfil = titleInfoProfil;
    this.txtItemEmail = txtItemEmail;
    this.txtItemPhone = txtItemPhone;
    this.vehiclesCardView = vehiclesCardView;
    this.vehiclesLinearLayout = vehiclesLinearLayout;
    this.vehiclesTextView = vehiclesTextView;
  }

  /**
   * Inflate a new view and do a full binding.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view from which the root of the layout should inherit its {@link ViewGroup.LayoutParams}.
   * @param attachToParent true to try to attach the newly created view to the {@code parent} view.
   * @param bindingComponent The DataBindingComponent used to create the binding.
   * @return The new binding.
   * @deprecated Use {@link RidesharingUserProfileViewBinding#inflate( LayoutInflater, ViewGroup,
   * boolean)}
   */
  @Deprecated
  @NonNull
  public static RidesharingUserProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The cast holds only because the layout id passed here is this class's own layout. Passing
    // another layout id would make the returned binding a different type and the cast would throw
    // ClassCastException.
    return (RidesharingUserProfileViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ridesharing_user_profile_view, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflate a new view and do a full binding.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view from which the root of the layout should inherit its {@link ViewGroup.LayoutParams}.
   * @param attachToParent true to try to attach the newly created view to the {@code parent} view.
   * @return The new binding.
   */
  @NonNull
  public static RidesharingUserProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The non-deprecated overloads always pass the default binding component, so callers never
    // have to supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate a new view and do a full binding.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param bindingComponent The DataBindingComponent used to create the binding.
   * @return The new binding.
   * @deprecated Use {@link RidesharingUserProfileViewBinding#inflate( LayoutInflater, ViewGroup,
   * boolean)}
   */
  @Deprecated
  @NonNull
  public static RidesharingUserProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToParent false, the inflated root gets no layout params from a
    // container. The caller must add the root to a view tree itself.
    return (RidesharingUserProfileViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ridesharing_user_profile_view, null, false, bindingComponent);
  }

  /**
   * Inflate a new view and do a full binding.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return The new binding.
   */
  @NonNull
  public static RidesharingUserProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates to the deprecated overload with the default component, and so inflates
    // without a parent as well.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the incoming view and returns a new binding.
   *
   * @param view The root view that should be bound.
   * @param bindingComponent The DataBindingComponent used to create the binding.
   * @return The binding for the view.
   * @deprecated Use {@link RidesharingUserProfileViewBinding#bind(View)}
   */
  @Deprecated
  @NonNull
  public static RidesharingUserProfileViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view is the root of ridesharing_user_profile_view. The layout id tells
    // the binding lookup which binding class to build for that view.
    return (RidesharingUserProfileViewBinding)bind(bindingComponent, view, R.layout.ridesharing_user_profile_view);
  }

  /**
   * Binds the incoming view and returns a new binding.
   *
   * @param view The root view that should be bound.
   * @return The binding for the view.
   */
  @NonNull
  public static RidesharingUserProfileViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Get the view model.
   *
   * @return The view model.
   */
  @Nullable
  public RideSharingUserProfileViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  /**
   * @param viewModel The view model.
   */
  public abstract void setViewModel(@Nullable RideSharingUserProfileViewModel viewModel);
}
